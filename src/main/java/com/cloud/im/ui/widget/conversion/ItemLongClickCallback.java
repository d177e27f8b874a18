package com.cloud.im.ui.widget.conversion;

import android.view.View;

import com.cloud.im.message.entity.IMConversation;

public interface ItemLongClickCallback {
    /**
     * item 长按事件回调
     *
     * @param view     事件VIEW
     * @param action   事件行为
     * @param convInfo 当前会话
     * @param position item position
     */
    void onItemLongClick(View view, String action, IMConversation convInfo, int position);

}
