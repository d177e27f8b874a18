/*
 * Routes outgoing chat messages and one-to-one call and live-video signalling for the IM client
 * through one lazily created instance. The send methods first require a current user, then check
 * whether the peer uid is blocked and, if so, insert a local blocked notice instead. Otherwise
 * they cache the message by msgId in a 32-entry LRU and hand it to IMClientManager. Call flows
 * share the inCall flag, the pending-request map and four timers: starting a request sets inCall
 * and arms a permission timer, and the calling timer reports a timeout when it runs out. The
 * cancel, decline, end, error and busy paths stop their timers and clear inCall so another request
 * can start. While trueAnchorId is positive, applyTrueAnchor readdresses call records and media
 * requests to that id.
 */
package com.cloud.im.dispatch;

import android.os.CountDownTimer;
import android.util.LruCache;

import androidx.annotation.NonNull;

import com.cloud.im.ChatMessageBuilder;
import com.cloud.im.IMClientManager;
import com.cloud.im.IMConfig;
import com.cloud.im.IMSApplication;
import com.cloud.im.cache.CallQuotaCache;
import com.cloud.im.cache.UserCache;
import com.cloud.im.message.FramePacketFactory;
import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.handshake.HandshakeInfo;
import com.cloud.im.call.state.CallQuotaState;
import com.cloud.im.msg.type.MessageScene;
import com.cloud.im.msg.type.MessageStatus;
import com.cloud.im.model.mediacall.CallEndReason;
import com.cloud.im.model.mediacall.CallError;
import com.cloud.im.model.mediacall.IMMediaCallErrorInfo;
import com.cloud.im.model.mediacall.MediaCallType;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.timer.LivePermissionTimer;
import com.cloud.im.timer.LiveHeartbeatTimer;
import com.cloud.im.timer.MediaCallPermissionTimer;
import com.cloud.im.util.AppUtils;
import com.cloud.im.util.IdGenerator;
import com.cloud.im.util.Logger;
import com.cloud.im.util.ObjectChecks;
import com.cloud.im.util.SystemInfoUtils;

import java.util.HashMap;
import java.util.Map;

public class ChatSessionManager {

    /**
     * requestLiveVideo and startMediaCall do nothing while this is true. It is volatile because
     * the calling timer's callbacks read it and other methods write it.
     */
    private volatile boolean inCall;
    /**
     * When positive, applyTrueAnchor readdresses call peers to this uid with user type 5; zero or
     * a negative value leaves peers unchanged.
     */
    private volatile long trueAnchorId;
    /**
     * Filled by requestLiveVideo and startMediaCall with the peer sent in each request, and
     * emptied only through removePendingRequest.
     */
    private Map<String, UserInfo> pendingRequests = new HashMap<>(); // requestId : user
    /**
     * Peer of the latest outgoing request; startMediaCall stores the caller's original UserInfo
     * here, not the readdressed copy.
     */
    private volatile UserInfo currentRequest;
    /**
     * Holds the 32 most recent outgoing messages for getSentMessage; older ones are evicted.
     * Blocked sends and local-only inserts never enter it.
     */
    private LruCache<String, IMMessage> sentMessages = new LruCache<>(32);
    /**
     * Per-uid quota states, up to 128, filled by cacheCallQuota and by misses in getCallQuota.
     */
    private LruCache<Long, CallQuotaState> callQuotaCache = new LruCache<Long, CallQuotaState>(128);
    private LiveHeartbeatTimer liveHeartbeatTimer;
    private MediaCallPermissionTimer mediaPermissionTimer;
    private LivePermissionTimer livePermissionTimer;
    /**
     * Ringing countdown; each startCallingTimer replaces it and stopCallingTimer cancels it and
     * clears it to null.
     */
    private CountDownTimer callingTimer;
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed object.
     */
    private static volatile ChatSessionManager instance;

    private ChatSessionManager () {}

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check keeps two racing threads from each creating one.
     */
    public static ChatSessionManager getInstance() {
        if (instance == null) {
            synchronized (ChatSessionManager.class) {
                if (instance == null) {
                    instance = new ChatSessionManager();
                }
            }
        }
        return instance;
    }

