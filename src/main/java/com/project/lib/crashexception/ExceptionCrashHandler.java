package com.project.lib.crashexception;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Writes each uncaught exception to crash/<time>.txt in the app's cache folder and the log, then
 * hands it to the handler that was installed before.
 */
public class ExceptionCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "TAG_ExceptionCrashHandler";
    private static final ExceptionCrashHandler instance = new ExceptionCrashHandler();
    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static ExceptionCrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init must not make this handler its own successor.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "crash in " + thread.getName(), ex);
        File dir = new File(mContext.getCacheDir(), "crash");
        dir.mkdirs();
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, System.currentTimeMillis() + ".txt")))) {
            ex.printStackTrace(writer);
        } catch (Exception e) {
            Log.e(TAG, "crash log not written", e);
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
