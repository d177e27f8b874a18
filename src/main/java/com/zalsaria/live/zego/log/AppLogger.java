/*
 * Formats log lines with a millisecond timestamp, the level name and the caller's simple class
 * name, and writes them to the Android log under one fixed tag, through a lazily created shared
 * instance. The public info and warn methods format their message with String.format first, then
 * pass it to print, which picks the Android log call that matches the level.
 */
package com.zalsaria.live.zego.log;

import android.util.Log;

public class AppLogger {

    private static AppLogger instance;

    public static AppLogger getInstance() {
        if (instance == null) {
            synchronized (AppLogger.class) {
                if (instance == null) {
                    instance = new AppLogger();
                }
            }
        }
        return instance;
    }

    private static final String TAG = "AppLogger";

    private void print(Class c, String log, LogLevel level) {
        String info = String.format("[ %s ][ %s / %s : %s ]", System.currentTimeMillis(), level.name(), c.getSimpleName(), log);

        switch (level) {
            case DEBUG:
                Log.d(TAG, info);
                break;
            case INFO:
                Log.i(TAG, info);
                break;
            case WARN:
                Log.w(TAG, info);
                break;
            case ERROR:
                Log.e(TAG, info);
                break;
            default:
                break;
        }
    }

    /**
     * The format string follows String.format rules, so a placeholder that does not match its
     * argument throws before anything is logged.
     */
    public void info(Class c, String format, Object... args) {
        print(c, String.format(format, args), LogLevel.INFO);
    }

    public void warn(Class c, String format, Object... args) {
        print(c, String.format(format, args), LogLevel.WARN);
    }

    public enum  LogLevel {
        DEBUG,
        INFO,
        WARN,
        ERROR
    }
}