    public void sendChatMessage(IMMessage message, UserInfo user, boolean sendDirectly) {
        // isUserNull() is true when the client has no current user; every outgoing path bails out here
        // without sending anything.
        if (isUserNull() ) {
            return;
        }
        // When isUidBlocked is true, nothing goes to the server; a local blocked notice is
        // inserted into the conversation instead and the message is not cached.
        if (IMClientManager.getInstance().isUidBlocked(user.getUid())) {
            insertBlockedNotice(user.getUid(), user);
            return;
        }
        // The message is cached before it is handed off, so it can be looked up by msgId as soon
        // as sending starts. sendDirectly is passed through to sendOrQueue unchanged.
        sentMessages.put(message.msgId, message);
        IMClientManager.getInstance().sendOrQueue(message, user, sendDirectly);
    }

    /**
     * Builds a gift message carrying the peer, gift, scene and count num, caches it and sends it
     * through sendMessageOrMarkFailed.
     */
    public void sendGift(long sender, UserInfo otherInfo, IMGiftBean
            gift, MessageScene scene, int num) {
        if (isUserNull() ) {
            return;
        }
        if (IMClientManager.getInstance().isUidBlocked(otherInfo.getUid())) {
            insertBlockedNotice(otherInfo.getUid(), otherInfo);
            return;
        }
        ChatMessageBuilder builder = ChatMessageBuilder.create(sender);
        builder.withGift(otherInfo, gift, scene, num);
        IMMessage message = builder.toMessage();
        sentMessages.put(message.msgId, message);
        IMClientManager.getInstance().sendMessageOrMarkFailed(message, otherInfo);
        Logger.info("gift", "sendGift scene: " + scene);
    }

    /**
     * Same gates and caching as sendGift, but the builder receives only the gift and scene, with
     * no peer or count.
     */
    public void sendGiftRequest(long sender, UserInfo otherInfo, IMGiftBean
            gift, MessageScene scene) {
        if (isUserNull() ) {
            return;
        }
        if (IMClientManager.getInstance().isUidBlocked(otherInfo.getUid())) {
            insertBlockedNotice(otherInfo.getUid(), otherInfo);
            return;
        }
        ChatMessageBuilder builder = ChatMessageBuilder.create(sender);
        builder.withGiftRequest(gift, scene);
        IMMessage message = builder.toMessage();
        sentMessages.put(message.msgId, message);
        IMClientManager.getInstance().sendMessageOrMarkFailed(message, otherInfo);
        Logger.info("gift", "sendGiftRequest scene: " + scene);

    }

    /**
     * Builds a blocked notice for conversation convId and only inserts it locally; nothing is sent
     * to the server. It still returns early when there is no current user.
     */
    public void insertBlockedNotice(long convId, UserInfo otherInfo) {
        if (isUserNull() ) {
            return;
        }
        ChatMessageBuilder builder = ChatMessageBuilder.create(convId);
        builder.withBlocked();
        IMMessage message = builder.toMessage();
        IMClientManager.getInstance().getDispatcher().insertLocalMessage(message, otherInfo);
    }

    /**
     * Builds the same gift content as sendGift, but only inserts it locally and does not cache it
     * in sentMessages.
     */
    public void sendAnchorGift(long sender, UserInfo otherInfo, IMGiftBean gift,
                               MessageScene scene, int num) {
        if (isUserNull() ) {
            return;
        }
        if (IMClientManager.getInstance().isUidBlocked(otherInfo.getUid())) {
            insertBlockedNotice(otherInfo.getUid(), otherInfo);
            return;
        }
        ChatMessageBuilder builder = ChatMessageBuilder.create(sender);
        builder.withGift(otherInfo, gift, scene, num);
        IMMessage message = builder.toMessage();
        IMClientManager.getInstance().getDispatcher().insertLocalMessage(message, otherInfo);
        Logger.info("gift", "sendAnchorGift scene: " + scene);
    }

