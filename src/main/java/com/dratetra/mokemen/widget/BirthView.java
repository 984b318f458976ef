/*
 * Wraps a year-month-day WheelTime picker that starts on today's date and reads the choice back as
 * a Date by parsing the wheel's own text. setTime moves the wheels and getContent reads them, so
 * the WheelTime is the only state the two share.
 */
package com.dratetra.mokemen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bigkoo.pickerviews.TimePickerView;
import com.bigkoo.pickerviews.view.WheelTime;
import com.dratetra.mokemen.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class BirthView extends LinearLayout {
    private WheelTime wheelTime;

    public BirthView(Context context) {
        this(context, null);
    }

    public BirthView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BirthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_birth, this);
        wheelTime = new WheelTime(view, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar.MONTH is zero-based (January is 0) and is passed on unchanged.
        wheelTime.setPicker(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        wheelTime.setCyclic(false);
    }

    /**
     * Moves the wheels to date, or to the current time when date is null. Hour and minute are
     * passed as well, though the picker is built for year, month and day.
     */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTime(date);
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        wheelTime.setPicker(year, month, day, hour, minute);
    }

    /**
     * On a ParseException the stack trace is printed and null is returned, so callers must handle
     * null.
     */
    public Date getContent() {
        try {
            return WheelTime.dateFormat.parse(wheelTime.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * On ACTION_DOWN the parent is told not to intercept, which keeps vertical drags on the
     * wheels.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return false;
    }
}
