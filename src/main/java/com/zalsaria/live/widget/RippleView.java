/*
 * Draws RINGS copies of one drawable, each sized and faded by a shared animation progress, so
 * rings seem to spread from the centre. startRipple drives mProgress from 0 to 1 over DURATION,
 * repeating forever, and every update invalidates the view; onDraw offsets each ring by a third of
 * the cycle. stopRipple, which also runs on detach, cancels the animator and sets it to null, and
 * onDraw reads a null animator as off.
 */
package com.zalsaria.live.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

/**
 * Rings that grow out of the centre and fade, drawn with the drawable given to setResource;
 * the call screens run it behind the avatar while a call is ringing.
 */
public class RippleView extends View {
    private static final int RINGS = 3;
    private static final long DURATION = 2400L;

    private Drawable mDrawable;
    private ValueAnimator mAnimator;
    private float mProgress;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResource(int resId) {
        mDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void startRipple() {
        // Cancels any running animator first, so repeated starts never leave two animators writing
        // mProgress.
        stopRipple();
        setVisibility(VISIBLE);
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public void stopRipple() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mProgress = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRipple();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDrawable == null || mAnimator == null) return;
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        // The largest ring touches the shorter side: on a 200 x 120 view, cx is 100, cy is 60 and
        // max is 60.
        int max = Math.min(cx, cy);
        for (int i = 0; i < RINGS; i++) {
            // Ring i lags by i/3 of a cycle: at progress 0.8 the three rings get 0.8, 0.133 and
            // 0.467, wrapping at 1.
            float f = (mProgress + (float) i / RINGS) % 1f;
            int r = (int) (max * f);
            mDrawable.setBounds(cx - r, cy - r, cx + r, cy + r);
            // Alpha falls linearly as the ring grows: f of 0.5 gives alpha 127, and a ring at full
            // size is transparent.
            mDrawable.setAlpha((int) (255 * (1f - f)));
            mDrawable.draw(canvas);
        }
    }
}
