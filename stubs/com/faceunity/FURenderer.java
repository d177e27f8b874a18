// Stand-in for the FaceUnity beauty SDK demo module (FURenderer): applies no beauty filter; each
// camera frame passes through unchanged (the camera texture is returned), and the face tracker
// reports a face found.
package com.faceunity;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FURenderer implements OnFUControlListener {

    public interface OnFUDebugListener {
        void onFpsChange(double fps, double renderTime);
    }

    public interface OnTrackingStatusChangedListener {
        void onTrackStatusChanged(int type, int status);
    }

    public static final int TRACK_TYPE_FACE = 1024;

    private final Builder builder;
    private final Map<String, Float> beautyParams = new HashMap<>();
    private boolean beautificationOn;
    private int cameraType;
    private int cameraOrientation;
    private int trackOrientation;
    private long frames;
    private long lastFpsTime;

    /**
     * This method is empty here. The demo module's version loads the SDK and its data before any
     * renderer is built.
     */
    public static void initFURenderer(Context context) {
    }

    private FURenderer(Builder builder) {
        this.builder = builder;
        this.cameraOrientation = builder.inputImageOrientation;
    }

    public void onSurfaceCreated() {
        frames = 0;
        lastFpsTime = System.nanoTime();
        if (builder.trackingListener != null) {
            builder.trackingListener.onTrackStatusChanged(TRACK_TYPE_FACE, 1);
        }
    }

    /**
     * This method releases nothing here. The demo module's version destroys the SDK items and
     * state it created for the surface.
     */
    public void onSurfaceDestroyed() {
    }

    /** Dual input: the camera texture comes back as the output texture. */
    public int onDrawFrame(byte[] img, int tex, int w, int h) {
        countFrame();
        return tex;
    }

    /** Single input: there is no texture to hand back. */
    public int onDrawFrame(byte[] img, int w, int h) {
        countFrame();
        return 0;
    }

    private void countFrame() {
        frames++;
        long now = System.nanoTime();
        if (builder.debugListener != null && now - lastFpsTime >= 1_000_000_000L) {
            double seconds = (now - lastFpsTime) / 1e9;
            // The render time is always reported as 0 here, where the demo module measures it. The
            // fps value is averaged over at least one second of frames.
            builder.debugListener.onFpsChange(frames / seconds, 0);
            frames = 0;
            lastFpsTime = now;
        }
    }

    public void onCameraChange(int cameraType, int cameraOrientation) {
        this.cameraType = cameraType;
        this.cameraOrientation = cameraOrientation;
    }

    public void setTrackOrientation(int rotation) {
        this.trackOrientation = rotation;
    }

    public void setBeautificationOn(boolean on) {
        this.beautificationOn = on;
    }

    @Override
    public void onBeautyParamChanged(String name, float value) {
        beautyParams.put(name, value);
    }

    public static class Builder {
        private final Context context;
        private int inputImageOrientation;
        private int inputTextureType;
        private int maxFaces = 1;
        private boolean needFaceBeauty = true;
        private OnFUDebugListener debugListener;
        private OnTrackingStatusChangedListener trackingListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder inputImageOrientation(int orientation) {
            this.inputImageOrientation = orientation;
            return this;
        }

        public Builder inputTextureType(int type) {
            this.inputTextureType = type;
            return this;
        }

        public Builder maxFaces(int maxFaces) {
            this.maxFaces = maxFaces;
            return this;
        }

        public Builder setNeedFaceBeauty(boolean needFaceBeauty) {
            this.needFaceBeauty = needFaceBeauty;
            return this;
        }

        public Builder setOnFUDebugListener(OnFUDebugListener listener) {
            this.debugListener = listener;
            return this;
        }

        public Builder setOnTrackingStatusChangedListener(OnTrackingStatusChangedListener listener) {
            this.trackingListener = listener;
            return this;
        }

        public FURenderer build() {
            return new FURenderer(this);
        }
    }
}
