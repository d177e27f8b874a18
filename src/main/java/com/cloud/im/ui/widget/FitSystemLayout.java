package com.cloud.im.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of KeyboardLayout: a frame laid out under the system bars.
 */
public class FitSystemLayout extends FrameLayout {
    public FitSystemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
