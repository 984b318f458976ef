/*
 * Wraps the default MMKV instance in static save, get and delete methods keyed by strings; the Key
 * interface holds shared key constants. The instance is obtained through the nested holder class
 * when StorageUtil is first initialized, so MMKV must already be initialized by then. Each getter
 * has a form without a default that falls back to false, 0, 0f, 0d or null.
 */
package com.dratetra.djylib.util;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import java.util.Set;

public class StorageUtil {
    /**
     * Reading Singleton.sMMKV runs MMKV.defaultMMKV() in the holder class, so both fields refer to
     * the same instance.
     */
    private static MMKV sMMKV = Singleton.sMMKV;
    public interface Key {
        /**
         * 上一次获取到的的阿里key
         */
        String KEY_LAST_ALI_KEY = "last_ali_key";

        /**
         * 上一次获取到阿里key的时间
         */
        String KEY_LAST_GET_ALI_KEY_TIME = "last_get_key_time";

        /**
         * 本地时间与后台服务器时间的时间差
         */
        String KEY_TIMESTAMP_DELTA = "timestamp_delta";
    }

    /**
     * Holder class whose field is assigned once, when the class is first loaded.
     */
    private static class Singleton {
        private static final MMKV sMMKV = MMKV.defaultMMKV();
    }

    /**
     * Each save overload maps to MMKV's encode for its type and overwrites whatever is stored
     * under key.
     */
    public static void save(String key, @Nullable boolean value) {
        sMMKV.encode(key, value);
    }

    public static void save(String key, @Nullable int value) {
        sMMKV.encode(key, value);
    }

    public static void save(String key, @Nullable long value) {
        sMMKV.encode(key, value);
    }

    public static void save(String key, @Nullable float value) {
        sMMKV.encode(key, value);
    }

    public static void save(String key, @Nullable double value) {
        sMMKV.encode(key, value);
    }

    public static void save(String key, @Nullable String value) {
        sMMKV.encode(key, value);
    }

    public static void save(String key, @Nullable Set<String> value) {
        sMMKV.encode(key, value);
    }

    public static void save(String key, @Nullable byte[] value) {
        sMMKV.encode(key, value);
    }

    public static boolean getBool(String key) {
        // Uses MMKV's own default, which is false for a missing key.
        return sMMKV.decodeBool(key);
    }

    public static boolean getBool(String key, boolean value) {
        return sMMKV.decodeBool(key, value);
    }

    public static int getInt(String key) {
        return sMMKV.decodeInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        return sMMKV.decodeInt(key, defaultValue);
    }

    public static long getLong(String key) {
        return sMMKV.decodeLong(key, 0);
    }

    public static long getLong(String key, long defaultValue) {
        return sMMKV.decodeLong(key, defaultValue);
    }

    public static float getFloat(String key) {
        return sMMKV.decodeFloat(key, 0f);
    }

    public static float getFloat(String key, float defaultValue) {
        return sMMKV.decodeFloat(key, defaultValue);
    }

    public static double getDouble(String key) {
        return sMMKV.decodeDouble(key, 0d);
    }

    public static double getDouble(String key, double defaultValue) {
        return sMMKV.decodeDouble(key, defaultValue);
    }

    public static String getString(String key) {
        // The cast selects the String overload of decodeString; a missing key returns null.
        return sMMKV.decodeString(key, (String) null);
    }

    public static String getString(String key, String defaultValue) {
        return sMMKV.decodeString(key, defaultValue);
    }

    public static Set<String> getStringSet(String key) {
        // The cast selects the Set overload of decodeStringSet; a missing key returns null.
        return sMMKV.decodeStringSet(key, (Set<String>) null);
    }

    public static Set<String> getStringSet(String key, Set<String> defaultValue) {
        return sMMKV.decodeStringSet(key, defaultValue);
    }

    public static void delete(String key) {
        // After removal, every getter returns its default for this key.
        sMMKV.remove(key);
    }
}
