package com.cloud.im;

import com.cloud.im.message.entity.IMConversation;

/**
 * Receives the conversation that an acknowledgement refers to.
 */
public interface ImAckCallback {
    void onAck(IMConversation bean);
}
