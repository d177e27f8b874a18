/*
 * Lazily created singleton wrapping at most one MediaRecorder. start ends any running recording,
 * then records from the microphone to the path last given to setOutputFile. stop ends and releases
 * the recorder.
 */
package com.zalsaria.live.ui.me.record.audio;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * Records the voice intro to an AAC file: setOutputFile, then start, then stop.
 */
public class AudioRecordManager {
    private static AudioRecordManager instance;
    private MediaRecorder recorder;
    private String outputFile;

    public static synchronized AudioRecordManager getInstance() {
        if (instance == null) {
            instance = new AudioRecordManager();
        }
        return instance;
    }

    public void setOutputFile(String outputFile) {
        this.outputFile = outputFile;
    }

    public void start() throws IOException {
        // The earlier recording is closed first, so its file is complete even when the new one
        // uses the same path.
        stop();
        recorder = new MediaRecorder();
        // MediaRecorder requires this order: source, then output format, then encoder and output
        // file; it throws IllegalStateException otherwise.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(outputFile);
        // A failing prepare throws IOException to the caller; the recorder stays set until the
        // next stop or start releases it.
        recorder.prepare();
        recorder.start();
    }

    public void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // stopped before any sound was taken: the file is left empty
        }
        // Released even when stop threw.
        recorder.release();
        recorder = null;
    }
}
