/*
 * Draws an arc starting at 12 o'clock and sweeping clockwise by current/max of a full circle.
 * While running, the tick Runnable is posted on the view's own message queue each second. Each
 * tick raises the current count, redraws, reports to the listener and either posts itself again or
 * stops at the maximum. start and stop post and remove that Runnable; the two setters change the
 * counts directly without touching the ticking.
 */
package com.zalsaria.live.ui.me.record.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills over the playing time of the voice intro: one step a second once started,
 * up to the maximum in seconds, telling its listener of each step and of the end.
 */
public class CircleProgressView extends View {
    /**
     * Stroke paint; its 6 dp width is set in the constructor.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Maximum in seconds; at 0 or below, progress stays 0 and no arc is drawn.
     */
    private int durationSecondsMax;
    private int durationSecondsCurrent;
    private boolean running;
    private ProgressListener progressListener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // Raised before the check, so the first tick a second after start counts 1. With a
            // maximum of 15, the fifteenth tick reports 1.0 to onProgress and then onFinish.
            durationSecondsCurrent++;
            invalidate();
            float progress = getProgress();
            if (progressListener != null) {
                progressListener.onProgress(progress);
            }
            // Uses >= so a count already past the maximum, set through the setter, ends at the
            // next tick.
            if (durationSecondsCurrent >= durationSecondsMax) {
                running = false;
                if (progressListener != null) {
                    progressListener.onFinish(progress);
                }
            } else {
                // Reposts itself only while below the maximum.
                postDelayed(this, 1000);
            }
        }
    };

    public interface ProgressListener {
        void onProgress(float progress);

        void onFinish(float progress);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.rgb(255, 92, 141));
    }

    public void setDurationSecondsMax(int seconds) {
        durationSecondsMax = seconds;
        invalidate();
    }

    /**
     * Does not start or stop ticking; call start after setting 0 to fill the ring again from
     * empty.
     */
    public void setDurationsecondscurrent(int seconds) {
        durationSecondsCurrent = seconds;
        invalidate();
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    public void start() {
        // Removing first keeps at most one tick pending, so calling start twice does not double
        // the speed.
        removeCallbacks(tick);
        // start does not reset the count; it continues from the current value.
        running = true;
        postDelayed(tick, 1000);
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
    }

    public boolean isRunning() {
        return running;
    }

    private float getProgress() {
        // Clamped to 1. For example, 5 of 20 seconds gives 0.25, a 90 degree sweep.
        return durationSecondsMax <= 0 ? 0 : Math.min(1f, durationSecondsCurrent / (float) durationSecondsMax);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by half the stroke width so the outer edge of the ring stays inside the view.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // -90 degrees is the top of the circle; a positive sweep goes clockwise.
        canvas.drawArc(bounds, -90, 360 * getProgress(), false, paint);
    }
}
