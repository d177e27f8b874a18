/*
 * Reads one page of messages for the owner's conversation from MessageCache on a background thread
 * and posts it to the main thread as a MessageListUpdater. On the first load, timestamp 0, the
 * newest message is also written as the conversation's last message and the updated conversation
 * is handed to the dispatcher.
 */
package com.cloud.im.ui.widget.message;

import com.cloud.im.IMClientManager;
import com.cloud.im.IMSApplication;
import com.cloud.im.cache.MessageCache;
import com.cloud.im.cache.SessionMessageCache;
import com.cloud.im.message.entity.IMConversation;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.msg.type.MessageStatus;
import com.cloud.im.util.ObjectChecks;

import java.util.List;

class MessageLoader implements Runnable {
    final IMMessageList owner;
    final long timestamp;
    final boolean vip;

    MessageLoader(IMMessageList owner, final long timestamp, final boolean vip) {
        this.owner = owner;
        this.timestamp = timestamp;
        this.vip = vip;
    }

    @Override
    public void run() {
        // The result is iterated without a null check, so getRange must return a list, possibly
        // empty.
        List<IMMessage> list = MessageCache.getInstance().getRange(owner.convId, timestamp);
        // Messages still marked as sending from an earlier session have failed
        for (IMMessage msg : list) {
            if (msg.status == MessageStatus.SENDING) {
                msg.status = MessageStatus.SEND_FAIL;
            }
        }
        if (timestamp == 0) {
            if (ObjectChecks.isNotEmptyCollection(list)) {
                // The last element of the page is taken as the newest message.
                IMConversation conv = SessionMessageCache.getInstance().updateLastMessage(list.get(list.size() - 1));
                if (conv != null) {
                    IMClientManager.getInstance().getDispatcher().updateConversation(conv);
                }
            }
        }
        IMSApplication.getInstance().mainHandler().post(new MessageListUpdater(this, list));
    }
}
