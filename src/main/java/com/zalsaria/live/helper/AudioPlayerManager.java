package com.zalsaria.live.helper;

import android.media.MediaPlayer;

/**
 * Lazy singleton through the holder class; class initialization makes creation thread-safe. The
 * player is replaced with a new one when released.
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
     * Releases the player and creates a fresh one. Exceptions from a player in the wrong state are caught and printed.
     */
    public void release() {
        try {
            player.release();
            player = new MediaPlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the player in whatever state it is in.
     */
    public void reset() {
        try {
            player.reset();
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
