/*
 * Blurs a Glide bitmap by averaging each pixel's ARGB channels over a window of radius pixels,
 * first along rows and then along columns, and does both twice; repeating the box passes spreads
 * the blur more smoothly than a single pass. The work happens on a mutable copy's pixel array, and
 * each pass hands a fresh array to the next. Equality and cache keys depend only on the radius.
 */
package com.cloud.im.ui.image;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Blurs an image (box blur of the given radius in pixels, run twice each way) so that a picture
 * behind a paywall cannot be made out.
 */
public class BlurTransform extends BitmapTransformation {
    private static final String ID = "com.cloud.im.ui.image.BlurTransform";
    private final int radius;

    public BlurTransform(Context context, int radius) {
        // Radius is raised to at least 1, so 0 or a negative value still blurs, with a 3-pixel
        // window.
        this.radius = Math.max(1, radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The copy is ARGB_8888 and mutable so that setPixels can write into it, and the input
        // bitmap is left as it was.
        Bitmap bitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            pixels = blur(pixels, w, h, true);
            pixels = blur(pixels, w, h, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private int[] blur(int[] in, int w, int h, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is cut off at the edges and n counts only the pixels inside it: with
                // radius 2, pixel 0 averages pixels 0 to 2 (n = 3), while a middle pixel averages
                // 5.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    // The unsigned shift keeps alpha in 0 to 255 instead of sign-extending it; the
                    // other channels are masked.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Integer division truncates each channel's average, so a red sum of 10 over n = 3
                // gives 3.
                out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransform && ((BlurTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}
