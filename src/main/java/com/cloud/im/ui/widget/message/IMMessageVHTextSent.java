/*
 * Shows a sent text message by writing its content into the bubble's text view after the base
 * class binds the shared sent-message parts.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.ui.R;

/**
 * 发送的文本消息
 */
public class IMMessageVHTextSent extends IMMessageVHBaseSent {

    public TextView text = contentLayoutSent.findViewById(R.id.im_msg_text);

    public IMMessageVHTextSent(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_text_sent;
    }

    @Override
    public void bindView(IMMessage message, int position, UserInfo targetUser) {
        super.bindView(message, position, targetUser);
        text.setText(message.content);
    }
}
