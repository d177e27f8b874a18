// Stand-in for the FaceUnity beauty SDK demo module (BeautyControlView): the beauty control panel;
// it shows or hides itself and hands the stored beauty values to the renderer.
package com.faceunity.fulive.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.faceunity.OnFUControlListener;
import com.faceunity.param.BeautyParams;

public class BeautyControlView extends FrameLayout {
    private static final String[] PARAMS = {"blur_level", "color_level", "red_level", "eye_bright", "cheek_thinning", "eye_enlarging"};
    private OnFUControlListener listener;

    public BeautyControlView(Context context) {
        this(context, null);
    }

    public BeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFUControlListener(OnFUControlListener listener) {
        this.listener = listener;
    }

    /** Hands every stored beauty value to the renderer. */
    public void updateViewState() {
        if (listener == null) {
            return;
        }
        for (String name : PARAMS) {
            listener.onBeautyParamChanged(name, BeautyParams.getInstance().get(name, 0f));
        }
    }

    public void onResume() {
        updateViewState();
    }

    public void onSaved() {
        updateViewState();
    }

    public void showBottomLayoutAnimator() {
        setVisibility(VISIBLE);
    }

    public void hideBottomLayoutAnimator() {
        setVisibility(GONE);
    }
}
