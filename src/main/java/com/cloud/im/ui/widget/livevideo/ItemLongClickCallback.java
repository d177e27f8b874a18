/*
 * Gets the same arguments as ItemClickCallback on long press; it returns nothing to the view.
 */
package com.cloud.im.ui.widget.livevideo;

import android.view.View;

import com.cloud.im.message.entity.IMMessage;

public interface ItemLongClickCallback {
    void onItemLongClick( View itemView, String action, IMMessage message, int position);
}