    /**
     * Inserts a local tip only for a positive total. For example, total 3 inserts one tip carrying
     * 3, while 0 or a negative total inserts nothing.
     */
    public void sendGiftCount(long receiver, UserInfo otherInfo, int total) {
        if (isUserNull() ) {
            return;
        }
        if (total > 0) {
            ChatMessageBuilder builder = ChatMessageBuilder.create(receiver);
            builder.withTip(total);
            IMMessage message = builder.toMessage();
            IMClientManager.getInstance().getDispatcher().insertLocalMessage(message, otherInfo);
        }
    }

    public void sendSayHi(long uid, UserInfo otherInfo) {
        // Say-hi messages always use scene 0.
        sendWithScene(uid, otherInfo, 0);
    }

    /**
     * The scene is written onto the built message after toMessage, so it overrides whatever the
     * builder set.
     */
    public void sendWithScene(long otherUid, UserInfo otherInfo, int scene) {
        if (isUserNull() ) {
            return;
        }
        if (IMClientManager.getInstance().isUidBlocked(otherInfo.getUid())) {
            insertBlockedNotice(otherInfo.getUid(), otherInfo);
            return;
        }
        ChatMessageBuilder builder = ChatMessageBuilder.create(otherUid);
        builder.withSayHi();
        IMMessage message = builder.toMessage();
        message.scene = scene;
        sentMessages.put(message.msgId, message);
        IMClientManager.getInstance().sendMessageOrMarkFailed(message, otherInfo);
    }

    public void sendHandshakeUpdate() {
        // No isUserNull() check here; only a started client sends the update. The timestamp is taken
        // when the frame is built.
        if (IMClientManager.getInstance().isStarted()) {
            HandshakeInfo.HandshakeBuilder builder =
                    HandshakeInfo.create();
            builder.setToken(IMClientManager.getInstance().getUser().getToken());
            builder.setUserAgent(SystemInfoUtils.getUserAgent());
            builder.setAppVersion(AppUtils.getAppVersion(IMSApplication.getInstance()));
            builder.setLanguage(SystemInfoUtils.getLanguageTag());
            builder.setTimeZoneOffset(SystemInfoUtils.getTimeZoneOffset());
            builder.setOs(IMConfig.socketFactory.getOs());
            builder.setSimOperator(SystemInfoUtils.getSimOperator(IMSApplication.getInstance()));
            builder.setDeviceId(IMConfig.socketFactory.getDeviceId());
            builder.setDeviceModel(IMConfig.socketFactory.getDeviceModel());
            builder.setCountry(SystemInfoUtils.getCountry());
            builder.setTimestamp(System.currentTimeMillis());
            builder.setXiaomiToken(IMConfig.socketFactory.getXiaomiToken());
            builder.setHuaweiToken(IMConfig.socketFactory.getHuaweiToken());
            Logger.debug("notify", "更新握手消息");
            // Unlike the other sendFrame calls in this class, this one passes a request name
            // instead of null.
            IMClientManager.getInstance().sendFrame(
                    FramePacketFactory.updateHandshakeInfo(builder.build()),
                    "kUpdateHandshakeInfoReq"
            );
        }
    }

    /**
     * A blocked peer is skipped silently; unlike message sends, no blocked notice is inserted.
     */
    public void sendTypingNotice(long toUid) {
        if (isUserNull() ) {
            return;
        }
        if (IMClientManager.getInstance().isUidBlocked(toUid)) {
            return;
        }
        IMClientManager.getInstance().sendTypingRequest(toUid);
    }

    /**
     * Marks the message SEND_FAIL in local storage by its msgId; a null message is ignored.
     */
    public void notifySendFail(IMMessage message) {
        if (message != null) {
            IMClientManager.getInstance().getDispatcher().updateMessageStatus(message.msgId,
                    -1L, MessageStatus.SEND_FAIL);
        }
    }

    /**
     * Reports the shown flag; there is no blocked check because no peer is involved.
     */
    public void sendOnlineState(boolean shown) {
        if (isUserNull()) {
            return;
        }
        IMClientManager.getInstance().sendFrame(
                FramePacketFactory.onlineStatusReport(shown), null);
    }

