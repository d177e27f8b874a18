package com.zalsaria.live.helper;

import android.media.MediaPlayer;

/**
 * Lazy singleton through the holder class; class initialization makes creation thread-safe. The
 * player is created once and never replaced.
 */
public final class AudioPlayerManager {
    private MediaPlayer player;

    public static AudioPlayerManager getInstance() {
        return InstanceHolder.instance;
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    /**
     * Acts only while playing. Exceptions from a player in the wrong state are caught and printed.
     */
    public void release() {
        try {
            if (player.isPlaying()) {
                player.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like release, this does nothing unless the player is currently playing.
     */
    public void reset() {
        try {
            if (player.isPlaying()) {
                player.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AudioPlayerManager() {
        player = new MediaPlayer();
    }

    private static class InstanceHolder {
        private static final AudioPlayerManager instance = new AudioPlayerManager();
    }
}
