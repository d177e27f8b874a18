/*
 * Records AMR voice clips while the view is pressed: ACTION_DOWN starts, ACTION_UP stops and keeps
 * the clip, and ACTION_CANCEL stops and discards it. The recorder, output file and start time hold
 * the recording's state, and a non-null recorder marks a recording in progress. The shared
 * IMInputView.voiceRecording flag is raised only after recording really starts and lowered when it
 * stops.
 */
package com.cloud.im.ui.voice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.cloud.im.ui.widget.input.IMInputView;

import java.io.File;

/**
 * Hold-to-talk area of the chat input: recording runs while it is pressed and a recording of at
 * least one second is handed on (AMR file in the cache folder, duration in seconds).
 */
public class IMVoiceRecorderView extends FrameLayout {

    public interface RecordCallback {
        void onRecorded(String path, int duration);
    }

    private RecordCallback recordCallback;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public IMVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecordCallback(RecordCallback callback) {
        this.recordCallback = callback;
    }

    public boolean hasPermission() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on ACTION_DOWN claims the gesture, so the matching UP or CANCEL arrives
        // here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                return true;
            case MotionEvent.ACTION_UP:
                stop(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                stop(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void start() {
        // Ignores a second start during a recording and does nothing without microphone
        // permission; no permission is requested here.
        if (recorder != null || !hasPermission()) {
            return;
        }
        // The millisecond timestamp in the name gives each clip its own file in the cache folder.
        file = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, output format, encoder, output file, then
            // prepare and start. Any failure releases it and leaves no recording in progress.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
            IMInputView.voiceRecording = true;
        } catch (Exception e) {
            recorder.release();
            recorder = null;
        }
    }

    /** Stops recording; a kept recording of one second or more goes to the callback. */
    public void stop(boolean keep) {
        if (recorder == null) {
            return;
        }
        // Duration is counted in whole seconds, truncated: a 1.9 s press gives 1 and is kept,
        // while a 0.9 s press gives 0 and is deleted.
        int duration = (int) ((System.currentTimeMillis() - startTime) / 1000);
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, such
            // as after a very short press; the clip is then discarded.
            recorder.stop();
        } catch (RuntimeException e) {
            keep = false;
        }
        // The recorder is released and cleared in every case, so the next press can start afresh.
        recorder.release();
        recorder = null;
        IMInputView.voiceRecording = false;
        if (keep && duration >= 1 && recordCallback != null) {
            recordCallback.onRecorded(file.getAbsolutePath(), duration);
        } else {
            // Discarded clips, clips that are too short and clips with no callback set are all
            // deleted from the cache.
            file.delete();
        }
    }

    public void cancel() {
        // Behaves like a cancelled gesture: it stops recording and deletes the clip.
        stop(false);
    }
}
