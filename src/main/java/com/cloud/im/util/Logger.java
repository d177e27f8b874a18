/*
 * Thin wrappers over android.util.Log that put "im/" in front of each tag; the short names d, log
 * and e forward to debug, info and error.
 */
package com.cloud.im.util;

import android.util.Log;

/**
 * Log output of the IM library and the app, tagged "im/<tag>".
 */
public class Logger {
    private static final String PREFIX = "im/";

    public static void verbose(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", so a null msg is still logged
        // as a visible line.
        Log.v(PREFIX + tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(PREFIX + tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        // Alias that writes at debug level under the same tag rules.
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        // Alias that writes at info level, not at a separate level of its own.
        info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(PREFIX + tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }
}
