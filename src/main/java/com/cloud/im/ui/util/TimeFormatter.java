/*
 * Formats timestamps with a pattern chosen by how recent they are, using the default locale and
 * time zone. It also tells whether two times fall within five minutes of each other.
 */
package com.cloud.im.ui.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Message and conversation times: "HH:mm" today, "MM-dd HH:mm" this year, "yyyy-MM-dd HH:mm"
 * before.
 */
public class TimeFormatter {
    /** Two messages closer than this share one time label. */
    private static final long CLOSE_INTERVAL = 5 * DateUtils.MINUTE_IN_MILLIS;

    public static String format(Context context, long timestamp) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timestamp);
        String pattern;
        // A time from yesterday in the same calendar year gets "MM-dd HH:mm"; one from last
        // December, seen in January, gets the full year.
        if (DateUtils.isToday(timestamp)) {
            pattern = "HH:mm";
        } else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timestamp));
    }

    public static String formatTime(Context context, long timestamp) {
        return format(context, timestamp);
    }

    public static boolean isCloseInTime(long time, long previous) {
        // The difference is absolute, so argument order does not matter; exactly five minutes
        // apart does not count as close.
        return Math.abs(time - previous) < CLOSE_INTERVAL;
    }
}
