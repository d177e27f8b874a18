package com.cloud.im.ui.widget.input;

import android.view.View;

import com.cloud.im.http.model.IMGiftBean;

/**
 * A tap on one gift of a gift grid page.
 */
public interface GiftItemCallback {
    void onItemClick(int page, View view, String action, IMGiftBean gift, int position);
}
