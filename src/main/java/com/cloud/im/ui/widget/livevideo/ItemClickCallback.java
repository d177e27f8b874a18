/*
 * Receives taps from row holders with the view, action string, message and bound position.
 */
package com.cloud.im.ui.widget.livevideo;

import android.view.View;

import com.cloud.im.message.entity.IMMessage;

public interface ItemClickCallback {
    void onItemClick(View itemView,  String action, IMMessage message, int position);
}
