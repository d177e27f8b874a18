/*
 * Receives row taps with action name, message and bound position.
 */
package com.cloud.im.ui.widget.livemsg;

import android.view.View;

import com.cloud.im.audioroom.LiveMessage;

public interface ItemClickCallback {
    void onItemClick(View view, String action, LiveMessage msg, int position);
}
