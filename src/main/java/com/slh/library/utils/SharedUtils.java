/*
 * Keeps the preferences in one static field, so init must run before any read or write, and the
 * latest init decides the file for every caller.
 */
package com.slh.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file, chosen by init, read and written by key.
 */
public class SharedUtils {
    private static SharedPreferences preferences;

    public static void init(Context context, String name) {
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return preferences.getString(key, "");
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Other types are stored as their string form; a null value passes null, which
            // SharedPreferences treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }
}
