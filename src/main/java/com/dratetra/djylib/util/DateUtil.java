/*
 * Converts between server timestamp strings, epoch milliseconds, Date and Calendar values, and
 * formats second counts as clock-style durations. Server strings shaped like yyyy-MM-dd'T'HH:mm:ss
 * are parsed as UTC and shown in GMT+8 through formatDate, which the formatYMDHM, formatMD,
 * formatYMD and formatHM helpers wrap with fixed patterns. Other methods format in UTC, GMT+00:00
 * or the device default zone, depending on the method. Each call builds its own SimpleDateFormat,
 * so no formatter is shared between calls. The pattern fields are public mutable statics, so
 * reassigning one changes every method that reads it. Parse failures are printed and turned into
 * "", 0, null or a Calendar holding the current time, not thrown.
 */
package com.dratetra.djylib.util;

import android.text.TextUtils;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间相关
 */
public class DateUtil {

    /**
     * Pattern read by getHourMinuteSecond on each call.
     */
    public static String DATE_FORMAT_HOUR_MINUTE_SECOND = "HH:mm:ss";

    /**
     * Server wire pattern with no fraction or zone suffix, used by formatDate, formatUTCToLong,
     * formatLongToUTC and the one-argument string2CalendarUp8Hours.
     */
    public static String SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    public static String FORMAT_Y_M_D = "yyyy-MM-dd";
    public static String M_D = "MM-dd";
    public static String FORMAT_Y_M_D_H_M = "yyyy-MM-dd HH:mm";
    public static String FORMAT_H_M = "HH:mm";
    public static String SERVER_DATE_FORMAT_DAY = "dd'天'HH:mm:ss";
    /**
     * The ".000" and "Z" are quoted literals, so output always shows zero milliseconds:
     * 12:30:45.678 UTC prints as 12:30:45.000Z.
     */
    public static String UTC_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.000'Z'";

