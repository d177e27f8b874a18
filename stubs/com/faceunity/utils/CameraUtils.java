// Stand-in for the FaceUnity beauty SDK demo module (CameraUtils): camera facts; the usual front
// camera sensor orientation, as there is no camera here.
package com.faceunity.utils;

public class CameraUtils {

    public static int getFrontCameraOrientation() {
        return 270;
    }
}
