package com.cloud.im.ui.widget.message;

import android.view.View;

import com.cloud.im.message.entity.IMMessage;

/**
 * 消息项的长按回调
 */
public interface ItemLongClickListener {

    /**
     * @param action 动作事件
     * @param message 消息实体类
     */
    void onItemLongClick(View view, String action, IMMessage message, int position);
}
