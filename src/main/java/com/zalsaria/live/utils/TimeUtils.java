package com.zalsaria.live.utils;

import java.util.Calendar;

/**
 * Day arithmetic for the daily limits and the periodic dialogs.
 */
public class TimeUtils {
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** Whether the two times fall on the same calendar day here. */
    public static boolean isSameDay(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    /** Whether at least {@code days} whole days have passed since {@code time}. */
    public static boolean isOverDays(long time, int days) {
        return System.currentTimeMillis() - time >= days * DAY;
    }
}
