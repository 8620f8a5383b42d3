package com.project.lib.Util;

import android.util.Log;

/**
 * Debug log that writes only while debug is on.
 */
public class LogUtil {
    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }
}
