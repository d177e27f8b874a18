// Stand-in for the FaceUnity beauty SDK demo module (Camera1Renderer): the camera renderer the app
// creates; see BaseCameraRenderer.
package com.faceunity.renderer;

import android.app.Activity;
import android.opengl.GLSurfaceView;

public class Camera1Renderer extends BaseCameraRenderer {

    public Camera1Renderer(Activity activity, GLSurfaceView glSurfaceView, OnRendererStatusListener listener) {
        super(activity, glSurfaceView, listener);
    }
}
