/*
 * Stand-in for MMKV (com.tencent:mmkv): the real one keeps its data in a native library
 * (libmmkv.so) that loads on Android devices only. This one keeps the values in the application's
 * SharedPreferences file "mmkv", so they persist like MMKV's do. Only the members the app calls.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public class MMKV {

    private static final String PREFS_NAME = "mmkv";

    private static MMKV sDefault;

    private MMKV() {
    }

    /**
     * Nothing in the app calls MMKV.initialize, so the instance finds the running Application
     * itself. The preferences are looked up on each use, not kept, so a static holder of this
     * instance keeps working when the Application is replaced (as between Robolectric tests).
     */
    public static synchronized MMKV defaultMMKV() {
        // Works without MMKV.initialize, unlike MMKV, whose defaultMMKV throws
        // IllegalStateException until initialize has been called.
        if (sDefault == null) {
            sDefault = new MMKV();
        }
        return sDefault;
    }

    public boolean encode(String key, boolean value) {
        return prefs().edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs().edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs().edit().putLong(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return prefs().edit().putFloat(key, value).commit();
    }

    /**
     * SharedPreferences has no double, so the bits are kept as a long.
     */
    public boolean encode(String key, double value) {
        return prefs().edit().putLong(key, Double.doubleToRawLongBits(value)).commit();
    }

    /**
     * A null value removes the key.
     */
    public boolean encode(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }

    public boolean encode(String key, Set<String> value) {
        Set<String> copy = value == null ? null : new HashSet<>(value);
        return prefs().edit().putStringSet(key, copy).commit();
    }

    /**
     * Kept as a Base64 string.
     */
    public boolean encode(String key, byte[] value) {
        String text = value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP);
        return prefs().edit().putString(key, text).commit();
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    /**
     * Like MMKV, a value stored under another type reads as the default.
     */
    public boolean decodeBool(String key, boolean defaultValue) {
        try {
            return prefs().getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            return prefs().getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            return prefs().getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public float decodeFloat(String key, float defaultValue) {
        try {
            return prefs().getFloat(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public double decodeDouble(String key, double defaultValue) {
        SharedPreferences prefs = prefs();
        if (!prefs.contains(key)) {
            return defaultValue;
        }
        try {
            return Double.longBitsToDouble(prefs.getLong(key, 0L));
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key, String defaultValue) {
        try {
            return prefs().getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /**
     * Returns a copy, so the caller may change it.
     */
    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        try {
            Set<String> value = prefs().getStringSet(key, null);
            return value == null ? defaultValue : new HashSet<>(value);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public void remove(String key) {
        prefs().edit().remove(key).commit();
    }

    private static SharedPreferences prefs() {
        return currentApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static Context currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method method = activityThread.getMethod("currentApplication");
            Object application = method.invoke(null);
            if (application != null) {
                return (Context) application;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("MMKV: no Application", e);
        }
        throw new IllegalStateException("MMKV: no Application is running yet");
    }
}
