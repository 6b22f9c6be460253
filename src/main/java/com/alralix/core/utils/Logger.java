/*
 * Every method passes the message through String.valueOf, so a null message is logged as the text
 * "null" instead of failing. log writes at info level, d at debug level, and e at error level with
 * the throwable's stack trace.
 */
package com.alralix.core.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log; the one-argument form logs under the class name.
 */
public class Logger {

    private static final String TAG = "AlraLix";

    public static void log(String message) {
        log(TAG, message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
