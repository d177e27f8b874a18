/*
 * GridLayoutManager subclass whose constructors only pass their arguments on, adding no behaviour
 * of its own.
 */
package com.zalsaria.live.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The lists' grid layout manager.
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Orientation and reverseLayout go straight to GridLayoutManager.
     */
    public CustomGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
