/*
 * Sets each ViewPager page's alpha from its offset. Pages more than one page away get mMinAlpha,
 * and pages within one page fade linearly from mMinAlpha at ±1 up to full opacity at 0.
 */
package com.zalsaria.live.ui.me.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * @description 横向滑动PageView透明度改变
 */
public class AlphaPageTransformer implements ViewPager.PageTransformer {
    private static final float DEFAULT_MIN_ALPHA = 1.0f;
    /**
     * Lowest alpha a page reaches. While it stays at 1.0, every branch of transformPage yields
     * full opacity.
     */
    private float mMinAlpha = DEFAULT_MIN_ALPHA;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // 屏幕左侧
            view.setAlpha(mMinAlpha);
        } else if (position <= 1) { // [-1,1]
            if (position < 0) {
                // For a page entering from the left, alpha rises with position. For example, with
                // a minimum of 0.5 at position -0.5 it gives 0.5 + 0.5 × 0.5 = 0.75.
                float factor = mMinAlpha + (1.0f - mMinAlpha) * (position + 1);
                view.setAlpha(factor);
            } else {
                float factor = mMinAlpha + (1.0f - mMinAlpha) * (1 - position);
                view.setAlpha(factor);
            }
        } else { // (1,+Infinity]
            // 屏幕右侧
            view.setAlpha(mMinAlpha);
        }
    }
}
