/*
 * Listener for batches of chat messages and for status changes of individual messages, keyed by
 * message id.
 */
package com.cloud.im;

import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.msg.type.MessageStatus;

import java.util.List;

public interface ImMessageListCallback {
    void onMessageList(List<IMMessage> messageModels);

    void onStatusChanged(String msgId, MessageStatus status, boolean isMineSend);
}
