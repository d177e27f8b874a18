/*
 * Shows a received text message, writing the same content into two text views.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.ui.R;

/**
 * 接收到的文本消息
 */
public class IMMessageVHTextRecv extends IMMessageVHBaseRecv {

    public TextView text = contentLayoutRecv.findViewById(R.id.im_msg_text);
    public TextView textAdapter = contentLayoutRecv.findViewById(R.id.im_msg_text_adapter);

    public IMMessageVHTextRecv(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_text_recv;
    }

    @Override
    public void bindView(IMMessage message, int position, UserInfo targetUser) {
        super.bindView(message, position, targetUser);
        text.setText(message.content);
        // The second view gets the content with one space appended, e.g. "hi" becomes "hi ".
        textAdapter.setText(String.format("%s ", message.content));
    }
    @Override //沒有更新內容
    public void updateStatus(IMMessage message) {
    }
}
