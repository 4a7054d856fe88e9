/*
 * Wraps one private SharedPreferences file of the application so callers can store and read values
 * as Object. put chooses the editor method by the runtime type of the value, and get chooses the
 * reader by the type of the default value. A key must therefore be read with a default of the type
 * it was stored with. Any type not listed is written as its toString() and later comes back as a
 * String.
 */
package com.dalvilia.winppt.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvilia.winppt.BaseApplication;

import java.util.Set;

/**
 * The app's key-value settings, kept in one SharedPreferences file of the application context.
 * Values are stored with the type they have: String, Integer, Boolean, Long, Float, or a String
 * set; anything else is stored as its toString(). Writes use apply(): the value is visible at once
 * and written to disk in the background.
 */
public class SPUtils {

    /** Name of the preferences file (shared_prefs/share_data.xml). */
    public static final String FILE_NAME = "share_data";

    private SPUtils() {
    }

    /**
     * Looked up on each call through the application instance, so it needs BaseApplication to have
     * been created.
     */
    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores value under key with the value's own type; a null value removes the key.
     */
    @SuppressWarnings("unchecked")
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        // Null removes the key, so a later get returns the caller's default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            // Other types are written as text, e.g. a Double 1.5 becomes "1.5"; reading it with a
            // Double default goes through the final getString and returns the String "1.5", not a
            // Double.
            editor.putString(key, value.toString());
        }
        // apply() means a get right after put already sees the value, even though the disk write
        // has not finished.
        editor.apply();
    }

    /**
     * Reads key with the type of defaultValue and returns defaultValue when the key is absent,
     * e.g. {@code (int) SPUtils.get("freeNum", 0)} or {@code (String) SPUtils.get("guestid", "")}.
     * A null default reads a String. A value stored with another type than the default's throws
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = prefs();
        // A null default reads the key as a String and returns null when it is absent.
        if (defaultValue == null || defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Set) {
            return sp.getStringSet(key, (Set<String>) defaultValue);
        }
        // Types with no matching reader are read as strings, with the default turned into text, so
        // the result is a String, not the default's type.
        return sp.getString(key, defaultValue.toString());
    }

    public static void remove(String key) {
        // Also written with apply(), so contains() returns false at once.
        prefs().edit().remove(key).apply();
    }

    public static boolean contains(String key) {
        return prefs().contains(key);
    }
}
