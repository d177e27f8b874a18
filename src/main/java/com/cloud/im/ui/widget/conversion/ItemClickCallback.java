package com.cloud.im.ui.widget.conversion;

import android.view.View;

import com.cloud.im.message.entity.IMConversation;

public interface ItemClickCallback {
    /**
     * item 点击事件回调
     *
     * @param view     事件VIEW
     * @param action   事件行为
     * @param convInfo 当前会话
     * @param position item position
     */
    void onItemClick(View view, String action, IMConversation convInfo, int position);
}
