package com.cloud.im.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Built with the context and attributes it is inflated with.
 */
public class IMGuideLayout extends FrameLayout {
    public IMGuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
