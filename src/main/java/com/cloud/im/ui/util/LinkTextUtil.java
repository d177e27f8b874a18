/*
 * Turns given substrings of a text into coloured, underlined clickable spans that pass the matched
 * string to a callback. It also prepares the TextView so those spans receive taps.
 */
package com.cloud.im.ui.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Text with clickable, coloured parts: each link text found in the text becomes a link that
 * reports itself to the callback.
 */
public class LinkTextUtil {

    public interface LinkClickCallback {
        void onLinkClick(String url);
    }

    public static CharSequence buildLinkText(String text, String link, int color, LinkClickCallback callback, TextView view) {
        return createLinkText(text, new String[]{link}, color, callback, view);
    }

    public static CharSequence createLinkText(String text, String[] links, int color, final LinkClickCallback callback, TextView view) {
        SpannableString span = new SpannableString(text);
        for (final String link : links) {
            // Only the first occurrence of each link string is made clickable; null, empty or
            // absent links are skipped.
            int start = link == null || link.isEmpty() ? -1 : text.indexOf(link);
            if (start < 0) {
                continue;
            }
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (callback != null) {
                        // The callback gets the matched link text itself.
                        callback.onLinkClick(link);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(true);
                }
            }, start, start + link.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // ClickableSpan taps need LinkMovementMethod, and the transparent highlight hides the
        // press background; without a view, the caller has to set both itself.
        if (view != null) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
            view.setHighlightColor(Color.TRANSPARENT);
        }
        return span;
    }
}