    public void sendLiveMessage(long from, UserInfo otherInfo, int streamId,
                                String message) {
        // getInstance() is this same singleton, so this behaves like calling isUserNull() and
        // dispatchMessage directly.
        if (getInstance().isUserNull()) {
            return;
        }
        ChatMessageBuilder builder = ChatMessageBuilder.create(from);
        builder.withText(message);
        IMMessage msg = builder.toMessage();
        msg.streamId = streamId;
        getInstance().dispatchMessage(msg, otherInfo);
    }

    /**
     * Same user and blocked gates as sendChatMessage, but it always sends through
     * sendMessageOrMarkFailed.
     */
    public void dispatchMessage(IMMessage message, UserInfo otherInfo) {
        if (isUserNull() ) {
            return;
        }
        if (IMClientManager.getInstance().isUidBlocked(otherInfo.getUid())) {
            insertBlockedNotice(otherInfo.getUid(), otherInfo);
            return;
        }
        sentMessages.put(message.msgId, message);
        IMClientManager.getInstance().sendMessageOrMarkFailed(message, otherInfo);
    }

    /**
     * A positive id turns on readdressing in applyTrueAnchor, and zero turns it off; both cases
     * are logged.
     */
    public void setTrueAnchorId(long anchorId) {
        trueAnchorId = anchorId;
        if (anchorId > 0) {
            Logger.info("media call", "机器人变主播 trueAnchorId: " + trueAnchorId);
        } else {
            Logger.info("media call", "重置机器人变主播的 trueAnchorId");
        }
    }

    public void setCurrentRequest(UserInfo user) {
        currentRequest = user;
    }

    public void setInCall(boolean inCall) {
        this.inCall = inCall;
    }

    /** The caller's call has started (the first permission answer said so): stop ringing. */
    public void confirmConnected() {
        stopCallingTimer();
        setInCall(true);
    }

    public synchronized void resetLiveStream(int type) {
    }

    public void resetMediaState(int call) {

    }

    /**
     * The request is dropped without notice while inCall is true. Otherwise inCall is set before
     * the frame goes out, the peer is stored under a fresh request id, a live permission timer is
     * armed and the peer becomes currentRequest.
     */
    public void requestLiveVideo(long from , @NonNull UserInfo otherInfo, String
            roomId, int streamId) {
        if (isUserNull()) {
            return;
        }
        if (IMClientManager.getInstance().isUidBlocked(otherInfo.getUid())) {
            insertBlockedNotice(otherInfo.getUid(), otherInfo);
            return;
        }
        if (!inCall) {
            setInCall(true);
            String requestId = IdGenerator.generate();
            PbFrame.Frame frame = FramePacketFactory.liveConnectRequest(
                    IMClientManager.getInstance().getUser(), from, requestId, roomId, streamId
            );
            pendingRequests.put(requestId, otherInfo);
            UserCache.getInstance().update(otherInfo);
            IMClientManager.getInstance().sendFrame(frame, null);
            Logger.debug("live video", "发起live视频请求 streamId=" + streamId + " roomId=" + roomId);
            startLivePermissionTimer(roomId, streamId);
            setCurrentRequest(otherInfo);
        }
    }

    /**
     * Any earlier heartbeat is stopped first, so this class holds at most one heartbeat timer.
     */
    public synchronized void startLiveHeartbeat(int streamId) {
        stopLiveHeartbeat();
        Logger.debug("live video", "start live heartbeat timer streamId=" + streamId);
        liveHeartbeatTimer = new LiveHeartbeatTimer(streamId);
    }

    /**
     * Replaces any earlier permission timer. The static running flag is set after the new timer is
     * created and cleared in stopLivePermissionTimer.
     */
    public synchronized void startLivePermissionTimer(String roomId, int streamId) {
        stopLivePermissionTimer();
        Logger.debug("live video", "start live permission timer");
        livePermissionTimer = new LivePermissionTimer(roomId, streamId);
        LivePermissionTimer.running = true;
    }

