/*
 * Static pass-throughs that hand each of three checks unchanged to the matching DeviceHelper
 * method.
 */
package com.dratetra.djylib.util;

public class SystemUtils {
    public static boolean isMIUI(){
        return DeviceHelper.isMIUI();
    }

    public static boolean isFlyme(){
        return DeviceHelper.isFlyme();
    }

    public static boolean isMIUIV9(){
        return DeviceHelper.isMIUIV9();
    }
}
