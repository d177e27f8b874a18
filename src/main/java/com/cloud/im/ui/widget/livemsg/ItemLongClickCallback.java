/*
 * Receives row long presses, with the same arguments as item taps.
 */
package com.cloud.im.ui.widget.livemsg;

import android.view.View;

import com.cloud.im.audioroom.LiveMessage;

public interface ItemLongClickCallback {
    void onItemLongClick(View view, String action, LiveMessage msg, int position);
}
