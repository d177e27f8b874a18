/*
 * Applies a message status change on the dispatcher's worker. run writes the id, seq and status to
 * the dispatcher's MessageCache, then posts one ListenerNotifyTask per conversation listener to
 * the main thread. Each task calls onStatusChanged with that id and status.
 */
package com.cloud.im.dispatch;

import com.cloud.im.ImMessageListCallback;
import com.cloud.im.msg.type.MessageStatus;

class StatusUpdateTask implements Runnable {
    final String msgId;
    /**
     * Server sequence number of the message; a value of 0 or less leaves the stored one unchanged.
     */
    final long seq;
    final MessageStatus status;
    final MessageDispatcher dispatcher;

    StatusUpdateTask(MessageDispatcher messageDispatcher,  String msgId, long seq, MessageStatus status) {
        this.dispatcher = messageDispatcher;
        this.msgId = msgId;
        this.seq = seq;
        this.status = status;
    }

    public void run() {
        dispatcher.messageStore.updateStatus(this.msgId, this.seq, this.status);
        for (final ImMessageListCallback listener : dispatcher.conversationListeners) {
            dispatcher.mainHandler.post(new ListenerNotifyTask(this, listener));
        }
    }

    /**
     * Holds the outer task so every listener reads the same id and status; the last argument of
     * onStatusChanged is always true.
     */
    static class ListenerNotifyTask implements Runnable {
        final StatusUpdateTask outer;
        final ImMessageListCallback listener;

        ListenerNotifyTask(StatusUpdateTask task, ImMessageListCallback listener) {
            this.outer = task;
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.onStatusChanged(outer.msgId, outer.status, true);
        }
    }
}
