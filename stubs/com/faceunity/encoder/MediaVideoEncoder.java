// Stand-in for the FaceUnity beauty SDK demo module (MediaVideoEncoder): the video track; frames
// handed to it are counted, not encoded.
package com.faceunity.encoder;

import android.opengl.EGLContext;

public class MediaVideoEncoder extends MediaEncoder {
    private final int width;
    private final int height;
    private EGLContext eglContext;
    private int frames;

    public MediaVideoEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener, int width, int height) {
        super(muxer, listener);
        this.width = width;
        this.height = height;
    }

    public void setEglContext(EGLContext context) {
        this.eglContext = context;
    }

    public boolean frameAvailableSoon(int textureId, float[] texMatrix, float[] mvpMatrix) {
        frames++;
        return true;
    }
}
