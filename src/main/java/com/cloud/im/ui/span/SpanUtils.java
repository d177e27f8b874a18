/*
 * Wraps text in an AbsoluteSizeSpan whose size is read as dp.
 */
package com.cloud.im.ui.span;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * Dialog texts at a given size in dp.
 */
public class SpanUtils {

    public static CharSequence toSpannable(Context context, String text, int sizeDp) {
        // Null text becomes an empty string, so the span then covers nothing.
        SpannableString span = new SpannableString(text == null ? "" : text);
        span.setSpan(new AbsoluteSizeSpan(sizeDp, true), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
