// Stand-in for the FaceUnity beauty SDK demo module (GlUtil): the OpenGL ES version the device offers.
package com.faceunity.gles;

import android.app.ActivityManager;
import android.content.Context;

public class GlUtil {

    public static int getSupportGLVersion(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int version = am == null ? 0x20000 : am.getDeviceConfigurationInfo().reqGlEsVersion;
        return version >= 0x30000 ? 3 : 2;
    }
}
