/*
 * Sends Wasp's log messages to Android logcat under the tag "Wasp", each public method using its
 * own log priority. Nothing is written when Wasp's log level is NONE. Messages longer than 4000
 * bytes are cut into pieces that are logged one after another.
 */
package com.orhanobut.wasp;

import android.util.Log;

import com.orhanobut.wasp.utils.LogLevel;

/**
 * Internal class for delegating logs after checking log level user wants.
 */
public final class Logger {

    private static final String TAG = "Wasp";
    /**
     * The size limit for one logcat call, counted in bytes of the platform default encoding, not
     * in characters.
     */
    private static final int CHUNK_SIZE = 4000;

    private Logger() {
        //no instance
    }

    public static void d(String message) {
        log(Log.DEBUG, message);
    }

    public static void e(String message) {
        log(Log.ERROR, message);
    }

    public static void w(String message) {
        log(Log.WARN, message);
    }

    public static void i(String message) {
        log(Log.INFO, message);
    }

    public static void v(String message) {
        log(Log.VERBOSE, message);
    }

    public static void wtf(String message) {
        log(Log.ASSERT, message);
    }

    private static void log(int logType, String message) {
        LogLevel logLevel = Wasp.getLogLevel();
        if (logLevel != LogLevel.NONE) {
            byte[] bytes = message.getBytes();
            int length = bytes.length;
            // Short messages are logged as the original string, without re-encoding.
            if (length <= CHUNK_SIZE) {
                logChunk(logType, message);
                return;
            }
            // split long messages into chunks of at most CHUNK_SIZE bytes
            for (int i = 0; i < length; i += CHUNK_SIZE) {
                // The last piece holds the remainder; for example, 9000 bytes gives pieces of
                // 4000, 4000 and 1000.
                int count = Math.min(length - i, CHUNK_SIZE);
                logChunk(logType, new String(bytes, i, count));
            }
        }
    }

    private static void logChunk(int logType, String message) {
        switch (logType) {
            case Log.ERROR:
                Log.e(TAG, message);
                break;
            case Log.INFO:
                Log.i(TAG, message);
                break;
            case Log.VERBOSE:
                Log.v(TAG, message);
                break;
            case Log.WARN:
                Log.w(TAG, message);
                break;
            case Log.ASSERT:
                Log.wtf(TAG, message);
                break;
            // An unknown priority falls through to debug.
            default:
            case Log.DEBUG:
                Log.d(TAG, message);
                break;
        }
    }
}
