// Stand-in for the FaceUnity beauty SDK demo module (OnFUControlListener): receives the beauty
// values chosen on the control panel.
package com.faceunity;

public interface OnFUControlListener {
    void onBeautyParamChanged(String name, float value);
}
