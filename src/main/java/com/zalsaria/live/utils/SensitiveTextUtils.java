package com.zalsaria.live.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps contact details out of profile texts: runs of digits (phone numbers, ids) are detected and
 * masked.
 */
public class SensitiveTextUtils {
    private static final Pattern DIGITS = Pattern.compile("\\d+");

    /** Whether the text holds a run of more than {@code maxDigits} digits. */
    public static boolean containsSensitive(String text, int maxDigits) {
        Matcher m = DIGITS.matcher(text == null ? "" : text);
        while (m.find()) {
            if (m.group().length() > maxDigits) {
                return true;
            }
        }
        return false;
    }

    /** Replaces every digit of runs longer than {@code maxDigits} with {@code mask}. */
    public static String maskSensitive(String text, String mask, int maxDigits) {
        Matcher m = DIGITS.matcher(text == null ? "" : text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String run = m.group();
            StringBuilder replacement = new StringBuilder();
            if (run.length() > maxDigits) {
                for (int i = 0; i < run.length(); i++) {
                    replacement.append(mask);
                }
            } else {
                replacement.append(run);
            }
            m.appendReplacement(out, Matcher.quoteReplacement(replacement.toString()));
        }
        m.appendTail(out);
        return out.toString();
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
