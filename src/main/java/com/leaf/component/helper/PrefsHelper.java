/*
 * Reads and writes typed values in one private SharedPreferences file, fetched from the
 * application context on every call through getPreferences. Each write opens its own editor and
 * uses apply(), which updates memory at once and saves to disk in the background without reporting
 * failure. Objects are kept as JSON strings made by JsonHelper and parsed back on read.
 */
package com.leaf.component.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.leaf.common.global.AppContext;
import com.leaf.common.global.JsonHelper;

import java.lang.reflect.Type;

/**
 * SharedPreferences wrapper with typed getters and setters.
 */
public class PrefsHelper {

    private static final String PREFS_NAME = "jalsabex";

    // ==================== String ====================

    public static String getString(String key) {
        // A missing key yields an empty string, so absence and a stored empty string cannot be
        // told apart.
        return getPreferences().getString(key, "");
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    // ==================== Integer ====================

    public static int getInt(String key) {
        // Missing keys read as 0, as getLong without a default does.
        return getPreferences().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    // ==================== Long ====================

    public static long getLong(String key) {
        return getPreferences().getLong(key, 0L);
    }

    public static long getLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    // ==================== Boolean ====================

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static boolean getBooleanOrFalse(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    // ==================== Object (JSON) ====================

    public static void putObject(String key, Object value) {
        getPreferences().edit().putString(key, JsonHelper.toJson(value)).apply();
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        // Passing null as default lets a missing key and a stored empty string fall to the same
        // null return below, without calling JsonHelper.
        String json = getPreferences().getString(key, null);
        return !TextUtils.isEmpty(json) ? JsonHelper.fromJson(json, clazz) : null;
    }

    public static <T> T getObject(String key, Type type) {
        String json = getPreferences().getString(key, null);
        // Takes a reflect Type so generic targets such as a List of a class can be rebuilt; same
        // null rule as the Class form.
        return !TextUtils.isEmpty(json) ? JsonHelper.fromJson(json, type) : null;
    }

    // ==================== Remove ====================

    public static void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }

    // ==================== Internal ====================

    public static SharedPreferences getPreferences() {
        return AppContext.getAppContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
