package com.cloud.im.ui.widget.liveinput;

/**
 * The emoji picked on the room's emoji panel (emojiId counts across pages).
 */
public interface EmojiPanelCallback {
    void onEmojiSelected(int seatId, String emoji, int emojiId);
}
