package com.cloud.im;

import com.cloud.im.message.entity.IMConversation;

/**
 * Receives a conversation after it has been saved or changed, on the main thread.
 */
public interface ConversationUpdateListener {
    void onConversationUpdated(IMConversation conversation);
}
