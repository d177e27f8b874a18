/*
 * Wraps MediaPlayer so that one clip plays at a time across the app: the static instance holds the
 * player started last, and start stops the previous one before it prepares its own source
 * asynchronously. Preparation, completion and errors arrive through MediaPlayer listeners. These
 * set the shared playing flag, drive the speaker animation through animate and report to the
 * PlayCallback. finish is the common teardown for every end path, and getDuration reads a clip's
 * length without playing it.
 */
package com.cloud.im.ui.voice;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.VoiceMessageEntity;

import java.util.HashMap;

/**
 * Plays one voice clip at a time: a chat voice message (its local file, animating the row's
 * speaker icon) or a url. Starting a clip stops the one playing.
 */
public class VoicePlayer {
    /**
     * The player started last, or a blank one made by getInstance; start replaces it and stops the
     * one it replaces.
     */
    public static VoicePlayer instance;
    /**
     * Shared by all players: set true once a clip is prepared and playing, cleared by finish.
     */
    public static boolean playing;

    public interface PlayCallback {
        void onStart();

        void onComplete();

        void onStop();
    }

    /**
     * Non-null from the moment start creates it until stopPlayer releases it, so stop treats a
     * clip that is still preparing as one to stop.
     */
    private MediaPlayer player;
    private String source;
    private ImageView image;
    private PlayCallback callback;

    public VoicePlayer() {
    }

    public VoicePlayer(Context context, IMMessage message, ImageView image) {
        this.image = image;
        if (message != null && message.extensionData instanceof VoiceMessageEntity) {
            source = ((VoiceMessageEntity) message.extensionData).localPath;
        }
    }

    public static VoicePlayer getInstance() {
        if (instance == null) {
            instance = new VoicePlayer();
        }
        return instance;
    }

    /** Length of the clip at url in ms, 0 when it cannot be read. */
    public static int getDuration(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // An http(s) source goes through the overload that takes request headers (none here)
            // and is read over the network; anything else is taken as a local path.
            if (url.startsWith("http")) {
                retriever.setDataSource(url, new HashMap<>());
            } else {
                retriever.setDataSource(url);
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata is the length in ms as text; a missing value gives 0, and a non-numeric
            // value or a null url throws and is caught as 0.
            return value == null ? 0 : Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        } finally {
            // release is wrapped too, so a failure there cannot replace the value already being
            // returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Plays the voice message this player was made for. */
    public void play() {
        start(null);
    }

    public void play(String url, PlayCallback callback, Runnable onPrepared) {
        this.source = url;
        this.callback = callback;
        start(onPrepared);
    }

    private void start(final Runnable onPrepared) {
        // Stopping the previous player fires its onStop if it had a MediaPlayer, before this one
        // takes the slot.
        if (instance != null && instance != this) {
            instance.stop();
        }
        instance = this;
        stopPlayer();
        // With no source the old MediaPlayer is already released, but nothing starts and no
        // callback fires.
        if (source == null || source.isEmpty()) {
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(source);
            player.setOnPreparedListener(mp -> {
                mp.start();
                playing = true;
                animate(true);
                if (onPrepared != null) onPrepared.run();
            });
            player.setOnCompletionListener(mp -> {
                finish();
                if (callback != null) callback.onComplete();
            });
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener and the callback gets onStop instead of onComplete.
            player.setOnErrorListener((mp, what, extra) -> {
                finish();
                if (callback != null) callback.onStop();
                return true;
            });
            // onStart fires before preparation and so precedes the audio; playback itself begins
            // in the prepared listener.
            if (callback != null) callback.onStart();
            player.prepareAsync();
        } catch (Exception e) {
            finish();
            if (callback != null) callback.onStop();
        }
    }

    public void stop() {
        // Read before finish nulls the player, so onStop is reported only when there was something
        // to stop.
        boolean wasPlaying = player != null;
        finish();
        if (wasPlaying && callback != null) {
            callback.onStop();
        }
    }

    private void finish() {
        stopPlayer();
        playing = false;
        animate(false);
    }

    private void stopPlayer() {
        if (player != null) {
            try {
                // stop throws IllegalStateException while the player is still preparing; it is
                // ignored so that release still runs.
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }

    private void animate(boolean run) {
        if (image == null) return;
        Drawable drawable = image.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            // Stopping alone would leave the current frame showing; selecting frame 0 resets the
            // icon to its idle look.
            if (run) {
                ((AnimationDrawable) drawable).start();
            } else {
                ((AnimationDrawable) drawable).stop();
                ((AnimationDrawable) drawable).selectDrawable(0);
            }
        }
    }
}
