package com.cloud.im.ui.image;

import android.graphics.Bitmap;

/**
 * Told how an ImageLoader load goes.
 */
public interface ImageLoadCallback {
    void onProgress(int percent, boolean finish);

    void onBitmapReady(Bitmap bitmap);

    void onFileSaved(String path);

    void onError();
}
