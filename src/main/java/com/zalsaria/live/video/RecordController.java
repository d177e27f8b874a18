package com.zalsaria.live.video;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Records a video in segments: the record button starts a segment (held down in touch mode, one
 * tap each way in click mode) and stops it; the segments together may last up to
 * {@link #MAX_DURATION} ms, and the last one can be deleted. The buttons around it show and hide
 * with the state; the recording itself is done by the {@link RecordListener}.
 */
public class RecordController implements View.OnTouchListener, View.OnClickListener {
    public static final int MAX_DURATION = 15000;

    public interface RecordListener {
        void onRecordStart();

        void onRecordStop();

        void onDeleteLast();

        void onNextStep(int duration);
    }

    private final RecordProgressLayout progressLayout;
    private final ImageView recordBtn;
    private final ImageView nextBtn;
    private final ImageView deleteBtn;
    private final ImageView closeBtn;
    private final ImageView backBtn;
    private final ViewGroup uploadBtn;
    private final List<Integer> segments = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecordListener listener;
    private boolean recording;
    private long segmentStart;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            int total = getDuration() + current();
            progressLayout.setProgress(total);
            if (total >= MAX_DURATION) {
                stop();
            } else {
                handler.postDelayed(this, 100);
            }
        }
    };

    public RecordController(RecordProgressLayout progressLayout, ImageView recordBtn, ImageView nextBtn, ImageView deleteBtn,
                            ImageView closeBtn, ImageView backBtn, ViewGroup uploadBtn) {
        this.progressLayout = progressLayout;
        this.recordBtn = recordBtn;
        this.nextBtn = nextBtn;
        this.deleteBtn = deleteBtn;
        this.closeBtn = closeBtn;
        this.backBtn = backBtn;
        this.uploadBtn = uploadBtn;
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            start();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            stop();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (recording) {
            stop();
        } else {
            start();
        }
    }

    private int current() {
        return recording ? (int) (SystemClock.uptimeMillis() - segmentStart) : 0;
    }

    private void start() {
        if (recording || getDuration() >= MAX_DURATION) {
            return;
        }
        recording = true;
        segmentStart = SystemClock.uptimeMillis();
        recordBtn.setSelected(true);
        progressLayout.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.GONE);
        uploadBtn.setVisibility(View.GONE);
        nextBtn.setVisibility(View.GONE);
        deleteBtn.setVisibility(View.GONE);
        closeBtn.setVisibility(View.GONE);
        if (listener != null) {
            listener.onRecordStart();
        }
        handler.post(tick);
    }

    private void stop() {
        if (!recording) {
            return;
        }
        int length = Math.min(current(), MAX_DURATION - getDuration());
        recording = false;
        handler.removeCallbacks(tick);
        recordBtn.setSelected(false);
        segments.add(length);
        int total = getDuration();
        progressLayout.setProgress(total);
        progressLayout.addMark(total);
        deleteBtn.setVisibility(View.VISIBLE);
        closeBtn.setVisibility(View.VISIBLE);
        // A video must last more than five seconds before it can go on.
        nextBtn.setVisibility(total > 5000 ? View.VISIBLE : View.GONE);
        if (listener != null) {
            listener.onRecordStop();
        }
    }

    /** The activity left the screen: a running segment ends and the button waits. */
    public void pause() {
        stop();
        recordBtn.setEnabled(false);
    }

    public void resume() {
        recordBtn.setEnabled(true);
    }

    public void nextStep() {
        stop();
        if (listener != null) {
            listener.onNextStep(getDuration());
        }
    }

    public void deleteLast() {
        if (recording || segments.isEmpty()) {
            return;
        }
        segments.remove(segments.size() - 1);
        progressLayout.removeLastMark();
        progressLayout.setProgress(getDuration());
        if (listener != null) {
            listener.onDeleteLast();
        }
    }

    /** The length of the finished segments, in ms. */
    public int getDuration() {
        int total = 0;
        for (int length : segments) {
            total += length;
        }
        return total;
    }
}
