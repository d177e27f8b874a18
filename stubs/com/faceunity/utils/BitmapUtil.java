// Stand-in for the FaceUnity beauty SDK demo module (BitmapUtil): reading a frame back from GL is
// not possible without a GPU, so the listener gets a blank bitmap of the frame's size.
package com.faceunity.utils;

import android.graphics.Bitmap;

public class BitmapUtil {

    public interface OnReadBitmapListener {
        void onReadBitmapListener(Bitmap bitmap);
    }

    public static void glReadBitmap(int textureId, float[] mvpMatrix, float[] texMatrix, int width, int height,
                                    OnReadBitmapListener listener, boolean isOes) {
        listener.onReadBitmapListener(Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888));
    }
}
