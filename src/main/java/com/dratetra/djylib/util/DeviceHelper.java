/*
 * Tells device kinds apart by build properties: Xiaomi by its manufacturer, isMIUIV9 by a Xiaomi
 * device on Android 8.0 or later, and Flyme by the display build string.
 */
package com.dratetra.djylib.util;

import android.os.Build;

public class DeviceHelper {

    public static boolean isMIUI() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMIUIV9() {
        return isMIUI() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }
}
