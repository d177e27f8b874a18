package com.zalsaria.live.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks of what the user types at registration.
 */
public class TextCheckUtils {

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /** The name without emoji and other symbols outside letters, digits, spaces, '.', '_', '-'. */
    public static String filterName(CharSequence editable) {
        String text = editable == null ? "" : editable.toString();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (Character.isLetterOrDigit(cp) || Character.isSpaceChar(cp) || cp == '.' || cp == '_' || cp == '-') {
                out.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return out.toString();
    }
}
