/*
 * Adds nothing to LinearLayoutManager: both constructors pass their arguments straight to the
 * matching superclass constructor, so items are laid out exactly as LinearLayoutManager lays them
 * out.
 */
package com.zalsaria.live.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The lists' linear layout manager.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
