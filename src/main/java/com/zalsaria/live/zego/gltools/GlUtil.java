package com.zalsaria.live.zego.gltools;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Utils for GL .
 */

public class GlUtil {
    /**
     * Checks for GL errors and throws an exception if one is found.
     *
     * @param op Label for the operation in question.
     */
    public static void checkGlError(String op) {
        // glGetError returns and clears one pending error flag per call, so only the first error
        // is reported even if more are queued.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(op + ": GLES20 error: " + error);
        }
    }

    /**
     * Creates a directly allocated, native ordered floatBuffer.
     *
     * @param array The float array.
     * @return The new float buffer.
     */
    public static FloatBuffer createFloatBuffer(float[] array) {
        // GLES20 pointer calls need a direct buffer in native byte order; each float takes 4
        // bytes, so 8 floats allocate 32 bytes.
        ByteBuffer buffer = ByteBuffer.allocateDirect(array.length * 4);
        buffer.order(ByteOrder.nativeOrder());
        FloatBuffer floatBuffer = buffer.asFloatBuffer();
        floatBuffer.put(array);
        // put() leaves the position at the end; rewind so GL reads from the first float.
        floatBuffer.position(0);
        return floatBuffer;
    }

    /**
     * Needs a current GL context on this thread. Returns the new id still bound to target, with
     * linear filtering and edge clamping, and throws if any step raised a GL error.
     */
    public static int createTexture(int target) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        int textureId = textures[0];
        GLES20.glBindTexture(target, textureId);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_S,
                GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_T,
                GLES20.GL_CLAMP_TO_EDGE);
        GlUtil.checkGlError("generateTexture");
        return textureId;
    }
}
