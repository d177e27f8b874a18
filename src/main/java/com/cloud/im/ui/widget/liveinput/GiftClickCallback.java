package com.cloud.im.ui.widget.liveinput;

import android.view.View;

import com.cloud.im.http.model.IMLiveGiftBean;

/**
 * A tap on one gift of a room gift page.
 */
public interface GiftClickCallback {
    void onAction(int page, View view, String action, IMLiveGiftBean gift, int position);
}
