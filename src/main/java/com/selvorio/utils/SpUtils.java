/*
 * Keeps app settings in one private preferences file held in a static field. init must run before
 * get or put, or both hit a null reference. put picks the typed setter from the value's runtime
 * class. So an Integer, Boolean, Long, Float or String stored here reads back when get is given a
 * default of the same class.
 */
package com.selvorio.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置存储: get() answers in the type of its default value.
 */
public class SpUtils {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static Object get(String key, Object def) {
        if (def instanceof Integer) {
            return prefs.getInt(key, (Integer) def);
        } else if (def instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) def);
        } else if (def instanceof Long) {
            return prefs.getLong(key, (Long) def);
        } else if (def instanceof Float) {
            return prefs.getFloat(key, (Float) def);
        }
        // Any default that is not Integer, Boolean, Long or Float, null included, is cast to
        // String here.
        return prefs.getString(key, (String) def);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }
}