    /**
     * The frame, the pending entry and the user-cache update all use the readdressed info, so with
     * a positive trueAnchorId the request goes to that anchor uid.
     */
    public void startMediaCall(long from , @NonNull UserInfo otherInfo, String
            roomId, @NonNull MediaCallType call) {
        if (isUserNull() ) {
            return;
        }
        if (IMClientManager.getInstance().isUidBlocked(otherInfo.getUid())) {
            insertBlockedNotice(otherInfo.getUid(), otherInfo);
            return;
        }
        if (!inCall) {
            UserInfo info = applyTrueAnchor(otherInfo);
            setInCall(true);
            String requestId = IdGenerator.generate();
            PbFrame.Frame frame = FramePacketFactory.mediaCallRequest(
                    IMClientManager.getInstance().getUser(), info.getUid(), info.getUserType(), requestId, roomId, call
            );
            pendingRequests.put(requestId, info);
            UserCache.getInstance().update(info);
            IMClientManager.getInstance().sendFrame(frame, null);
            Logger.debug("media call", "发起音视频通话 roomId=" + roomId);
            startMediaPermissionTimer(roomId, call);
            setCurrentRequest(otherInfo);
        }
    }

    /**
     * Replaces any earlier media permission timer with a new one for this room and call type.
     */
    public synchronized void startMediaPermissionTimer(String roomId, @NonNull MediaCallType
            callType) {
        stopMediaPermissionTimer();
        Logger.debug("media call", "start permission timer");
        mediaPermissionTimer = new MediaCallPermissionTimer(roomId, callType);
    }

    /**
     * Counts down IMConfig.longTimeout in one-second ticks. A tick that finds inCall false stops
     * the timer early, so ending the call also ends the ringing.
     */
    public synchronized void startCallingTimer(long from, @NonNull UserInfo
            otherInfo, @NonNull MediaCallType callType, boolean isCaller, String channelId) {
        stopCallingTimer();
        Logger.debug("media call", "start calling timer");
        callingTimer = new CountDownTimer(IMConfig.longTimeout, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!inCall) {
                    stopCallingTimer();
                }
            }

