package com.cloud.im.ui.widget;

import android.widget.FrameLayout;

/**
 * The protected no-argument constructor hands FrameLayout a null context.
 */
public class IMGuideLayout extends FrameLayout {
    protected IMGuideLayout() {
        super(null);
    }
}
