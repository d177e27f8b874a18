// Stand-in for SVGAPlayer (SVGAImageView): an image view that renders no vector animation; a
// started animation reports its loops as done on the next frame (an endless one, loops below 0,
// reports a repeat then and every second after), and stopping reports a pause.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {
    private int loops;
    private SVGACallback callback;
    private boolean animating;
    private final Runnable finish = this::finishAnimation;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        // the stand-in draws no frames, so the item is not kept
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        stopAnimation(false);
        animating = true;
        post(finish);
    }

    private void finishAnimation() {
        if (!animating) {
            return;
        }
        if (loops < 0) {
            // endless: each second of the clock is one more loop
            if (callback != null) {
                callback.onRepeat();
            }
            postDelayed(finish, 1000);
            return;
        }
        animating = false;
        if (callback != null) {
            callback.onStep(0, 1.0);
            callback.onFinished();
        }
    }

    public void stopAnimation() {
        stopAnimation(true);
    }

    public void stopAnimation(boolean clear) {
        removeCallbacks(finish);
        if (animating) {
            animating = false;
            if (callback != null) {
                callback.onPause();
            }
        }
        if (clear) {
            setImageDrawable(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(true);
    }
}
