/*
 * Wraps one named, app-private preferences file. Getters fall back to fixed defaults, and each
 * setter writes its single value in its own edit.
 */
package com.project.lib.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file. Missing values read as "", 0 and false; writes are committed at once.
 */
public class SharedPreferencesUtil {
    private SharedPreferences sp;

    private SharedPreferencesUtil(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil instance(Context context, String name) {
        // Each call makes a new wrapper, but the system hands back the same preferences object for
        // the same name.
        return new SharedPreferencesUtil(context, name);
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        // commit writes to disk before returning, on the caller's thread, and its success flag is
        // not checked.
        sp.edit().putString(key, value).commit();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }
}
