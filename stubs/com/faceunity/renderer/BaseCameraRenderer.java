// Stand-in for the FaceUnity beauty SDK demo module (BaseCameraRenderer): the GLSurfaceView
// renderer of the camera preview. There is no camera here: each frame hands the listener an empty
// frame of the preview size with identity matrices.
package com.faceunity.renderer;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class BaseCameraRenderer implements GLSurfaceView.Renderer {
    protected final Activity activity;
    protected final GLSurfaceView glSurfaceView;
    protected final OnRendererStatusListener listener;
    protected int cameraWidth = 1280;
    protected int cameraHeight = 720;
    protected int viewWidth;
    protected int viewHeight;
    private final float[] identity = new float[16];

    protected BaseCameraRenderer(Activity activity, GLSurfaceView glSurfaceView, OnRendererStatusListener listener) {
        this.activity = activity;
        this.glSurfaceView = glSurfaceView;
        this.listener = listener;
        Matrix.setIdentityM(identity, 0);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        listener.onSurfaceCreated();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        listener.onSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        listener.onDrawFrame(new byte[cameraWidth * cameraHeight * 3 / 2], 0, cameraWidth, cameraHeight,
                identity, identity, System.nanoTime());
    }

    public void onResume() {
        glSurfaceView.onResume();
    }

    public void onPause() {
        glSurfaceView.onPause();
    }

    public int getCameraWidth() {
        return cameraWidth;
    }

    public int getCameraHeight() {
        return cameraHeight;
    }

    /** Height of a 720-pixel-wide recording with the preview's aspect ratio (frames are landscape). */
    public int getRecordHeight() {
        return 720 * cameraWidth / cameraHeight;
    }

    /** Focusing needs a camera; there is none. */
    public void handleFocus(float rawX, float rawY, int areaSize) {
    }
}
