package com.zalsaria.live.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The bar above the record button: the recorded length against the longest allowed, with a mark
 * where each segment ends. The bar is the {@link RecordProgressBar} child of this layout.
 */
public class RecordProgressLayout extends FrameLayout {
    private RecordProgressBar progressBar;

    public RecordProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private RecordProgressBar bar() {
        if (progressBar == null) {
            progressBar = findViewById(com.zalsaria.live.R.id.record_progress_bar);
            progressBar.setMax(RecordController.MAX_DURATION);
        }
        return progressBar;
    }

    public void setProgress(int duration) {
        bar().setProgress(duration);
    }

    /** Marks the end of a segment at the given recorded length. */
    public void addMark(int duration) {
        bar().addMark(duration / (float) RecordController.MAX_DURATION);
    }

    public void removeLastMark() {
        bar().removeLastMark();
    }
}
