/*
 * Glide bitmap transformation that center-crops to the target size and redraws the crop through a
 * shader onto a pooled ARGB_8888 bitmap with rounded corners. Square patches are then painted back
 * over any corner that is switched off. The radius and the four flags drive the drawing and also
 * equals, hashCode and the disk cache key, so instances with the same settings share cached
 * results.
 */
package com.zalsaria.live.utils.glide;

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
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Centre-crops the picture and rounds its corners by {@code radius} px; {@link #setCorners}
 * chooses which corners stay round.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private final float radius;
    /**
     * All four corners are round until setCorners is called. Changing the flags later also changes
     * equals, hashCode and the cache key.
     */
    private boolean topLeft = true;
    private boolean topRight = true;
    private boolean bottomLeft = true;
    private boolean bottomRight = true;

    public RoundedCornersTransform(Context context, float radius) {
        this.radius = radius;
    }

    public void setCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        // The new bitmap must keep alpha so the pixels outside the rounded rectangle stay
        // transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With the cropped bitmap as the CLAMP shader, every shape drawn with this paint shows the
        // picture's pixels at the same positions. The square patches below therefore fill in
        // image, not a flat colour.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // square corners are painted over the rounded ones
        if (!topLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!topRight) {
            // For example, w = 200 and radius = 20 give the patch from x 180 to 200 and y 0 to 20.
            canvas.drawRect(w - radius, 0, w, radius, paint);
        }
        if (!bottomLeft) {
            canvas.drawRect(0, h - radius, radius, h, paint);
        }
        if (!bottomRight) {
            canvas.drawRect(w - radius, h - radius, w, h, paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransform)) {
            return false;
        }
        RoundedCornersTransform t = (RoundedCornersTransform) o;
        return t.radius == radius && t.topLeft == topLeft && t.topRight == topRight && t.bottomLeft == bottomLeft && t.bottomRight == bottomRight;
    }

    @Override
    public int hashCode() {
        // The radius is truncated to an int and the flags fill the low four bits; for example,
        // radius 12.7 with only topLeft round gives 12 * 16 + 8 = 200.
        return (int) radius * 16 + (topLeft ? 8 : 0) + (topRight ? 4 : 0) + (bottomLeft ? 2 : 0) + (bottomRight ? 1 : 0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("com.zalsaria.live.utils.glide.RoundedCornersTransform" + hashCode()).getBytes(StandardCharsets.UTF_8));
    }
}
