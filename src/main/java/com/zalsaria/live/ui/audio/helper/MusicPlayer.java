/*
 * Wraps one shared media player that plays tracks from the playlist manager's list and reports its
 * state over EventBus. play, pause, resume and stop keep the playing flag in step and post
 * IntHolder(1) or IntHolder(0). switchTrack picks the next track from the stored loop mode, moves
 * the selected mark to it, plays its path and records its id. It then posts a selection event and
 * the track's name. When the player reports that a track has ended, onTrackEnded calls playNext
 * with self set to true, and the loop mode decides where playback goes.
 */
package com.zalsaria.live.ui.audio.helper;

import android.graphics.Bitmap;

import com.zalsaria.live.ads.RandomUtils;
import com.zalsaria.live.data.AudioSettings;
import com.zalsaria.live.ui.anchor.media.MusicItem;
import com.zalsaria.live.ui.anchor.media.MusicPlaylistManager;
import com.zalsaria.live.ui.audio.IntHolder;
import com.zalsaria.live.ui.audio.StringHolder;
import com.zalsaria.live.zego.log.AppLogger;
import com.zego.zegoavkit2.IZegoMediaPlayerCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicPlayer {

    private static final MusicPlayer instance = new MusicPlayer();
    /**
     * The player is created when the class loads and is set up in the private constructor. Any
     * exception during init or while setting the callback is only printed.
     */
    private ZegoMediaPlayer mediaPlayer = new ZegoMediaPlayer();

    private boolean playing;
    private long musicId;

    private MusicPlayer() {
        try {
            mediaPlayer.init(1);
            mediaPlayer.setCallback(new IZegoMediaPlayerCallback() {
                @Override
                public void onPlayStart() {
                    AppLogger.getInstance().info(MusicPlayer.class, "onPlayStart: ");
                }

                @Override
                public void onPlayPause() {
                    AppLogger.getInstance().info(MusicPlayer.class, "onPlayPause: ");
                }

                @Override
                public void onPlayResume() {
                    AppLogger.getInstance().info(MusicPlayer.class, "onPlayResume: ");
                }

                @Override
                public void onPlayStop() {
                    AppLogger.getInstance().info(MusicPlayer.class, "onPlayStop: ");
                }

                @Override
                public void onPlayError(int errorCode) {
                    AppLogger.getInstance().info(MusicPlayer.class, "onPlayError: %s", errorCode);
                }

                @Override
                public void onBufferBegin() {

                }

                @Override
                public void onBufferEnd() {

                }

                @Override
                public void onSeekComplete(int i, long l) {

                }

                @Override
                public void onAudioBegin() {
                    AppLogger.getInstance().info(MusicPlayer.class, "onAudioBegin: ");
                }

                @Override
                public void onPlayEnd() {
                    AppLogger.getInstance().info(MusicPlayer.class, "onPlayEnd: ");
                    // This is the only callback that changes state: when a track ends on its own,
                    // the playlist advances.
                    onTrackEnded();
                }

                @Override
                public void onVideoBegin() {
                    AppLogger.getInstance().info(MusicPlayer.class, "onVideoBegin: ");
                }

                @Override
                public void onLoadComplete() {
                }

                @Override
                public void onProcessInterval(long l) {

                }

                @Override
                public void onSnapshot(Bitmap bitmap) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * playLast selects the previous track instead of the next, and self marks a track that ended
     * on its own rather than a user request. A missing or empty list returns after clearing the
     * flag, without touching the player or posting events.
     */
    private void switchTrack(boolean playLast, boolean self) {
        playing = false;

        List<MusicItem> musicList = MusicPlaylistManager.getInstance().getMusicList();
        if (musicList == null || musicList.size() == 0) {
            return;
        }

        int loopType = AudioSettings.getInstance().getLoopMode();
        AppLogger.getInstance().info(MusicPlayer.class, "loopType: %s ", loopType);

        // Finds the last selected item, then clears every selection mark and saves each item back.
        // If no item is selected, stepping starts from index 0.
        int current = 0;
        for (int i = 0; i < musicList.size(); i++) {
            MusicItem check = musicList.get(i);
            if (check.isSelected()) {
                current = i;
            }
            check.setSelected(false);
            MusicPlaylistManager.getInstance().update(check);
        }

        int next = current;
        // 10000: list loop, 10002: random; otherwise the track repeats when it ended by itself
        if (loopType == 10000) {
            // Stepping wraps around the list. For example, with 4 tracks and index 3 selected,
            // next becomes 0; stepping back from index 0 gives 3.
            if (!playLast) {
                next = current + 1;
                if (next >= musicList.size()) {
                    next = 0;
                }
            } else {
                next = current - 1;
                if (next < 0) {
                    next = musicList.size() - 1;
                }
            }
        } else if (loopType == 10002) {
            next = RandomUtils.randomInRange(0, musicList.size());
        } else if (!self) {
            if (!playLast) {
                next = current + 1;
                if (next >= musicList.size()) {
                    next = 0;
                }
            } else {
                next = current - 1;
                if (next < 0) {
                    next = musicList.size() - 1;
                }
            }
        }

        AppLogger.getInstance().info(MusicPlayer.class, "next: %s ,size: %s", next, musicList.size());
        // The marks were all cleared above, so this item is left as the only one marked in the
        // list. The next call relies on that mark to find its position.
        MusicItem musicItem = musicList.get(next);
        musicItem.setSelected(true);
        MusicPlaylistManager.getInstance().update(musicItem);

        // play stops the current track first, so IntHolder(0) is posted before IntHolder(1).
        play(musicItem.getPath());
        setCurrentMusicId(musicItem.getId());

        EventBus.getDefault().post("EVENT_UPDATE_MUSIC_SELECT");
        EventBus.getDefault().post(new StringHolder(musicItem.getName()));

    }

    public static MusicPlayer getInstance() {
        return instance;
    }

    /**
     * Pass false for a user tap. With true, any mode other than list loop and random replays the
     * current track instead of stepping back.
     */
    public void playPrevious(boolean self) {
        playing = false;
        switchTrack(true, self);
    }

    public long getCurrentMusicId() {
        return musicId;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void onTrackEnded() {
        playNext(true);
    }

    public void playNext(boolean self) {
        playing = false;
        switchTrack(false, self);
    }

    /**
     * Clears the flag and posts IntHolder(0), the same event stopCurrentMusic sends, so listeners
     * cannot tell a pause from a stop by the event alone.
     */
    public void pause() {
        playing = false;
        mediaPlayer.pause();
        EventBus.getDefault().post(new IntHolder(0));
    }

    /**
     * Like play, resume sends IntHolder(1).
     */
    public void resume() {
        playing = true;
        mediaPlayer.resume();
        EventBus.getDefault().post(new IntHolder(1));
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setCurrentMusicId(long musicId) {
        this.musicId = musicId;
    }

    /**
     * The volume is applied to the player and also saved in audio settings; no range check is made
     * here.
     */
    public void setVolume(int volume) {
        mediaPlayer.setVolume(volume);
        AudioSettings.getInstance().setMusicVolume(volume);
    }

    /**
     * The current track is always stopped first, so calling play while a track runs replaces it.
     */
    public void play(String path) {
        stopCurrentMusic();

        playing = true;
        mediaPlayer.start(path, false);
        EventBus.getDefault().post(new IntHolder(1));
    }

    public void stopCurrentMusic() {
        playing = false;
        mediaPlayer.stop();
        EventBus.getDefault().post(new IntHolder(0));
    }

    /** Stops the track and forgets it, as when the playlist has been emptied. */
    public void release() {
        stopCurrentMusic();
        // Resetting the id to 0 means getCurrentMusicId returns 0 until the next track is chosen.
        musicId = 0;
    }
}
