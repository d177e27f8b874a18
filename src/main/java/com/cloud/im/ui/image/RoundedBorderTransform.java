/*
 * Draws a bitmap onto a transparent pooled bitmap of the same size as a rounded rectangle inset by
 * the margin, then optionally strokes a border of the given colour just inside that rectangle. All
 * sizes are converted from dp to pixels once, in the constructor. Equality, hash and disk cache
 * key all use those pixel values.
 */
package com.cloud.im.ui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds an image's corners (radius in dp) inside a border of the given width (dp) and colour,
 * inset by a margin (dp).
 */
public class RoundedBorderTransform extends BitmapTransformation {
    private static final String ID = "com.cloud.im.ui.image.RoundedBorderTransform";
    private final float border;
    private final float radius;
    private final int borderColor;
    private final float margin;

    public RoundedBorderTransform(Context context, int borderDp, int radiusDp, int borderColor, int marginDp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Plain multiplication without rounding keeps fractional pixels: 2 dp at density 2.75
        // gives 5.5 px, and that value feeds the cache key as it is.
        this.border = borderDp * density;
        this.radius = radiusDp * density;
        this.borderColor = borderColor;
        this.margin = marginDp * density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        // Glide's get returns a bitmap cleared to transparent, and setHasAlpha makes sure the area
        // outside the rounded shape stays see-through.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        RectF rect = new RectF(margin, margin, w - margin, h - margin);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps source pixels to the same coordinates without scaling, so the margin
        // cuts the outer strip of the picture off rather than shrinking it.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // A border is drawn only with a positive width and a non-zero colour; colour 0 is fully
        // transparent.
        if (border > 0 && borderColor != 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(border);
            borderPaint.setColor(borderColor);
            // A stroke straddles its path, so insetting by half the width keeps the whole border
            // inside the rounded edge: a 6 px border is inset 3 px.
            rect.inset(border / 2, border / 2);
            canvas.drawRoundRect(rect, radius, radius, borderPaint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedBorderTransform)) {
            return false;
        }
        RoundedBorderTransform other = (RoundedBorderTransform) o;
        // All four pixel values must match, the same ones that make up the hash and the cache key.
        return other.border == border && other.radius == radius && other.borderColor == borderColor && other.margin == margin;
    }

    @Override
    public int hashCode() {
        return (ID + border + radius + borderColor + margin).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + border + radius + borderColor + margin).getBytes(StandardCharsets.UTF_8));
    }
}
