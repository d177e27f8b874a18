/*
 * Persists the music player's loop mode and volume as two integers in their own preferences file,
 * read and written through BasePrefs.
 */
package com.zalsaria.live.data;

/**
 * The room music player's settings: loop mode and volume.
 */
public class AudioSettings extends BasePrefs {
    private static final AudioSettings instance = new AudioSettings("com.zalsaria.live.AUDIO_SETTINGS");

    private AudioSettings(String prefName) {
        super(prefName);
    }

    public static AudioSettings getInstance() {
        return instance;
    }

    public int getLoopMode() {
        // 10000 is returned whenever no loop mode has been stored yet.
        return getInt("loop_mode", 10000);
    }

    public void setLoopMode(int mode) {
        putInt("loop_mode", mode);
    }

    /** Music volume, 0 to 100. */
    public int getMusicVolume() {
        // Defaults to 50. putInt stores the value as given, so callers must keep it within 0 to
        // 100.
        return getInt("music_volume", 50);
    }

    public void setMusicVolume(int volume) {
        putInt("music_volume", volume);
    }
}
