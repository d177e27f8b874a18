package com.cloud.im.ui.widget;

import android.widget.FrameLayout;

/**
 * Base of KeyboardLayout: a frame laid out under the system bars.
 */
public class FitSystemLayout extends FrameLayout {
    protected FitSystemLayout() {
        super(null);
    }
}
