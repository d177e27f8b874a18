/*
 * Contract for the component that turns incoming frames into app-level events and serves outgoing
 * message operations. Listeners of nine kinds are registered in add/remove pairs. Decoded
 * PbFrame.Frame objects arrive through one method per category, and push text through
 * handlePushContent. The remaining methods send or store messages, update statuses, conversations
 * and unread counts, and raise gift, call and live-call notifications. The current conversation id
 * is held through a get/set pair, and destroy ends the handler.
 */
package com.cloud.im.socket.api;

import com.cloud.im.SysNotifyListener;
import com.cloud.im.ConversationUpdateListener;
import com.cloud.im.ImMessageCallback;
import com.cloud.im.ImMessageListCallback;
import com.cloud.im.ImMessageReceiver;
import com.cloud.im.LiveVideoCallback;
import com.cloud.im.MediaCallCallback;
import com.cloud.im.TypingListener;
import com.cloud.im.UnreadCountListener;
import com.cloud.im.model.mediacall.CallEndReason;
import com.cloud.im.model.mediacall.IMMediaCallErrorInfo;
import com.cloud.im.message.entity.IMConversation;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.msg.type.GiftNoticeType;
import com.cloud.im.msg.type.MessageStatus;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.message.UserInfo;

public interface SocketHandler {
    void addTypingListener(TypingListener callback);
    void removeTypingListener(TypingListener callback);
    void addLiveVideoCallback(LiveVideoCallback callback);
    void removeLiveVideoCallback(LiveVideoCallback callback);
    void addMessageCallback(ImMessageCallback callback);
    void removeMessageCallback(ImMessageCallback callback);
    void addMessageListCallback(ImMessageListCallback callback);
    void removeMessageListCallback(ImMessageListCallback callback);
    void addConversationUpdateListener(ConversationUpdateListener callback);
    void removeConversationUpdateListener(ConversationUpdateListener callback);
    void addMediaCallCallback(MediaCallCallback callback);
    void removeMediaCallCallback(MediaCallCallback callback);
    void addSysNotifyListener(SysNotifyListener listener);
    void removeSysNotifyListener(SysNotifyListener listener);
    void addMessageReceiver(ImMessageReceiver receiver);
    void removeMessageReceiver(ImMessageReceiver receiver);
    void addUnreadCountListener(UnreadCountListener listener);
    void removeUnreadCountListener(UnreadCountListener listener);

    /**
     * Each takes the whole raw frame, so reading its payload is left to the implementation.
     */
    void onMessageFrame(PbFrame.Frame frame);
    void onConversationListFrame(PbFrame.Frame frame);
    void onMessageStatusNotify(PbFrame.Frame frame);
    void onMediaCallFrame(PbFrame.Frame frame);
    void onLiveConnectFrame(PbFrame.Frame frame);
    void handleSysNotify(PbFrame.Frame frame);
    /**
     * Takes plain text rather than a frame, so push content can be handled without a socket frame.
     */
    void handlePushContent(String content);

    void sendMessage(IMMessage message, UserInfo userInfo);
    /**
     * Shares sendMessage's parameters but stores the message locally instead.
     */
    void insertLocalMessage(IMMessage message, UserInfo userInfo);
    /**
     * A message is identified here by both its string id and a sequence number.
     */
    void updateMessageStatus(String msgId, long seq, MessageStatus status);
    void updateConversation(IMConversation conversation);
    /**
     * Takes both the new total and the amount changed, so listeners need not compute the
     * difference.
     */
    void updateUnreadCount(int total, int changed);
    /**
     * Content is typed Object, so implementations must cast it according to the GiftNoticeType.
     */
    void onGiftNotice(GiftNoticeType type, Object content);
    void notifyMediaCallError(IMMediaCallErrorInfo error);
    /**
     * Media-call and live-call errors use the same IMMediaCallErrorInfo but separate entry points.
     */
    void notifyLiveCallError(IMMediaCallErrorInfo error);
    void notifyCallNoAnswer(IMMessage message, CallEndReason reason);

    long getCurrentConvId();
    void setCurrentConvId(long convId);

    void destroy();
}
