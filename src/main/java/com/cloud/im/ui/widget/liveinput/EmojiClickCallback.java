package com.cloud.im.ui.widget.liveinput;

import android.view.View;

/**
 * A tap on one emoji of an emoji page.
 */
public interface EmojiClickCallback {
    void onAction(int page, View itemView, String action, String emoji, int position);
}
