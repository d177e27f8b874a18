/*
 * A LinearLayoutManager whose smooth scrolls run at a speed tied to screen density. Each
 * smoothScrollToPosition call builds a fresh LinearSmoothScroller with an overridden per-pixel
 * speed, aims it at the target position and starts it through the layout manager.
 */
package com.zalsaria.live.ui.me.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @description 顺畅的linearlayoutmanager
 */
public class SmoothScrollLayoutManager extends LinearLayoutManager {

    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    public SmoothScrollLayoutManager(Context context, int orientation,
                                     boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(
            RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            // This returns the milliseconds it takes to
            // scroll one pixel.
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Time per pixel is 150 divided by the screen dpi. For example, 150 / 480 ≈ 0.31
                // ms per pixel, so a 1000-pixel scroll takes about 310 ms, and a lower-dpi screen
                // spends more time per pixel.
                return 150f / displayMetrics.densityDpi; // 不同机型体验不同
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