    /**
     * 获取到目标格式的时间
     *
     * @param time        转化的时间(yyyy-MM-dd'T'HH:mm:ss 格式的UTC时间)
     * @param conversion2 转化成什么格式的时间(东八区)
     * @return
     */
    public static String formatDate(String time, String conversion2) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String result = "";
        SimpleDateFormat serverFormat = new SimpleDateFormat(SERVER_DATE_FORMAT);
        // A null or malformed conversion2 throws from this constructor, which sits outside the
        // try, so only parse errors become "".
        SimpleDateFormat targetFormat = new SimpleDateFormat(conversion2);
        try {
            serverFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // parse(String) stops after the seconds and ignores trailing text, so
            // "2018-03-11T04:11:00.000Z" is accepted as well.
            Date date = serverFormat.parse(time);
            // Example: "2018-03-11T04:11:00" read as UTC and shown in GMT+8 with FORMAT_Y_M_D_H_M
            // gives "2018-03-11 12:11".
            targetFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            result = targetFormat.format(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @param time yyyy-MM-dd HH:mm（例：2018-03-11 11:11）
     * @return
     */
    public static String formatYMDHM(String time) {
        return formatDate(time, FORMAT_Y_M_D_H_M);
    }

    /**
     * @param time MM-dd（例：03-11）
     * @return
     */
    public static String formatMD(String time) {
        return formatDate(time, M_D);
    }

    public static String formatYMD(String time) {
        return formatDate(time, FORMAT_Y_M_D);
    }

    public static String formatHM(String time) {
        return formatDate(time, FORMAT_H_M);
    }

    public static String getUTCTimeYMD() {
        // getUTCTime ends in ".000Z", which formatDate tolerates, so this yields today's date as
        // seen in GMT+8.
        return formatYMD(getUTCTime());
    }

    public static String getUTCTime() {
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        // Shifts the calendar back by zone and DST offset so its local fields read UTC wall time;
        // in GMT+8 at 10:00 local the offset is 28,800,000 ms and the fields become 02:00.
        cal.add(Calendar.MILLISECOND, -(cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar
                .DST_OFFSET)));
        return DateFormat.format(UTC_FORMAT, cal).toString();
    }

    /**
     * date2UTCTime
     */
    public static String date2UTCTime(Date date) {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
        SimpleDateFormat sdf = new SimpleDateFormat(UTC_FORMAT, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }

    public static String date2YMDTime(Date date) {
        // Uses the device default zone, unlike the UTC methods around it.
        return DateFormat.format(FORMAT_Y_M_D, date).toString();
    }

    public static Date utc2DateTime(String utc) {
        // This pattern needs a three-digit fraction and a trailing Z, so "2018-03-11T04:11:00"
        // fails and null comes back; callers must check for null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = sdf.parse(utc);
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取当前年份
     */
    public static int getYear() {
        return Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
    }

    /**
     * 获取当前月份
     */
    public static int getMonth() {
        // Calendar.MONTH is zero-based, so January returns 0.
        return Calendar.getInstance(Locale.CHINA).get(Calendar.MONTH);
    }

    /**
     * 格式化秒，格式例如：  小于1小时：00:00      大于1小时小于24小时：00:00:00     大于24小时：00天00:00:00
     */
    public static String formatSeconds(long seconds) {
        int day;
        int hour;
        int minute;
        int second;
        // The test is strictly greater, so exactly 86400 seconds takes the middle branch and
        // prints "24:00:00", while 90061 prints "1天01:01:01".
        if (seconds > 24 * 60 * 60) {
            // 大于24小时
            day = (int) (seconds / (24 * 60 * 60));
            hour = (int) ((seconds % (24 * 60 * 60)) / (3600));
            minute = (int) (((seconds % (24 * 60 * 60)) % 3600) / 60);
            second = (int) (((seconds % (24 * 60 * 60)) % 3600) % 60);
            return day + "天" + numberToString(hour) + ":" + numberToString(minute) + ":" +
                    numberToString(second);
        } else if (seconds >= 60 * 60) {
            // 大于1小时，小于24小时
            hour = (int) (seconds / (3600));
            minute = (int) ((seconds % (3600)) / 60);
            second = (int) ((seconds % (3600)) % 60);
            return numberToString(hour) + ":" + numberToString(minute) + ":" + numberToString
                    (second);
        } else {
            // 小于1小时
            minute = (int) (seconds / 60);
            second = (int) (seconds % 60);
            return numberToString(minute) + ":" + numberToString(second);
        }
    }

    /**
     * 格式化时间，格式例如：  00:00:00
     */
    public static String formatHourMinuteSeconds(long seconds) {
        int day;
        int hour;
        int minute;
        int second;
        if (seconds > 24 * 60 * 60) {
            // 大于24小时
            day = (int) (seconds / (24 * 60 * 60));
            hour = (int) ((seconds % (24 * 60 * 60)) / (3600));
            minute = (int) (((seconds % (24 * 60 * 60)) % 3600) / 60);
            second = (int) (((seconds % (24 * 60 * 60)) % 3600) % 60);
            return day + "天" + numberToString(hour) + ":" + numberToString(minute) + ":" +
                    numberToString(second);
        } else {
            // Hours are not capped here: 86400 gives "24:00:00" and 59 gives "00:00:59".
            hour = (int) (seconds / 3600);
            minute = (int) (seconds % 3600 / 60);
            second = (int) (seconds % 60);
            return numberToString(hour) + ":" + numberToString(minute) + ":" +
                    numberToString(second);
        }
    }

    /**
     * 秒数格式化 00:00 ：分钟:秒
     */
    public static String formatSecondsToMinuteSecond(long seconds) {
        // Minutes are not capped at 59, so 3725 gives "62:05".
        int minute = (int) (seconds / 60);
        int second = (int) (seconds % 60);
        return numberToString(minute) + ":" + numberToString(second);
    }

    private static String numberToString(int number) {
        String str = String.valueOf(number);
        // Pads single digits to two places; values of 100 or more keep all their digits.
        if (number < 10) {
            str = "0" + number;
        }
        return str;
    }

    /**
     * UTC 转 比如endTime
     */
    public static long formatUTCToLong(String stringDate) {

        if (TextUtils.isEmpty(stringDate)) {
            // An empty or null input and a parse failure both give 0, the same value as the epoch
            // itself.
            return 0;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(SERVER_DATE_FORMAT);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        long emphasesDateLong = 0;
        try {
            Date emphasessDate = formatter.parse(stringDate);
            emphasesDateLong = emphasessDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return emphasesDateLong;
    }

    /**
     * Long转UTC
     */
    public static String formatLongToUTC(long del) {
        String time = "";
        try {
            Date date = new Date(del);
            // Milliseconds are dropped by the pattern, so 0 formats as "1970-01-01T00:00:00".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SERVER_DATE_FORMAT);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            time = simpleDateFormat.format(date);
        } catch (Exception e) {
        }
        return time;
    }

    /**
     * 毫秒转UTC
     *
     * @param del 毫秒
     * @return 时间
     */
    public static String formatLongToUTC2(long del) {
        String time = "";
        try {
            Date date = new Date(del);
            // Same as formatLongToUTC but with the ".000Z" suffix, so the milliseconds of del are
            // still discarded.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(UTC_FORMAT);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            time = simpleDateFormat.format(date);
        } catch (Exception e) {
        }
        return time;
    }

    /**
     * 获取微信聊天模式，时间显示
     */
    public static String getNewChatTime(long timeStamp) {
        // Both calendars use the device default zone, so "today" and "yesterday" follow the
        // phone's clock.
        Calendar calendar = Calendar.getInstance();
        int systemYear = calendar.get(Calendar.YEAR);
        int systemMonth = calendar.get(Calendar.MONTH);
        int systemDay = calendar.get(Calendar.DAY_OF_MONTH);


        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(timeStamp);

        String timePeriod;
        int hour = dateCalendar.get(Calendar.HOUR_OF_DAY);
        // Buckets: hours 0–5 凌晨, 6–11 早上, 12 中午, 13–17 下午, 18–23 晚上.
        if (hour >= 0 && hour < 6) {
            timePeriod = "凌晨";
        } else if (hour >= 6 && hour < 12) {
            timePeriod = "早上";
        } else if (hour == 12) {
            timePeriod = "中午";
        } else if (hour > 12 && hour < 18) {
            timePeriod = "下午";
        } else if (hour >= 18) {
            timePeriod = "晚上";
        } else {
            timePeriod = "";
        }

        int dateYear = dateCalendar.get(Calendar.YEAR);
        int dateMonth = dateCalendar.get(Calendar.MONTH);
        int dateDay = dateCalendar.get(Calendar.DAY_OF_MONTH);

        //本月
        if (dateYear == systemYear && dateMonth == systemMonth) {
            // Only the day of month is compared, and only within the same year and month. If today
            // is the 11th, a stamp on the 10th shows "昨天", but the last day of the previous month
            // gets the full date.
            int subDay = systemDay - dateDay; //利用天数相减
            switch (subDay) {
                case 0:     //今天
                    String subTime = getHourAndMin(timeStamp);
                    // getHourAndMin uses the 12-hour hh, so 14:05 shows as "下午 02:05" and the
                    // period word carries AM or PM.
                    return timePeriod + " " + subTime;
                case 1:     //昨天
                    return "昨天";
                default:    //比昨天更早
                    return getYearTime(timeStamp, "yyyy年M月d日");
            }
        } else {    //非本月，直接显示年月日
            return getYearTime(timeStamp, "yyyy年M月d日");
        }

    }

    /**
     * 获得时间，格式为 10:11
     */
    public static String getHourAndMin(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
        java.util.Date date = new java.util.Date(timeStamp);
        return sdf.format(date);
    }

    /**
     * 获得时间，年月日
     *
     * @param timeStamp
     * @param mPattern  ("yyyy年M月d日");
     * @return
     */
    public static String getYearTime(long timeStamp, String mPattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(mPattern);
        java.util.Date date = new java.util.Date(timeStamp);
        return sdf.format(date);
    }

    public static String getTime(long time, String format) {
        if (format == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        // format(Object) takes the boxed long as epoch milliseconds and formats it in the default
        // zone.
        return sdf.format(time);
    }

    public static String getHourMinuteSecond(int time) {
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_HOUR_MINUTE_SECOND);
        //时区一定要设置正确，否则会出现时间差
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        // Formatting in GMT+0 shows a second count as a clock reading: 3661 gives "01:01:01". Only
        // the time of day appears, so 90061 also gives "01:01:01".
        return formatter.format(time * 1000);
    }
  public static String getTimeYMDHM(long time){
        return getTime(time,FORMAT_Y_M_D_H_M);
    }

    public static Calendar string2CalendarUp8Hours(String dateString) {
        return string2CalendarUp8Hours(dateString, SERVER_DATE_FORMAT);
    }

    /**
     * 字符串转换到时间格式
     *
     * @param dateString 需要转换的字符串
     * @param mPattern   如SERVER_DATE_FORMAT
     * @return 返回时间
     */
    public static Calendar string2CalendarUp8Hours(String dateString, String mPattern) {
        Calendar locCal = Calendar.getInstance();
        // No time zone is set, so the string is parsed in the device default zone before the
        // shift.
        SimpleDateFormat sdf = new SimpleDateFormat(mPattern, Locale.CHINA);
        try {
            // On a parse failure this is skipped and the Calendar keeps the current time.
            locCal.setTime(sdf.parse(dateString));
            //再加上8个小时
            long gotoCurrentTimes = 1000 * 60 * 60 * 8;
            long resultTimes = locCal.getTimeInMillis() + gotoCurrentTimes;
            locCal.setTimeInMillis(resultTimes);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return locCal;
    }

    /**
     * 字符串转换到时间格式
     *
     * @param dateString 需要转换的字符串
     * @param mPattern   如SERVER_DATE_FORMAT
     * @return 返回时间
     */
    public static Calendar string2Calendar(String dateString, String mPattern) {
        Calendar locCal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(mPattern, Locale.CHINA);
        try {
            locCal.setTime(sdf.parse(dateString));
            long resultTimes = locCal.getTimeInMillis();
            locCal.setTimeInMillis(resultTimes);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return locCal;
    }

    /**
     * 把date转成yyyy-MM-dd'T'HH:mm:ss.SSS'Z'格式（UTC）
     *
     * @param date 时间
     * @return string
     */
    public static String date2Up8Hours(Date date) {

        String s = "";
        try {
            // Formats in UTC with the real milliseconds and applies no 8-hour shift.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            s = sdf.format(date);
        } catch (Exception e) {

        }
        return s;
    }

    /**
     * 是否在同一天
     *
     * @param first
     * @param second
     * @return boolean
     */
    public static boolean atSameDay(Calendar first, Calendar second) {

        // A null argument gives false. Each calendar's fields are read in its own zone, so the
        // same instant in two zones may compare as different days.
        if (null != first && null != second) {
            int year = first.get(Calendar.YEAR);
            int clientYear = second.get(Calendar.YEAR);
            int month = first.get(Calendar.MONTH);
            int clientMonth = second.get(Calendar.MONTH);
            int day = first.get(Calendar.DAY_OF_MONTH);
            int clientDay = second.get(Calendar.DAY_OF_MONTH);
            if (year == clientYear && month == clientMonth && day == clientDay) {
                return true;
            }
        }
        return false;
    }
}
