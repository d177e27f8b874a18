package com.cloud.im.ui.widget.input;

import android.view.View;

import com.cloud.im.http.model.IMGiftBean;

/**
 * What the chat gift panels report to their host: a gift to send, or the buy-gems button.
 */
public interface GiftCallback {
    void onGiftSelected(int index, IMGiftBean gift, int count);

    void onBuyGemsClick(View view);
}