            @Override
            public void onFinish() {
                // When the timer runs out, voice and video calls record a no-answer and report
                // CONNECT_TIMEOUT as a media error; any other type reports it as a live error.
                if (callType == MediaCallType.VOICE || callType == MediaCallType.VIDEO) {
                    handleCallNoAnswer(from, otherInfo, callType, isCaller, channelId);
                    IMClientManager.getInstance().getDispatcher().notifyMediaCallError(
                            IMMediaCallErrorInfo.create(CallError.CONNECT_TIMEOUT, "")
                    );
                } else {
                    IMClientManager.getInstance().getDispatcher().notifyLiveCallError(
                            IMMediaCallErrorInfo.create(CallError.CONNECT_TIMEOUT, "")
                    );
                }
                // All three request-side timers are stopped on timeout, whichever kind of request
                // was pending.
                stopCallingTimer();
                stopMediaPermissionTimer();
                stopLivePermissionTimer();
            }
        }.start();
    }

    /**
     * Each stop method is a no-op when its timer is already null, so repeated calls are harmless.
     */
    public synchronized void stopLiveHeartbeat() {
        if (liveHeartbeatTimer != null) {
            liveHeartbeatTimer.cancel();
            liveHeartbeatTimer = null;
            Logger.debug("live video", "stop live heartbeat timer");
        }
    }

    public synchronized void stopLivePermissionTimer() {
        if (livePermissionTimer != null) {
            // The static flag is cleared before cancel, so it reads false as soon as the stop
            // begins.
            LivePermissionTimer.running = false;
            livePermissionTimer.cancel();
            livePermissionTimer = null;
            Logger.debug("live video", "stop live permission timer");
        }
    }

    public synchronized void stopMediaPermissionTimer() {
        if (mediaPermissionTimer != null) {
            Logger.debug("media call", "stop permission timer");
            mediaPermissionTimer.cancel();
            mediaPermissionTimer = null;
        }
    }

    public synchronized void stopCallingTimer() {
        if (callingTimer != null) {
            Logger.debug("media call", "stop calling timer");
            callingTimer.cancel();
            callingTimer = null;
        }
    }

    /**
     * Accepting a live request clears inCall instead of setting it, then sends an acknowledgement
     * carrying the local uid and a fresh request id.
     */
    public void acceptLiveVideo(long from, String roomId, int streamId) {
        if (isUserNull() ) {
            return;
        }
        setInCall(false);
        String requestId = IdGenerator.generate();
        PbFrame.Frame frame = FramePacketFactory.liveConnectNotifyAck(
                IMClientManager.getInstance().getUid(),
                from,
                requestId,
                roomId,
                streamId
        );
        IMClientManager.getInstance().sendFrame(frame, null);
        Logger.debug("live video", "接受live视频请求 streamId=" + streamId + " roomId=" + roomId);
    }

    /**
     * Overwrites any earlier entry for the uid.
     */
    public void cacheCallQuota(long uid, CallQuotaState callQuota) {
        callQuotaCache.put(uid, callQuota);
    }

    /**
     * Only sends the acknowledgement frame; inCall, the timers and the pending requests are left
     * unchanged.
     */
    public void answerMediaCall(long from, String roomId, @NonNull MediaCallType callType) {
        if (isUserNull() ) {
            return;
        }
        String requestId = IdGenerator.generate();
        PbFrame.Frame frame = FramePacketFactory.mediaCallNtyAck(
                IMClientManager.getInstance().getUser().getUid(),
                from,
                requestId,
                roomId,
                callType
        );
        IMClientManager.getInstance().sendFrame(frame, null);
        Logger.debug("media call", "接受音视频通话 roomId=" + roomId);
    }

    public void cancelLiveVideo(long from, String roomId, int streamId) {
        if (isUserNull()) {
            return;
        }
        String requestId = IdGenerator.generate();
        PbFrame.Frame frame = FramePacketFactory.liveConnectCancel(
                IMClientManager.getInstance().getUid(),
                from,
                requestId,
                roomId,
                streamId
        );
        // The frame is sent first; the timers are stopped and inCall is cleared only afterwards,
        // regardless of how the send goes.
        IMClientManager.getInstance().sendFrame(frame, null);
        // 结束 timer
        stopLivePermissionTimer();
        stopCallingTimer();
        // 取消后重制状态 可继续另外请求
        setInCall(false);
        Logger.debug("live video", "取消live视频请求 streamId=" + streamId + " roomId=" + roomId);
    }

    /**
     * When online, the cancel record is sent to the readdressed peer. Otherwise it is only
     * inserted locally under the original info.
     */
    public void cancelMediaCall(long from, @NonNull UserInfo info, @NonNull MediaCallType callType,
                                String channelId, boolean online) {
        if (isUserNull()) {
            return;
        }
        UserInfo otherInfo = applyTrueAnchor(info);
        ChatMessageBuilder builder = ChatMessageBuilder.create(otherInfo.getUid()); //发信息给对方
        builder.withMediaCall(callType, CallEndReason.CANCEL, 0, channelId);
        IMMessage message = builder.toMessage();
        if (online) {
            IMClientManager.getInstance().sendMessageOrMarkFailed(message, otherInfo);
        } else {
            IMClientManager.getInstance().getDispatcher().insertLocalMessage(message, info);
        }
        // 结束 timer
        stopMediaPermissionTimer();
        stopCallingTimer();
        // 取消后重制状态 可继续另外请求
        setInCall(false);
        Logger.debug("media call", "取消音视频通话 roomId=" + channelId);
    }

    /**
     * Sends a close frame for the stream, then stops the live permission and calling timers and
     * clears inCall.
     */
    public void endLiveVideo(long from, String roomId, int streamId) {
        if (isUserNull() ) {
            return;
        }
        String requestId = IdGenerator.generate();
        PbFrame.Frame frame = FramePacketFactory.liveConnectClose(
                IMClientManager.getInstance().getUid(),
                from,
                requestId,
                roomId,
                streamId
        );
        IMClientManager.getInstance().sendFrame(frame, null);
        // 结束 timer
        stopLivePermissionTimer();
        stopCallingTimer();
        // 结束后重制状态 可继续另外请求
        setInCall(false);
        Logger.debug("live video", "结束live视频通话 streamId=" + streamId + " roomId=" + roomId);
    }

    /**
     * Sends a DECLINE record with duration 0 to the readdressed peer, then stops the media timers
     * and clears inCall.
     */
    public void declineMediaCall(long from, @NonNull UserInfo info, @NonNull MediaCallType
            callType, String channelId) {
        if (isUserNull()) {
            return;
        }
        UserInfo otherInfo = applyTrueAnchor(info);
        ChatMessageBuilder builder = ChatMessageBuilder.create(otherInfo.getUid()); //发信息给对方
        builder.withMediaCall(callType, CallEndReason.DECLINE, 0, channelId);
        IMMessage message = builder.toMessage();
        IMClientManager.getInstance().sendMessageOrMarkFailed(message, otherInfo);
        // 结束 timer
        stopMediaPermissionTimer();
        stopCallingTimer();
        // 取消后重制状态 可继续另外请求
        setInCall(false);
        Logger.debug("media call", "拒绝音视频通话 roomId=" + channelId);
    }

    public void endMediaCall(long from, @NonNull UserInfo info, @NonNull MediaCallType
                                 mediaCallType, int duration, String channelId) {
        // A normal end is a finish with isDeclined false.
        finishMediaCall(from, info, mediaCallType, duration, channelId, false);
    }

    /**
     * Sends an END state record carrying the duration and isDeclined, then stops the media
     * permission and calling timers and clears inCall.
     */
    public void finishMediaCall(long from, @NonNull UserInfo info, @NonNull MediaCallType callType, int duration,
                                     String channelId, boolean isDeclined) {
        if (isUserNull()) {
            return;
        }
        UserInfo otherInfo = applyTrueAnchor(info);
        ChatMessageBuilder builder = ChatMessageBuilder.create(otherInfo.getUid()); //发信息给对方
        builder.withMediaCallState(callType, CallEndReason.END, duration, channelId, isDeclined);
        IMMessage message = builder.toMessage();
        IMClientManager.getInstance().sendMessageOrMarkFailed(message, otherInfo);
        // 结束 timer
        stopMediaPermissionTimer();
        stopCallingTimer();
        // 结束后重制状态 可继续另外请求
        setInCall(false);
        Logger.debug("media call", "结束音视频通话 roomId=" + channelId);
    }

    /**
     * Returns null for an unknown or already removed id, so each pending entry can be claimed only
     * once.
     */
    public UserInfo removePendingRequest(String requestId) {
        return pendingRequests.remove(requestId);
    }

    @NonNull
    public CallQuotaState getCallQuota(long uid) {
        // On a miss, the entry is loaded from CallQuotaCache and stored, so later lookups for
        // the same uid hit the LRU.
        CallQuotaState callQuota = callQuotaCache.get(uid);
        if (callQuota == null) {
            callQuota = CallQuotaCache.getInstance().getCallQuota(uid);
            callQuotaCache.put(uid, callQuota);
        }
        return callQuota;
    }

    /**
     * With trueAnchorId 1001 and a peer whose uid is 42, it returns a copy with uid 1001 and user
     * type 5 that keeps the peer's token and profile fields. The passed info is not modified. With
     * trueAnchorId 0, the same object is returned.
     */
    public UserInfo applyTrueAnchor(@NonNull UserInfo info) {
        if (trueAnchorId > 0) {  //机器人变主播聊天 要手动变更info的值
            UserInfo anchorUser = new UserInfo.OriginUserInfo(info);
            anchorUser.setUid(trueAnchorId > 0 ? trueAnchorId : info.getUid()); //true anchor
            anchorUser.setUserType(trueAnchorId > 0 ? 5 : info.getUserType());
            anchorUser.setToken(info.getToken());
            anchorUser.setNickname(info.getNickname());
            anchorUser.setAvatar(info.getAvatar());
            anchorUser.setCountry(info.getCountry());
            anchorUser.setAge(info.getAge());
            anchorUser.setGender(info.getGender());
            anchorUser.setLevel(info.getLevel());
            anchorUser.setSignature(info.getSignature());
            anchorUser.setVipLevel(info.getVipLevel());
            anchorUser.setExtra(info.getExtra());
            return anchorUser;
        } else {
            return info;
        }
    }

    /**
     * Returns null once the message has been pushed out by 32 newer entries.
     */
    public IMMessage getSentMessage(String msgId) {
        return sentMessages.get(msgId);
    }

    public UserInfo getCurrentRequest() {
        return currentRequest;
    }

    public boolean isInCall() {
        return inCall;
    }

    /**
     * Logs an error every time it finds no user, so each rejected call leaves a log line.
     */
    public boolean isUserNull() {
        if (ObjectChecks.isNull(IMClientManager.getInstance().getUser())) {
            Logger.error("chat", "user is null");
            return true;
        }
        return false;
    }

    public long getTrueAnchorId() {
        return trueAnchorId;
    }

    /**
     * Sends a FAILED record with duration 0 and stops only the calling timer; the permission
     * timers keep running.
     */
    public void handleCallError(long from, @NonNull UserInfo otherInfo, @NonNull MediaCallType callType, String roomId) {
        if (isUserNull()) {
            return;
        }
        UserInfo anchorUser = applyTrueAnchor(otherInfo);
        //故障
        ChatMessageBuilder builder = ChatMessageBuilder.create(anchorUser.getUid());
        builder.withMediaCall(callType, CallEndReason.FAILED, 0, roomId);
        IMMessage message = builder.toMessage();
        IMClientManager.getInstance().sendMessageOrMarkFailed(message, anchorUser);
        // 结束 timer
        stopCallingTimer();
        // 结束后重制状态 可继续另外请求
        setInCall(false);
        Logger.debug("media call", "音视频通话出差 roomId=" + roomId);
    }

    /**
     * The dispatcher is notified before the message is sent. No timers are stopped here; on the
     * timeout path, onFinish stops them after this returns.
     */
    public void handleCallNoAnswer(long from, @NonNull UserInfo otherInfo, @NonNull MediaCallType callType, boolean isCaller, String roomId) {
        if (isUserNull()) {
            return;
        }
        UserInfo anchorUser = applyTrueAnchor(otherInfo);
        CallEndReason reason = null;
        // isCaller selects NOT_ANSWER_BY; otherwise NOT_ANSWER.
        if (isCaller) {
            reason = CallEndReason.NOT_ANSWER_BY;
        } else {
            reason = CallEndReason.NOT_ANSWER;
        }
        //没有回应
        ChatMessageBuilder builder = ChatMessageBuilder.create(anchorUser.getUid());
        builder.withMediaCall(callType, reason, 0, roomId);
        IMMessage message = builder.toMessage();
        IMClientManager.getInstance().getDispatcher().notifyCallNoAnswer(message, reason);
        IMClientManager.getInstance().sendMessageOrMarkFailed(message, anchorUser);
        // 结束后重置状态 可继续另外请求
        setInCall(false);
        Logger.debug("media call", "音视频通话无响应 roomId=" + roomId);
    }

    /**
     * callType: 通话类型
     */
    public void handleCallBusy(long from, @NonNull UserInfo otherInfo, @NonNull MediaCallType callType, String roomId) {
        if (isUserNull()) {
            return;
        }
        UserInfo anchorUser = applyTrueAnchor(otherInfo);
        //当前通话
        ChatMessageBuilder builder = ChatMessageBuilder.create(anchorUser.getUid());
        builder.withMediaCall(callType, CallEndReason.ONLINE, 0, roomId);
        IMMessage message = builder.toMessage();
        IMClientManager.getInstance().sendMessageOrMarkFailed(message, anchorUser);
        // 结束 timer
        stopCallingTimer();
        // 结束后重制状态 可继续另外请求
        setInCall(false);
        Logger.debug("media call", "音视频通话对方繁忙 roomId=" + roomId);
    }
}
