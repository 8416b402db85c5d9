/*
 * Wraps one private SharedPreferences file named settings, with string and int setters and
 * getters. Writes use apply, so they reach disk in the background but read back at once from
 * memory.
 */
package com.sqldb;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class PMSharedPrefUtil {
    private static final String PREFS_NAME = "settings";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setSetting(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setSetting(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getSetting(Context context, String key) {
        // A missing string key reads as the empty string.
        return prefs(context).getString(key, "");
    }

    /**
     * The caller decides what a missing int key returns.
     */
    public static int getIntSetting(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }
}
