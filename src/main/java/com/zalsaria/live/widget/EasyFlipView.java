package com.zalsaria.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A card with two faces, its two children: the first is the back shown at start, the second the
 * front; {@link #flip()} turns the card over.
 */
public class EasyFlipView extends FrameLayout {
    private static final long DURATION = 400;
    private boolean frontShown;

    public EasyFlipView(Context context) {
        super(context);
    }

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showFace(false);
    }

    private void showFace(boolean front) {
        if (getChildCount() < 2) {
            return;
        }
        getChildAt(0).setVisibility(front ? GONE : VISIBLE);
        getChildAt(1).setVisibility(front ? VISIBLE : GONE);
    }

    public boolean isFrontShown() {
        return frontShown;
    }

    /** Turns the card half way, swaps the faces and turns it back. */
    public void flip() {
        frontShown = !frontShown;
        animate().rotationY(90).setDuration(DURATION / 2).withEndAction(() -> {
            showFace(frontShown);
            setRotationY(-90);
            animate().rotationY(0).setDuration(DURATION / 2).start();
        }).start();
    }
}
