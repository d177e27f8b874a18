/*
 * Coordinates one user's activity in a live audio room through a single shared instance. It sends
 * enter-room frames and builds text, emoji, invite and welcome messages that leave through
 * IMClientManager. It also keeps recent messages in a bounded cache, holds nine on/off room flags,
 * forwards seat permission changes to one listener and keeps at most one heartbeat timer alive.
 * Every send method first checks that IMClientManager has a user and returns silently when it has
 * none.
 */
package com.cloud.im.dispatch;

import android.util.LruCache;

import androidx.annotation.NonNull;

import com.cloud.im.IMClientManager;
import com.cloud.im.LiveMessageBuilder;
import com.cloud.im.message.FramePacketFactory;
import com.cloud.im.audioroom.AtUinInfo;
import com.cloud.im.audioroom.AudioRoom;
import com.cloud.im.audioroom.LiveMessage;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.timer.AudioRoomHeartbeatTimer;
import com.cloud.im.util.IdGenerator;
import com.cloud.im.util.Logger;
import com.cloud.im.util.ObjectChecks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房间内的消息或操作管理类
 */
public class LiveRoomManager {
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile LiveRoomManager instance;
    /**
     * Keyed by msgId; holds at most 128 messages and evicts the least recently used one when a new
     * entry would exceed that.
     */
    private LruCache<String, LiveMessage> messageCache = new LruCache<>(128);
    private AudioRoomHeartbeatTimer heartbeatTimer;

    /**
     * Only one listener is held; setListener replaces it, and null turns notifications off.
     */
    private PermissionListener listener;
    // 用来保存房间内的一些标记/开关状态
    private Map<Integer, Boolean> roomFlags = new HashMap<>();

    private LiveRoomManager() {
    }

    public static LiveRoomManager getInstance() {
        // The outer null check skips locking once the instance exists; the inner check, under the
        // class lock, stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (LiveRoomManager.class) {
                if (instance == null) {
                    instance = new LiveRoomManager();
                }
            }
        }
        return instance;
    }

    public void cacheMessage(LiveMessage message) {
        messageCache.put(message.msgId, message);
    }

    public void notifyListener(int seat) {
        if (listener != null) {
            listener.onPermissionChanged(seat);
        }
    }

    public void enterRoom(long roomId, int roomType) {
        // The frame carries a freshly generated id and the current user and is sent with no
        // callback, so the result of entering is not reported here.
        if (isUserMissing()) return;
        PbFrame.Frame frame = FramePacketFactory.audioRoomRequest(IdGenerator.generate(), IMClientManager.getInstance().getUser(), roomId, roomType);
        IMClientManager.getInstance().sendFrame(frame, null);
        Logger.d("live room", "进入房间 roomId=" + roomId);
    }



    public LiveMessage getCachedMessage(String msgId) {
        return messageCache.get(msgId);
    }

    public boolean getRoomFlag(int flagIndex) {
        Boolean flag = roomFlags.get(flagIndex);
        // Indices never set, such as any read before start() runs, come back as false instead of
        // unboxing a null.
        return flag != null && flag;
    }

    public boolean isSelfMessage(LiveMessage message) {
        // False for a null message; otherwise compares the sender uin with the uid IMClientManager
        // reports.
        return message != null && message.fromUin == IMClientManager.getInstance().getUid();
    }

    public boolean isUserMissing() {
        if (ObjectChecks.isNull(IMClientManager.getInstance().getUser())) {
            Logger.e("chat", "user is null");
            return true;
        }
        return false;
    }

    public void start() {
        // Seeds indices 0 to 8, the same range isValidFlagIndex accepts; calling it again resets
        // all nine to false.
        for (int i = 0; i < 9; i++) {
            roomFlags.put(i, false);
        }
    }

    public void sendEmojiMessage(long roomId, String emojiPath, int seatIndex) {
        if (isUserMissing()) return;
        LiveMessageBuilder builder = LiveMessageBuilder.create(roomId);
        builder.withEmoji(emojiPath, seatIndex);
        LiveMessage message = builder.toMessage();
        IMClientManager.getInstance().sendLiveMessage(message, roomId);
    }
    /**
     * 发送房间消息
     */
    public void sendRoomInvite(@NonNull AudioRoom room, List<Long> targetUins) {
        if (isUserMissing()) return;
        // Unlike text and emoji messages, invites are dropped silently while IMClientManager is
        // not started.
        if (IMClientManager.getInstance().isStarted()) {
            LiveMessageBuilder builder = LiveMessageBuilder.create(room.roomId);
            builder.withLiveInvite(room, targetUins);
            LiveMessage message = builder.toMessage();
            IMClientManager.getInstance().sendLiveMessage(message, room.roomId);
        }
    }

    public void sendSeatInvite(@NonNull AudioRoom room, List<Long> targetUins, int seatIndex) {
        if (isUserMissing()) return;
        if (IMClientManager.getInstance().isStarted()) {
            LiveMessageBuilder builder = LiveMessageBuilder.create(room.roomId);
            builder.withSeatInvite(room,targetUins,seatIndex);
            LiveMessage message = builder.toMessage();
            IMClientManager.getInstance().sendLiveMessage(message, room.roomId);
        }

    }

    public void sendTextMessage(long roomId, String content, List<AtUinInfo> atUinInfos) {
        if (isUserMissing()) return;
        LiveMessageBuilder builder = LiveMessageBuilder.create(roomId);
        builder.withText(content, atUinInfos);
        LiveMessage message = builder.toMessage();
        IMClientManager.getInstance().sendLiveMessage(message, roomId);
    }

    public void sendWelcomeMessage(long roomId, String msg) {
        if (isUserMissing()) return;
        if (IMClientManager.getInstance().isStarted()) {
            LiveMessageBuilder builder = LiveMessageBuilder.create(roomId);
            builder.withText(msg, new ArrayList<>());
            LiveMessage message = builder.toMessage();
            // The welcome text is marked with sender type 2 and posted to the local event registry
            // instead of being sent, so only this client sees it.
            message.fromUserType = 2;
            IMClientManager.getInstance().getEventRegistry().postMessage(message);
        }
    }

    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }

    public void setRoomFlag(int flagIndex, boolean flag) {
        // Accepts any index; isValidFlagIndex is the separate 0 to 8 check.
        roomFlags.put(flagIndex, flag);
    }
    /**
     * 启动语音房心跳定时器
     */
    public synchronized void startHeartbeatTimer(long roomId, long ownerUid, int roomType) {
        // Cancelling the previous timer first, under the same lock that stopHeartbeatTimer takes,
        // keeps at most one heartbeat timer alive when a room is entered again or switched.
        stopHeartbeatTimer();
        Logger.d("live permission", "start permission timer");
        heartbeatTimer = new AudioRoomHeartbeatTimer(roomId, ownerUid, roomType);
    }

    public synchronized void stopHeartbeatTimer() {
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
            Logger.d("live permission", "stop permission timer");
        }
    }

    public boolean isValidFlagIndex(int flagIndex) {
        return flagIndex >= 0 && flagIndex <= 8;
    }



    /**
     * 权限监听
     */
    public interface PermissionListener {
        void onPermissionChanged(int seat);
    }
}
