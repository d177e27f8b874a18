/*
 * A FrameLayout holding three guide layouts and an animator. When the view leaves the window it
 * stops and drops the animator, then hides all three layouts.
 */
package com.zalsaria.live.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zalsaria.live.databinding.GuideViewBinding;

public class GuideView extends FrameLayout {

    private GuideViewBinding binding;

    private ValueAnimator animator;

    /**
     * Sets the click, horizontal and vertical layouts to INVISIBLE, so they keep their space. Does
     * nothing while no binding exists.
     */
    private void hideAllLayouts() {
        if (binding == null) {
            return;
        }
        binding.clClick.setVisibility(View.INVISIBLE);
        binding.clHorizontal.setVisibility(View.INVISIBLE);
        binding.clVertical.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling while the listeners are still attached lets them receive the cancel
        // callbacks. Nulling the field afterwards means a later attach starts with no animator.
        if (animator != null) {
            animator.cancel();
            animator.removeAllListeners();
            animator = null;
        }

        hideAllLayouts();
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
