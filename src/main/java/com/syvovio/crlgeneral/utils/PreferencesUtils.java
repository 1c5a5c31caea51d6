/*
 * Reads and writes strings and booleans in one private SharedPreferences file, which is looked up
 * by name on every call. Writes use commit, so they block until the value is stored and return
 * whether that succeeded.
 */
package com.syvovio.crlgeneral.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类，所有数据存在同一个文件里
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "CRLGeneral";

    private static SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE limits access to the file to this app.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        return getPreferences(context).edit().putString(key, value).commit();
    }

    /**
     * 没有该值时返回null
     */
    public static String getString(Context context, String key) {
        // Callers must handle null for keys that were never stored.
        return getPreferences(context).getString(key, null);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return getPreferences(context).edit().putBoolean(key, value).commit();
    }

    /**
     * 没有该值时返回false
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        // If the key holds a value of another type, SharedPreferences.getBoolean throws
        // ClassCastException instead of returning the default.
        return getPreferences(context).getBoolean(key, defaultValue);
    }
}
