/*
 * Stand-in for TimePickerView of Android-PickerView (the private fork com.bigkoo.pickerviews): a
 * bottom dialog with the WheelTime wheels of its Type; "确定" gives the chosen Date to the
 * OnTimeSelectListener. Only the members the app calls.
 */
package com.bigkoo.pickerviews;

import android.content.Context;

import com.bigkoo.pickerviews.view.WheelTime;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    /**
     * The wheels shown: ALL is year, month, day, hour and minute.
     */
    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final PickerDialog dialog;
    private final WheelTime wheelTime;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        dialog = new PickerDialog(context, this::submit);
        wheelTime = new WheelTime(dialog.wheelsView(), type);
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setCyclic(boolean cyclic) {
        wheelTime.setCyclic(cyclic);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /**
     * The years offered, both included.
     */
    public void setRange(int startYear, int endYear) {
        wheelTime.setRange(startYear, endYear);
    }

    /**
     * Moves the wheels to date; null means now.
     */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        wheelTime.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public void show() {
        dialog.show();
    }

    private void submit() {
        if (timeSelectListener == null) {
            return;
        }
        try {
            timeSelectListener.onTimeSelect(WheelTime.dateFormat.parse(wheelTime.getTime()));
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
