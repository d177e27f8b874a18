/*
 * Center-crops each bitmap to the requested size through Glide's TransformationUtils. The class
 * keeps no state, so every instance counts as the same transformation in memory and on disk.
 */
package com.zalsaria.live.utils.glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Fills the target with the picture, cut to its size from the centre.
 */
public class ImageTransformation extends BitmapTransformation {
    /**
     * Fixed bytes fed to the disk cache key. They must stay in step with equals and hashCode,
     * which treat all instances as equal.
     */
    private static final byte[] ID = "com.zalsaria.live.utils.glide.ImageTransformation".getBytes(StandardCharsets.UTF_8);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageTransformation;
    }

    @Override
    public int hashCode() {
        return ImageTransformation.class.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }
}
