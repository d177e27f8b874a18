/*
 * Infers keyboard show and hide from where the watched view sits in the window after each layout
 * pass, and reports through the listener's state codes. The first layout with the view visible
 * fixes the base position. A later position above it means shown, and a return to it means hidden.
 * A skip flag and a counted delayed hide adjust when the hidden state is reported.
 */
package com.cloud.im.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class KeyboardLayout extends FitSystemLayout {
    private View watchedView;
    private int baseHeight;
    private boolean keyboardReady;
    private boolean keyboardVisible;
    private boolean skipNextLayout;
    private boolean pendingHide;
    private int hideFrameCount;
    private int hideDelayFrames;
    private KeyboardStateListener stateListener;
    private int[] viewLocation = new int[2];

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (watchedView == null) {
            return;
        }
        watchedView.getLocationInWindow(viewLocation);
        int currentHeight = viewLocation[1];
        if (!keyboardReady && watchedView.getVisibility() == View.VISIBLE) {
            keyboardReady = true;
            baseHeight = currentHeight;
            if (null != stateListener) {
                stateListener.onStateChanged(-1);
            }
        }
        // Fires on every pass while the view stays above base, not only on the change.
        if (keyboardReady && !pendingHide && baseHeight > currentHeight) {
            keyboardVisible = true;
            if (null != stateListener) {
                stateListener.onStateChanged(-3);
            }
        }
        if (keyboardReady && keyboardVisible && baseHeight == currentHeight) {
            // When set, one return to base is absorbed by clearing the flag instead of reporting a
            // hide.
            if (!skipNextLayout) {
                keyboardVisible = false;
                if (null != stateListener) {
                    stateListener.onStateChanged(-2);
                }
            } else {
                skipNextLayout = false;
            }
        }
        if (pendingHide) {
            // Counts layout passes: with a delay of 2, passes 1 and 2 wait, and the third reports
            // -2 and resets the count.
            if (++hideFrameCount > hideDelayFrames) {
                if (null != stateListener) {
                    stateListener.onStateChanged(-2);
                }
                pendingHide = false;
                hideFrameCount = 0;
            }
        }
    }

    /**
     * States: -1 first layout of the watched view, -3 view moved up, -2 view back at its base position.
     */
    public interface KeyboardStateListener {
        void onStateChanged(int state);
    }
}
