package com.cloud.im.ui.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Builds the styled text of the live feed rows: coloured parts, highlighted words and inline
 * images loaded from a url.
 */
public class SpanBuilder extends SpannableStringBuilder {

    public SpanBuilder appendColored(CharSequence text, int color) {
        int start = length();
        append(text);
        setSpan(new ForegroundColorSpan(color), start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanBuilder append(CharSequence text, int color) {
        return appendColored(text, color);
    }

    /** Appends text and colours every occurrence of word inside it. */
    public SpanBuilder highlight(String text, String word, int color) {
        int start = length();
        append(text);
        if (word != null && !word.isEmpty()) {
            int index = text.indexOf(word);
            while (index >= 0) {
                setSpan(new ForegroundColorSpan(color), start + index, start + index + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = text.indexOf(word, index + word.length());
            }
        }
        return this;
    }

    /**
     * Appends a placeholder that becomes the image at url (widthDp x heightDp) once it has loaded;
     * the text view is then given the updated text.
     */
    public SpanBuilder appendImage(Context context, final TextView textView, String url, int widthDp, int heightDp) {
        final int start = length();
        append(" ");
        final int width = dp(context, widthDp);
        final int height = dp(context, heightDp);
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Drawable drawable = new BitmapDrawable(textView.getResources(), resource);
                drawable.setBounds(0, 0, width, height);
                // a recycled row shows other text by now and keeps it
                if (start + 1 <= length() && toString().contentEquals(textView.getText())) {
                    setSpan(new ImageSpan(drawable), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(SpanBuilder.this);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return this;
    }

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
