/*
 * Receives the result of an image request: a bitmap, or an error message with its cause.
 */
package com.live.game;

import android.graphics.Bitmap;

public interface ImageCallback {
    void onImageLoaded(Bitmap bitmap);

    void onImageFailed(String error, Throwable cause);
}
