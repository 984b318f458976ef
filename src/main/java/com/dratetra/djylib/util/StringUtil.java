/*
 * Static string helpers for display and validation: emptiness checks, number checks, DecimalFormat
 * formatting, list joining, regex checks for phone and ID numbers, character filtering and gender
 * text. Many helpers go through isEmpty, which also treats the literal text "null" as empty. The
 * formatters return "" or "-" for missing input instead of throwing.
 */
package com.dratetra.djylib.util;

import android.text.TextUtils;
import android.util.Base64;

import com.dratetra.djylib.F;
import com.dratetra.djylib.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * Base64-decodes value with the DEFAULT flags and builds a String using the platform default
     * charset; null or empty input gives "".
     */
    public static String getEmptyString(String value) {
        if (!TextUtils.isEmpty(value)) {
            return new String(Base64.decode(value.getBytes(), Base64.DEFAULT));
        } else {
            return "";
        }
    }

    public static boolean isEmpty(String content) {
        // Also returns true for the four-character text "null", so it is treated like a missing
        // value.
        return TextUtils.isEmpty(content) || "null".equals(content);
    }

    public static boolean isEmptyWithTrim(String content) {
        // isEmpty short-circuits, so trim never runs on null; whitespace-only text also counts as
        // empty.
        return isEmpty(content) || content.trim().length() == 0;
    }

    /**
     * Returns true at the first empty entry; with no arguments it returns false.
     */
    public static boolean isAnyoneEmpty(String... list) {
        for (String e : list) {
            if (isEmpty(e)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断传入的串是不是一个数字。
     *
     * @param value
     * @return
     */
    public static boolean isNumber(String value) {
        // "0" gives false, because isInteger rejects zero and isDouble needs a dot. "-3" passes
        // through isInteger and "0.5" through isDouble, but "-1.5" passes neither.
        return value != null && (isInteger(value) || isDouble(value));
    }

    /**
     * 判断字符串是否为非0的int类型
     *
     * @param value 待校验字符串
     * @return true 符合
     * 其他 不符合
     */
    public static boolean isInteger(String value) {
        try {
            // Null, non-numeric or out-of-range input such as "3000000000" makes parseInt throw
            // NumberFormatException, which yields false.
            int data = Integer.parseInt(value);
            if (0 != data) {
                return true;
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return false;
    }

    /**
     * 判断字符串是否为带小数点且大于0的double类型
     *
     * @param value 待校验字符串
     * @return true 符合
     * 其他 不符合
     */
    public static boolean isDouble(String value) {
        try {
            double data = Double.parseDouble(value);
            // Needs both a literal dot and a positive value: "1.0" passes, "1e3" fails for lack of
            // a dot, "-2.5" fails as non-positive.
            if (value.contains(".") && data > 0) {
                return true;
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return false;
    }

    /**
     * 用空格拼接列表，长度超过30就不再继续拼接
     *
     * @param list
     * @return
     */
    public static String getListToString2(List<String> list) {
        if (list == null || list.size() <= 0) {
            return "";
        }
        String newString = "";
        // The check runs after each join, so the result includes the item that crossed 30
        // characters and can be longer than 30.
        for (int i = 0; i < list.size(); i++) {

            if (i == 0) {
                newString = list.get(0);
            } else {
                newString = newString + " " + list.get(i);
            }
            if (newString.length() > 30) {
                return newString;
            }
        }
        return newString;
    }

    public static String getListToString(List<String> list) {
        return getListToString(list, ",");
    }

    /**
     * Empty or null items are skipped, and the separator is written only before a non-empty item
     * once something is in the buffer. ["a", "", "b"] therefore gives "a,b", with no leading or
     * doubled separators. A null list gives "".
     */
    public static String getListToString(List<String> list, String separator) {
        StringBuffer sb = new StringBuffer("");
        if (list != null) {
            int c = list.size();
            if (c > 0) {
                for (int i = 0; i < c; i++) {
                    String data = list.get(i);
                    if (sb.length() == 0 && !TextUtils.isEmpty(data)) {
                        sb.append(data);
                    } else {
                        if (!TextUtils.isEmpty(data)) {
                            sb.append(separator);
                            sb.append(data);
                        }
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * 得到一个可以展示的内容，主要是为来处理为空的内容
     *
     * @param content 原始内容
     * @return 可以展示的内容
     */
    public static String getContent(String content) {
        // getText is idempotent, so this equals a single getText call.
        return getText(getText(content));
    }

    /**
     * 得到一个可以展示的内容，主要是为来处理为空的内容
     *
     * @param content 原始内容
     * @return 可以展示的内容
     */
    public static String getContent(String... content) {
        // Concatenates without separators; null, empty or "null" entries add nothing, and a null
        // array gives "".
        StringBuilder sb = new StringBuilder();
        if (content != null) {
            for (String tempContent : content) {
                sb.append(getText(tempContent));
            }

        }
        return sb.toString();
    }

    public static String getText(String content) {
        if (isEmpty(content)) {
            return "";
        }
        return content;
    }


    @Deprecated
    public static String getFormatforString(String time, String format) {
        // Delegates unchanged to DateUtil.formatDate.
        return DateUtil.formatDate(time, format);
    }

    public static String replaceBr(String text) {

        // replaceAll treats the first argument as a regex; only the exact form "<br/>" is
        // replaced.
        return text.replaceAll("<br/>", "\n");
    }


    public static boolean isMobile(String phone) {
        // Matches exactly 11 digits whose first two are 10 to 19, e.g. "13800000000"; a 12-digit
        // string fails.
        String telRegex = "^(10|11|12|13|14|15|16|17|18|19)\\d{9}$";
        return Pattern.compile(telRegex).matcher(phone).matches();
    }


    public static String formatDouble(Double originalValue) {
        if (originalValue == null) {
            return "";
        }
        // Groups thousands and keeps at most two decimals, rounding half up: 1234567.125 gives
        // "1,234,567.13" and 2.0 gives "2".
        DecimalFormat myformat = new DecimalFormat(",###.##");
        myformat.setRoundingMode(RoundingMode.HALF_UP);
        return myformat.format(originalValue);
    }

    public static String formatDoubleRemoveZero(Double originalValue) {
        if (originalValue == null) {
            return "";
        }
        // Same as formatDouble but without thousands grouping.
        DecimalFormat myformat = new DecimalFormat("###.##");
        myformat.setRoundingMode(RoundingMode.HALF_UP);
        return myformat.format(originalValue);
    }

    public static String formatLong(Long originalValue) {
        if (originalValue == null) {
            return "";
        }
        // Integer grouping only: 1234567 gives "1,234,567".
        DecimalFormat myformat = new DecimalFormat(",###");
        return myformat.format(originalValue);
    }

    public static String formatFloat(Float originalValue) {
        if (originalValue == null) {
            return "";
        }
        DecimalFormat myformat = new DecimalFormat("###.##");
        myformat.setRoundingMode(RoundingMode.HALF_UP);
        return myformat.format(originalValue);
    }

    public static String formatDoubleWithObject(Object originalValue) {
        if (originalValue == null) {
            return "";
        }
        DecimalFormat myformat = new DecimalFormat("###.##");
        myformat.setRoundingMode(RoundingMode.HALF_UP);
        try {
            // Only a Double object is formatted; any other type, such as Integer, throws
            // ClassCastException inside the try and yields "".
            return myformat.format(((Double) originalValue).doubleValue());
        } catch (Exception e) {
        }
        return "";
    }


    public static String numberToString(int number) {
        String strNumber = String.valueOf(number);
        // Values below 10 get a leading zero: 7 gives "07", while 12 stays "12".
        if (number < 10) {
            strNumber = "0" + number;
        }
        return strNumber;
    }

    public static boolean isIdentityNumber(String number) {
        // Checks length and characters only: 17 digits followed by X or x, 18 digits, or 15
        // digits. No checksum is verified.
        return number.matches("[0-9]{17}X")
                || number.matches("[0-9]{17}x")
                || number.matches("[0-9]{18}")
                || number.matches("[0-9]{15}");
    }

    /**
     * 获取默认数据，为空时返回 -
     *
     * @param data
     * @return
     */
    public static String getDefaultNumber(String data) {
        // Uses TextUtils.isEmpty, so unlike isEmpty the text "null" is returned as is.
        if (TextUtils.isEmpty(data)) {
            return "-";
        } else {
            return data;
        }
    }

    public static String format99(long data) {

        // 99 stays "99", while 100 and above give "99+".
        if (data > 99) {
            return "99+";
        } else {
            return "" + data;
        }
    }

    public static String format9999(long data) {

        // 9999 stays "9999", while 10000 and above give "9999+".
        if (data >= 10000) {
            return "9999+";
        } else {
            return "" + data;
        }
    }


    public static String formateStringToDouble(String string) {
        if (isEmpty(string)) {
            return "-";
        }
        // The "0.00" pattern always prints two decimals, so "3" gives "3.00". Unparsable input
        // keeps the preset "-".
        DecimalFormat df = new DecimalFormat("0.00");
        String data = "-";
        try {
            data = df.format(Double.parseDouble(string));
        } catch (Exception e) {
        }
        return data;
    }

    public static String removeAfterPoint(Double data) {
        if (data == null) {
            return "";
        }

        // One decimal, half up, trailing zero dropped: 2.25 gives "2.3" and 2.0 gives "2".
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(data);
    }

    /**
     * 查找子字符串所在的位置
     *
     * @param str
     * @param target
     * @return
     */
    public static List<Integer> getStrIndex(String str, String target) {
        List<Integer> list = new ArrayList<Integer>();
        if (str != null && target != null) {
            int i = 0;
            while (true) {
                // i moves only one past each match, so overlapping matches count: "aaa" with
                // target "aa" gives [0, 1]. An empty target matches at every index from 0 to
                // length, and the loop ends once i exceeds length.
                if (i <= str.length() && str.indexOf(target, i) != -1) {
                    int index = str.indexOf(target, i);
                    list.add(index);
                    i = index + 1;
                } else {
                    return list;
                }
            }
        }
        return list;
    }

    public static String formatName(String name) {
        // Names longer than 7 characters become their first 6 plus "..."; a 7-character name is
        // kept whole.
        if (name != null && name.length() > 7) {
            return name.substring(0, 6) + "...";
        } else {
            return name;
        }

    }

    public static boolean stringToTrimEquals(String oriString, String newString) {
        // Both strings must be non-empty by isEmpty and equal after trimming.
        return !isEmpty(oriString) && !isEmpty(newString) && oriString.trim().equals(newString.trim());
    }


    public static String byteToM(double length) {
        DecimalFormat myformat = new DecimalFormat("#.##");
        myformat.setRoundingMode(RoundingMode.HALF_UP);
        // Divides by 1024 twice, so 1048576 gives "1" and 1572864 gives "1.5".
        return myformat.format(length / 1024 / 1024);
    }


    public static String getSizeBKMG(long size) {
        DecimalFormat myformat = new DecimalFormat("######0.00");
        // The thresholds are strict, so exactly 1024 gives "1024B" and 1536 gives "1.50K". Scaled
        // values always show two decimals.
        if (size > 1024 * 1024 * 1024) {
            return myformat.format(size / (double) (1024 * 1024 * 1024)) + "G";
        } else if (size > 1024 * 1024) {
            return myformat.format(size / (double) (1024 * 1024)) + "M";
        } else if (size > 1024) {
            return myformat.format(size / (double) 1024) + "K";
        } else {
            return size + "B";
        }
    }

    /**
     * 获取城市和街道
     *
     * @return
     */
    public static StringBuilder getAddress(String cityName, String areaName, String streetName) {
        // Appends the non-null parts with no separators and returns the builder itself.
        StringBuilder stringBuilder = new StringBuilder();
        if (cityName != null) {
            stringBuilder.append(cityName);
        }
        if (areaName != null) {
            stringBuilder.append(areaName);
        }
        if (streetName != null) {
            stringBuilder.append(streetName);
        }
        return stringBuilder;
    }

    public static String getLetter(int index) {
        if (index > 0 && index < 27) {
            // Adding 64 maps 1 to "A" and 26 to "Z"; any other index gives "".
            return (char) (index + 64) + "";
        }
        return "";
    }

    /**
     * 获取血压
     *
     * @param systolic  收缩压
     * @param diastolic 舒张压
     */
    public static String getBloodPressure(Integer systolic, Integer diastolic) {
        // A null Integer is passed on as a null String, so it is shown as missing.
        return getBloodPressure(systolic != null ? String.valueOf(systolic) : null,
                diastolic != null ? String.valueOf(diastolic) : null);
    }


    /**
     * 获取血压
     *
     * @param systolic  收缩压
     * @param diastolic 舒张压
     */
    public static String getBloodPressure(String systolic, String diastolic) {
        // A missing side becomes "-": (120, null) gives "120/-", (null, 80) gives "-/80", and both
        // missing give "".
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(systolic)) {
            stringBuilder.append(systolic);
            stringBuilder.append("/");
            if (!TextUtils.isEmpty(diastolic)) {
                stringBuilder.append(diastolic);
            } else {
                stringBuilder.append("-");
            }
        } else if (!TextUtils.isEmpty(diastolic)) {
            stringBuilder.append("-");
            stringBuilder.append("/");
            stringBuilder.append(diastolic);
        }
        return stringBuilder.toString();
    }

    /**
     * 过滤emoji 或者 其他非文字类型的字符
     */
    public static String filterEmoji(String source) {

        // Drops each char that isEmojiCharacter flags; the first scan returns source without
        // allocating when nothing is flagged.
        if (!containsEmoji(source)) {
            return source;//如果不包含，直接返回
        }
        //到这里铁定包含
        StringBuilder buf = null;

        int len = source.length();

        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            if (!isEmojiCharacter(codePoint)) {
                if (buf == null) {
                    buf = new StringBuilder(source.length());
                }

                buf.append(codePoint);
            }
        }

        // buf stays null only when every char was flagged.
        if (buf == null) {
            return "";//全部都是 emoji 字符，返回空串
        } else {
            if (buf.length() == len) {//这里的意义在于尽可能少的toString，因为会重新生成字符串
                return source;
            } else {
                return buf.toString();
            }
        }

    }


    private static boolean isEmojiCharacter(char codePoint) {
        // A char is flagged when it is a control character below 0x20 other than NUL, tab, LF or
        // CR, a UTF-16 surrogate (0xD800–0xDFFF), or 0xFFFE/0xFFFF. Because chars are tested one
        // at a time, both halves of a surrogate pair are flagged, so "a😀" filters to "a".
        return (codePoint != 0x0) &&
                (codePoint != 0x9) &&
                (codePoint != 0xA) &&
                (codePoint != 0xD) &&
                ((codePoint < 0x20) || (codePoint > 0xD7FF)) &&
                ((codePoint < 0xE000) || (codePoint > 0xFFFD)) &&
                ((codePoint < 0x10000)
                        || (codePoint > 0x10FFFF));
    }

    private static boolean containsEmoji(String source) {
        int len = source.length();

        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            if (isEmojiCharacter(codePoint)) {
                //判断到了这里表明，确认有表情字符
                return true;
            }
        }

        return false;
    }

    public static String setPatientInfo(String... list) {
        int length = list.length;
        if (length < 1) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        String data;
        for (int i = 0; i < length; i++) {
            data = list[i];
            // Entries that are empty or exactly "0" are skipped.
            if (TextUtils.isEmpty(data) || data.equals("0")) {
                continue;
            }
            // The full-width comma is left out for the first kept entry, for index 0, and for the
            // last index when it is above 1. ["A", "B", "C"] therefore gives "A，BC".
            if (i == 0 || (i == length - 1 && i > 1) || builder.length() == 0) {
                builder.append(data);
            } else {
                builder.append("，");
                builder.append(data);
            }
        }

        return builder.toString();
    }

    /**
     * 获取性别名字
     *
     * @param gender
     * @return
     */
    public static String getGender(int gender) {
        // 1 and 2 map to the male and female resource strings; every other value maps to the
        // unknown string. All are read through F.getInstance().getString.
        if (gender == 1) {
            return F.getInstance().getString(R.string.common_male);
        } else if (gender == 2) {
            return F.getInstance().getString(R.string.common_female);
        }
        return F.getInstance().getString(R.string.common_unKnow);
    }

    public static int getGenderValue(String gender) {

        if (gender == null) {
            return -1;
        }

        // Compares case-insensitively with the same resource strings as getGender; null, the
        // unknown string or any other text gives -1.
        if (gender.equalsIgnoreCase(F.getInstance().getString(R.string.common_male))) {
            return 1;
        } else if (gender.equalsIgnoreCase(F.getInstance().getString(R.string.common_female))) {
            return 2;
        } else {
            return -1;
        }
    }
}
