/*
 * Draws the text at the centre with eight bars mirrored on each side. While waving, the step
 * Runnable raises phase every 150 ms and redraws, so each bar's height cycles through four levels.
 * startWave and playWave begin that loop, stopWave ends it and draws every bar at the lowest
 * height, and resetWave also clears phase and text.
 */
package com.zalsaria.live.ui.me.record.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The recording time between two rows of bars that move while recording or playing.
 */
public class LineWaveVoiceView extends View {
    /**
     * Bars on each side of the text.
     */
    private static final int BARS = 8;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private boolean waving;
    /**
     * Only (i + phase) % 4 is used, so each bar repeats every four steps.
     */
    private int phase;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (waving) {
                phase++;
                invalidate();
                // The chain ends when stopWave clears waving and removes the pending post.
                postDelayed(this, 150);
            }
        }
    };

    public LineWaveVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.rgb(255, 92, 141));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void startWave() {
        // The guard keeps a second step from being posted, which would double the speed.
        if (!waving) {
            waving = true;
            post(step);
        }
    }

    /**
     * Playing shows the same motion as recording.
     */
    public void playWave() {
        startWave();
    }

    public void stopWave() {
        waving = false;
        removeCallbacks(step);
        invalidate();
    }

    public void resetWave() {
        stopWave();
        phase = 0;
        text = "";
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Half the text width plus an 8 px gap; with empty text only the gap remains.
        float textHalf = textPaint.measureText(text) / 2 + 8;
        // The space from the gap to the edge is split into BARS bar-plus-gap pairs. With a width
        // of 400 and text 84 wide, centerX is 200, textHalf is 50 and barWidth is 150/16 = 9.375.
        float barWidth = Math.max(1, (centerX - textHalf) / (BARS * 2));
        for (int i = 0; i < BARS; i++) {
            // This is half a bar's height. While waving it is 1 to 4 tenths of the view height,
            // e.g. i 0 at phase 5 gives 1 + 5 % 4 = 2 tenths; when stopped it is 1 tenth.
            float height = waving ? (1 + (i + phase) % 4) * getHeight() / 10f : getHeight() / 10f;
            // Each bar sits two bar widths further out, leaving a gap as wide as a bar.
            float offset = textHalf + i * barWidth * 2;
            canvas.drawRect(centerX - offset - barWidth, centerY - height, centerX - offset, centerY + height, barPaint);
            canvas.drawRect(centerX + offset, centerY - height, centerX + offset + barWidth, centerY + height, barPaint);
        }
        // Moving the baseline down by half of ascent plus descent centres the text vertically.
        canvas.drawText(text, centerX, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
