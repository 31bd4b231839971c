/*
 * Wraps a private SharedPreferences file named "preference_helper" with typed getters and setters.
 * Reads return the given default when a key is absent.
 */
package com.selvorio.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A second preference store, kept apart from SpUtils (donation prompt state).
 */
public class PreferenceHelper {
    private final SharedPreferences prefs;

    public PreferenceHelper(Context context) {
        // The application context is used, so a helper created from an Activity does not keep that
        // Activity alive.
        prefs = context.getApplicationContext().getSharedPreferences("preference_helper", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
