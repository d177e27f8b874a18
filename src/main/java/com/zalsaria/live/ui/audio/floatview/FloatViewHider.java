/*
 * Removes a view from the screen in two steps. If its parent is a ViewGroup, the view is taken out
 * of that layout; otherwise, if it is still attached, it is removed from its window through the
 * application's WindowManager. Either way it ends as GONE, and null is ignored.
 */
package com.zalsaria.live.ui.audio.floatview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Takes a floating view off the screen, wherever it was put: an overlay window or an activity.
 */
public class FloatViewHider {

    private static final FloatViewHider INSTANCE = new FloatViewHider();

    public static FloatViewHider getInstance() {
        return INSTANCE;
    }

    public void hideFloatView(View view) {
        if (view == null) {
            return;
        }
        // A view added straight to WindowManager has a window root as parent, not a ViewGroup, so
        // it falls to the second branch.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        } else if (view.isAttachedToWindow()) {
            WindowManager windowManager = (WindowManager) view.getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            // Removed at once rather than later, so the same view can be added elsewhere right
            // after.
            windowManager.removeViewImmediate(view);
        }
        // Set even when the view was attached nowhere.
        view.setVisibility(View.GONE);
    }
}
