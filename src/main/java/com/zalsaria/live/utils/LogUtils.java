/*
 * Static wrappers over android.util.Log that write one line at debug, info, warn or error level.
 * Object messages go through String.valueOf, so a null message is logged as "null". Several names
 * share a level: d and debug write debug lines; i, info, log, print, infoInt, logInt, logLong,
 * longInfo and logObject write info lines; e and error write error lines.
 */
package com.zalsaria.live.utils;

import android.util.Log;

/**
 * The app's log lines. Every name writes one line under the given tag; the names follow the
 * level the caller meant (debug, info, warn, error).
 */
public class LogUtils {
    /**
     * Tag for the overloads that take no tag: info(String), warn, and the three Throwable-only
     * methods.
     */
    private static final String TAG = "Zalsaria";

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * The message is passed as given, without String.valueOf.
     */
    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void info(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void print(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void infoInt(String tag, int value) {
        Log.i(tag, String.valueOf(value));
    }

    public static void logInt(String tag, int value) {
        Log.i(tag, String.valueOf(value));
    }

    public static void logLong(String tag, long value) {
        Log.i(tag, String.valueOf(value));
    }

    public static void longInfo(String tag, long value) {
        Log.i(tag, String.valueOf(value));
    }

    public static void logObject(String tag, Object value) {
        Log.i(tag, String.valueOf(value));
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void error(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Logs the throwable's toString as the message, together with its stack trace, under TAG;
     * logError and logException do exactly the same.
     */
    public static void error(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void logError(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void logException(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
