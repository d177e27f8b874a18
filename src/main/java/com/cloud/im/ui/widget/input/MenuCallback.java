package com.cloud.im.ui.widget.input;

/**
 * The chat input bar's menu buttons.
 */
public interface MenuCallback {
    void onGiftClick();

    void onCameraClick();

    void onPhotoClick();

    void onVoiceCallClick();

    void onVideoCallClick();
}
