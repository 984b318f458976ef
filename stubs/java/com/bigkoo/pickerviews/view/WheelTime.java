/*
 * Stand-in for WheelTime of Android-PickerView (the private fork com.bigkoo.pickerviews): the
 * date and time wheels of a picker's view (year, month, day, hour, minute, as the Type asks),
 * read back as a date text in dateFormat. The day wheel follows the year and month. Only the
 * members the app and TimePickerView call.
 */
package com.bigkoo.pickerviews.view;

import android.view.View;

import com.bigkoo.pickerviews.TimePickerView;
import com.bigkoo.pickerviews.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerviews.lib.WheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class WheelTime {

    /**
     * The format of getTime(), for parsing it back to a Date.
     */
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;

    private int startYear = DEFAULT_START_YEAR;
    private int endYear = DEFAULT_END_YEAR;

    // The chosen values; the ones without a wheel keep what setPicker gave. month is 0-based.
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;

    /**
     * Uses the WheelViews in view, in layout order, and adds the missing ones to it. The wheels
     * start on the current time.
     */
    public WheelTime(View view, TimePickerView.Type type) {
        boolean hasYear = type == TimePickerView.Type.ALL || type == TimePickerView.Type.YEAR_MONTH_DAY
                || type == TimePickerView.Type.YEAR_MONTH;
        boolean hasMonth = type != TimePickerView.Type.HOURS_MINS;
        boolean hasDay = type == TimePickerView.Type.ALL || type == TimePickerView.Type.YEAR_MONTH_DAY
                || type == TimePickerView.Type.MONTH_DAY_HOUR_MIN;
        boolean hasTime = type == TimePickerView.Type.ALL || type == TimePickerView.Type.HOURS_MINS
                || type == TimePickerView.Type.MONTH_DAY_HOUR_MIN;
        int count = (hasYear ? 1 : 0) + (hasMonth ? 1 : 0) + (hasDay ? 1 : 0) + (hasTime ? 2 : 0);
        WheelView[] wheels = Wheels.obtain(view, count);
        int next = 0;
        if (hasYear) {
            yearWheel = wheels[next++];
            yearWheel.setLabel("年");
            yearWheel.setOnItemSelectedListener(index -> onDateMoved());
        }
        if (hasMonth) {
            monthWheel = wheels[next++];
            monthWheel.setLabel("月");
            monthWheel.setAdapter(new ArrayWheelAdapter<>(numbers(1, 12)));
            monthWheel.setOnItemSelectedListener(index -> onDateMoved());
        }
        if (hasDay) {
            dayWheel = wheels[next++];
            dayWheel.setLabel("日");
        }
        if (hasTime) {
            hourWheel = wheels[next++];
            hourWheel.setLabel("时");
            hourWheel.setAdapter(new ArrayWheelAdapter<>(numbers(0, 23)));
            minuteWheel = wheels[next];
            minuteWheel.setLabel("分");
            minuteWheel.setAdapter(new ArrayWheelAdapter<>(numbers(0, 59)));
        }
        Calendar now = Calendar.getInstance();
        setPicker(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }

    /**
     * month is 0-based (Calendar.MONTH); hour and minute become 0.
     */
    public void setPicker(int year, int month, int day) {
        setPicker(year, month, day, 0, 0);
    }

    /**
     * month is 0-based (Calendar.MONTH), day 1-based. A year outside the range is held at its
     * ends.
     */
    public void setPicker(int year, int month, int day, int hour, int minute) {
        this.year = Math.max(startYear, Math.min(endYear, year));
        this.month = Math.max(0, Math.min(11, month));
        this.day = Math.max(1, day);
        this.hour = Math.max(0, Math.min(23, hour));
        this.minute = Math.max(0, Math.min(59, minute));
        showValues();
    }

    /**
     * The years the year wheel offers, both included.
     */
    public void setRange(int startYear, int endYear) {
        readWheels();
        this.startYear = Math.min(startYear, endYear);
        this.endYear = Math.max(startYear, endYear);
        this.year = Math.max(this.startYear, Math.min(this.endYear, year));
        showValues();
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : new WheelView[]{yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel}) {
            if (wheel != null) {
                wheel.setCyclic(cyclic);
            }
        }
    }

    /**
     * The chosen date and time, formatted with dateFormat.
     */
    public String getTime() {
        readWheels();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1, hour, minute, 0);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return dateFormat.format(calendar.getTime());
    }

    private void showValues() {
        if (yearWheel != null) {
            yearWheel.setAdapter(new ArrayWheelAdapter<>(numbers(startYear, endYear)));
            yearWheel.setCurrentItem(year - startYear);
        }
        if (monthWheel != null) {
            monthWheel.setCurrentItem(month);
        }
        showDays();
        if (hourWheel != null) {
            hourWheel.setCurrentItem(hour);
            minuteWheel.setCurrentItem(minute);
        }
    }

    /**
     * The day wheel offers the days of the chosen month; the chosen day is held at its last.
     */
    private void showDays() {
        int days = daysInMonth(year, month);
        day = Math.min(day, days);
        if (dayWheel != null) {
            dayWheel.setAdapter(new ArrayWheelAdapter<>(numbers(1, days)));
            dayWheel.setCurrentItem(day - 1);
        }
    }

    private void onDateMoved() {
        readWheels();
        showDays();
    }

    private void readWheels() {
        if (yearWheel != null) {
            year = startYear + yearWheel.getCurrentItem();
        }
        if (monthWheel != null) {
            month = monthWheel.getCurrentItem();
        }
        if (dayWheel != null) {
            day = dayWheel.getCurrentItem() + 1;
        }
        if (hourWheel != null) {
            hour = hourWheel.getCurrentItem();
            minute = minuteWheel.getCurrentItem();
        }
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static ArrayList<String> numbers(int from, int to) {
        ArrayList<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(String.valueOf(i));
        }
        return items;
    }
}
