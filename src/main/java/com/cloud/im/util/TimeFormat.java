/*
 * Formats a count of seconds as mm:ss, adding an hh field in front only when it reaches a full
 * hour.
 */
package com.cloud.im.util;

import java.util.Locale;

public class TimeFormat {
    /** 65 -> "01:05", 3725 -> "01:02:05". */
    public static String formatDuration(int seconds) {
        int h = seconds / 3600;
        // Minutes within the hour, so 3725 gives 2 and not 62.
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.ENGLISH, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.ENGLISH, "%02d:%02d", m, s);
    }
}
