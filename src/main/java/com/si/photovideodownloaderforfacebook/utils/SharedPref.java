/*
 * Reads and writes boolean flags in one private preferences file named by PREF_NAME, which is
 * opened again on every call.
 */
package com.si.photovideodownloaderforfacebook.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept across launches, in the app's private preferences.
 */
public class SharedPref {
    private static final String PREF_NAME = "photovideodownloader";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background, but getBoolean sees the new value at once.
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
