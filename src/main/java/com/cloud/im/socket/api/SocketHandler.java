package com.cloud.im.socket.api;

import com.cloud.im.GroupEventListener;
import com.cloud.im.ImAckCallback;
import com.cloud.im.ImMessageCallback;
import com.cloud.im.ImMessageListCallback;
import com.cloud.im.ImMessageReceiver;
import com.cloud.im.LiveVideoCallback;
import com.cloud.im.MediaCallCallback;
import com.cloud.im.ReleaseCallback;
import com.cloud.im.UnreadCountListener;
import com.cloud.im.model.mediacall.CallEndReason;
import com.cloud.im.model.mediacall.IMMediaCallErrorInfo;
import com.cloud.im.message.entity.IMConversation;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.msg.type.GiftNoticeType;
import com.cloud.im.msg.type.MessageStatus;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.msg.UserInfo;

/**
 * Callbacks are attached with set or add and detached with the matching remove method, passing the
 * same instance.
 */
public interface SocketHandler {
    void addReleaseCallback(ReleaseCallback callback);
    /**
     * Each handle*Frame method takes one decoded PbFrame.Frame.
     */
    void handleChatFrame(PbFrame.Frame frame);
    void setLiveVideoCallback(LiveVideoCallback callback);
    void setMessageCallback(ImMessageCallback callback);
    void setMessageListCallback(ImMessageListCallback callback);
    void setAckCallback(ImAckCallback callback);
    void setDeviceToken(String deviceToken);
    void handleOfflineFrame(PbFrame.Frame frame);
    void handleTypingFrame(PbFrame.Frame frame);
    void handleFrame(PbFrame.Frame frame);
    long getTimestamp();
    void addMessageReceiver(ImMessageReceiver receiver);
    void removeReleaseCallback(ReleaseCallback callback);
    void destroy();
    void sendMessage(IMMessage message, UserInfo userInfo);

    void handleGameFrame(PbFrame.Frame frame);

    void updateConversation(IMConversation conversation);

    void removeMessageListCallback(ImMessageListCallback callback);

    void removeMessageCallback(ImMessageCallback callback);

    /**
     * The delay is in milliseconds, as the parameter name states.
     */
    void setRetryDelay(long delayMs);

    void handleLiveFrame(PbFrame.Frame frame);

    void setMediaCallCallback(MediaCallCallback callback);

    void removeAckCallback(ImAckCallback callback);

    void setGroupListener(GroupEventListener listener);

    void removeMediaCallCallback(MediaCallCallback callback);

    void notifyGift(GiftNoticeType type, Object content);

    void removeGroupListener(GroupEventListener listener);

    void markMessage(IMMessage message, UserInfo userInfo);

    void removeLiveVideoCallback(LiveVideoCallback callback);

    void notifyMediaCallError(IMMediaCallErrorInfo error);

    /**
     * A message is located by userId together with seq, not by seq alone.
     */
    void updateMessageStatus(String userId, long seq, MessageStatus status);

    void setUnreadCountListener(UnreadCountListener listener);

    void notifyCallEnd(IMMessage message, CallEndReason reason);

    void removeMessageReceiver(ImMessageReceiver receiver);

    void clearMediaCallError(IMMediaCallErrorInfo error);

    /**
     * Two separate limits: batchLimit and maxBatches.
     */
    void setBatchLimits(int batchLimit, int maxBatches);
}
