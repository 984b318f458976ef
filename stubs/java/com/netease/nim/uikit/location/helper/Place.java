/*
 * Part of the NIM UIKit location stand-in (no real GPS or geocoding): where the device "is" and
 * the addresses around it, from system properties with defaults:
 * device.location.lat / device.location.lng (39.90923 / 116.397428, the app's own default point),
 * device.location.province / .city / .district / .street (北京市 / 北京市 / 东城区 / 东长安街) and
 * device.location.cityCode (010). Read on each use, so a test may change them at any time.
 */
package com.netease.nim.uikit.location.helper;

import com.netease.nim.uikit.location.model.NimLocation;

import java.util.Locale;

final class Place {

    private Place() {
    }

    /** Where the device is. */
    static NimLocation here() {
        return at(Double.parseDouble(setting("lat", "39.90923")), Double.parseDouble(setting("lng", "116.397428")));
    }

    /**
     * The place at the given coordinates: at the device's place its set street; elsewhere, in the
     * same city, a street made from the coordinates.
     */
    static NimLocation at(double latitude, double longitude) {
        boolean here = Math.abs(latitude - Double.parseDouble(setting("lat", "39.90923"))) < 1e-6
                && Math.abs(longitude - Double.parseDouble(setting("lng", "116.397428"))) < 1e-6;
        String street = here ? setting("street", "东长安街")
                : String.format(Locale.US, "(%.5f,%.5f)附近", latitude, longitude);
        return new NimLocation(latitude, longitude, "中国", setting("province", "北京市"), setting("city", "北京市"),
                setting("district", "东城区"), street, setting("cityCode", "010"));
    }

    private static String setting(String name, String fallback) {
        return System.getProperty("device.location." + name, fallback);
    }
}
