// Stand-in for the FaceUnity beauty SDK demo module (OnRendererStatusListener): the camera
// renderer's surface and frame events.
package com.faceunity.renderer;

public interface OnRendererStatusListener {
    void onSurfaceCreated();

    void onSurfaceChanged(int viewWidth, int viewHeight);

    int onDrawFrame(byte[] cameraNv21Byte, int cameraTextureId, int cameraWidth, int cameraHeight,
                    float[] mvpMatrix, float[] texMatrix, long timeStamp);

    void onSurfaceDestroy();

    void onCameraChanged(int cameraFacing, int cameraOrientation);
}
