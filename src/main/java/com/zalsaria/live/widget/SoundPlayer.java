/*
 * Plays short sound effects from a SoundPool that loadSounds creates lazily and fills, mapping
 * each position in the given resource array to a loaded sound. playSound and stopSound address
 * sounds by that position, and the stream started for each position is remembered so it can be
 * stopped. release frees the pool, after which loadSounds must run again before anything plays.
 * Playback is skipped while the app's sound-off preference is set.
 */
package com.zalsaria.live.widget;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.SparseIntArray;

import com.zalsaria.live.data.AppPrefs;

public class SoundPlayer {
    private SoundPool.Builder poolBuilder;
    private SoundPool.OnLoadCompleteListener loadListener;
    private SoundPool mSoundPool;
    private SparseIntArray mSoundIds;
    /**
     * Maps a position to the last stream id returned by play; replaying a position overwrites it,
     * so stopSound reaches only the latest stream.
     */
    private final SparseIntArray mStreamIds = new SparseIntArray();

    public void loadSounds(Context context, int[] soundIds) {
        // API 21 and above use the builder with music-stream attributes and at most 10 streams;
        // older versions use the legacy constructor with the same stream limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (poolBuilder == null) {
                poolBuilder = new SoundPool.Builder();
                AudioAttributes.Builder builder = new AudioAttributes.Builder();
                builder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
                poolBuilder.setAudioAttributes(builder.build());
                poolBuilder.setMaxStreams(10);
            }
            if (mSoundPool == null) {
                mSoundPool = poolBuilder.build();
            }
        } else if (mSoundPool == null) {
            mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 10);
        }
        if (loadListener != null) {
            mSoundPool.setOnLoadCompleteListener(loadListener);
        }

        if (mSoundPool != null) {
            if (mSoundIds == null) {
                mSoundIds = new SparseIntArray();
            }
            // Positions restart at 0 on every call, so a second loadSounds overwrites earlier
            // entries rather than appending to them.
            for (int i = 0; i < soundIds.length; i++) {
                mSoundIds.put(i, mSoundPool.load(context, soundIds[i], 1));
            }
        }
    }

    public void playSound(int index, boolean isLoop) {
        if (AppPrefs.getInstance().isSoundOff()) {
            return;
        }

        if (mSoundPool != null
                && index >= 0
                && mSoundIds != null
                && mSoundIds.size() > 0
        ) {
            if (index >= mSoundIds.size()) {
                return;
            }
            // A loop value of -1 repeats until stopped and 0 plays once; both channels play at
            // full volume and normal rate.
            int loop = 0;
            if (isLoop) {
                loop = -1;
            }
            mStreamIds.put(index, mSoundPool.play(mSoundIds.get(index), 1, 1, 0, loop, 1));
        }
    }

    public void playSoundNoLoop(int index) {
        if (AppPrefs.getInstance().isSoundOff()) {
            return;
        }
        playSound(index, false);
    }

    public void release() {
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
        mSoundIds = null;
        mStreamIds.clear();
    }

    public void stopSound(int soundID) {
        if (mSoundPool != null) {
            // Takes a position, not a stream id; a position that was never played maps to stream
            // 0.
            mSoundPool.stop(mStreamIds.get(soundID));
        }
    }
}
