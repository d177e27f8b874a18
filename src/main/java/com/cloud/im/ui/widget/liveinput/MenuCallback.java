package com.cloud.im.ui.widget.liveinput;

/**
 * The room input bar's buttons. States: 0 on, 1 off (mic, speaker, music); the emoji failure
 * reports the emoji state that refused it.
 */
public interface MenuCallback {
    void onMicToggle(int micState);

    void onEmojiFail(int emojiState);

    void onGiftClick();

    void onSpeakerToggle(int speakerState);

    void onMusicClick(int musicState);

    void onShareClick();
}
