/*
 * Draws a drawable in place of the spanned characters as a square whose side is the paint's text
 * size. It reserves that width in the line and centres the square between the line's top and
 * bottom.
 */
package com.cloud.im.ui.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * Replaces the spanned text with a drawable as high as the text, centred on it.
 */
public class IconSpan extends ReplacementSpan {
    private final Drawable drawable;

    public IconSpan(Context context, int drawableId) {
        drawable = ContextCompat.getDrawable(context, drawableId);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The reserved width equals the text size; the font metrics are left alone, so the span
        // does not change the line height.
        return (int) (paint.getTextSize());
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // When the drawable could not be loaded, nothing is drawn, but the width is still
        // reserved.
        if (drawable == null) {
            return;
        }
        int size = (int) paint.getTextSize();
        // Centres the icon vertically: with top 0, bottom 60 and text size 40, the icon spans 10
        // to 50.
        int iconTop = top + (bottom - top - size) / 2;
        drawable.setBounds((int) x, iconTop, (int) x + size, iconTop + size);
        drawable.draw(canvas);
    }
}
