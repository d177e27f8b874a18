/*
 * Lazily created singleton wrapping at most one MediaPlayer. play first stops any current
 * playback, firing onStop on the previous callback, then prepares and starts the new file.
 * getDuration probes a file with its own throwaway player, so it never touches playback.
 */
package com.zalsaria.live.ui.me.record.audio;

import android.media.MediaPlayer;

/**
 * Plays a recorded voice intro; one file at a time.
 */
public class AudioPlayer {
    /**
     * Created on the first getInstance call, under the class lock.
     */
    private static AudioPlayer instance;
    private MediaPlayer player;
    /**
     * Callback of the latest play; stop reports onStop to it.
     */
    private PlayCallback callback;

    public interface PlayCallback {
        void onStart();

        void onStop();

        void onComplete();
    }

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    /** Duration of the file in milliseconds, 0 when it cannot be read. */
    public static int getDuration(String path) {
        // A separate player so a probe never disturbs playback; it is released in finally on both
        // success and failure.
        MediaPlayer probe = new MediaPlayer();
        try {
            probe.setDataSource(path);
            probe.prepare();
            return probe.getDuration();
        } catch (Exception e) {
            // A missing or unreadable file gives 0 instead of an exception.
            return 0;
        } finally {
            probe.release();
        }
    }

    /** Plays path; onError runs when the file cannot be played. */
    public void play(String path, PlayCallback callback, Runnable onError) {
        // The previous callback receives onStop before it is replaced.
        stop();
        this.callback = callback;
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // Releases before onComplete, so the callback may call play again at once; a later
            // stop then finds no player and sends no onStop.
            player.setOnCompletionListener(mp -> {
                release();
                callback.onComplete();
            });
            // prepare is synchronous, so play blocks its calling thread until the file is ready.
            player.prepare();
            player.start();
            callback.onStart();
        } catch (Exception e) {
            // On failure the player is released and only onError runs; onStart and onStop are not
            // called.
            release();
            onError.run();
        }
    }

    public void stop() {
        if (player != null) {
            // With nothing playing, stop calls nothing, onStop included.
            player.stop();
            release();
            if (callback != null) {
                callback.onStop();
            }
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
