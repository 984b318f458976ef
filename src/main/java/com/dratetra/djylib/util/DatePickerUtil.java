/*
 * Wraps a year-month-day TimePickerView that opens on today and allows years from 100 before the
 * current year through the current year. It hands the chosen Date to an optional OnSelectListener.
 */
package com.dratetra.djylib.util;

import android.content.Context;

import com.bigkoo.pickerviews.TimePickerView;
import com.dratetra.djylib.R;

import java.util.Calendar;
import java.util.Date;

public class DatePickerUtil {

    private TimePickerView mTimePickerView;
    private OnSelectListener mOnSelectListener;

    public DatePickerUtil(Context mContext) {

        this.mTimePickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        mTimePickerView.setTitle(mContext.getString(R.string.select_time));
        mTimePickerView.setCyclic(false);
        mTimePickerView.setCancelable(true);

        //时间范围:当前年-100年到当前年
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Both ends are whole years, so for current year Y the range is Y-100 through Y. The year
        // is read once, when the helper is built.
        mTimePickerView.setRange(currentYear - 100, currentYear);

        //默认选中当前时间
        mTimePickerView.setTime(new Date());

        //时间选择后回调
        mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // A date picked before setOnSelectListener has been called is dropped silently.
                if (mOnSelectListener!=null){
                    mOnSelectListener.onSelect(date);
                }
            }
        });
    }

    /**
     * 时间选中后回调
     */
    public interface OnSelectListener {

        public void onSelect(Date date);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    /**
     * 设置选中的时间
     *
     * @param date 时间
     */
    public void setTime(Date date) {
        mTimePickerView.setTime(date);
    }

    /**
     * 显示时间选择器
     */
    public void show() {
        mTimePickerView.show();
    }

}
