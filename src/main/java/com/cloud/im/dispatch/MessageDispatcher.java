/*
 * Routes frames from the socket layer to storage and to registered listeners. Chat and offline
 * message frames are filtered, saved to MessageCache and folded into SessionMessageCache
 * conversations, then reported to list, conversation and unread-count listeners. Media call and
 * live connect frames drive ChatSessionManager timers and in-call state before being forwarded to
 * call listeners, and system notify frames are split into a MessageBundle for notify listeners.
 * Most storage work runs on the single worker thread made by resetExecutor, while every listener
 * callback is posted to a main-looper Handler. Call and live frames are dropped when their room is
 * in finishedCallIds or their command id is already in frameCache. The singleton comes from
 * getInstance and is cleared by destroy, after which the next getInstance builds a fresh
 * dispatcher.
 */
package com.cloud.im.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import androidx.annotation.NonNull;

import com.cloud.im.ConversationUpdateListener;
import com.cloud.im.ImMessageCallback;
import com.cloud.im.ImMessageListCallback;
import com.cloud.im.ImMessageReceiver;
import com.cloud.im.SysNotifyListener;
import com.cloud.im.IMClientManager;
import com.cloud.im.IMConfig;
import com.cloud.im.LiveVideoCallback;
import com.cloud.im.MediaCallCallback;
import com.cloud.im.TypingListener;
import com.cloud.im.UnreadCountListener;
import com.cloud.im.cache.BlockedUserCache;
import com.cloud.im.cache.UserCache;
import com.cloud.im.cache.MessageCache;
import com.cloud.im.cache.SessionMessageCache;
import com.cloud.im.timer.LivePermissionTimer;
import com.cloud.im.message.FramePacketFactory;
import com.cloud.im.message.MessageParser;
import com.cloud.im.message.PbMessageParser;
import com.cloud.im.message.entity.IMConversation;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgExtensionData;
import com.cloud.im.message.entity.MsgGiftEntity;
import com.cloud.im.message.entity.MsgMediaCallEntity;
import com.cloud.im.message.entity.MsgTypingEntity;
import com.cloud.im.message.entity.MsgVideoUrlEntity;
import com.cloud.im.message.model.MessageBundle;
import com.cloud.im.message.model.SysNotifyBatch;
import com.cloud.im.model.mediacall.CallEndReason;
import com.cloud.im.model.mediacall.CallError;
import com.cloud.im.model.mediacall.IMMediaCallAcceptedInfo;
import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;
import com.cloud.im.model.mediacall.IMMediaCallErrorInfo;
import com.cloud.im.model.mediacall.IMMediaCallFinishInfo;
import com.cloud.im.model.mediacall.IMMediaCallPermissionInfo;
import com.cloud.im.model.mediacall.IMMediaCallPreparedInfo;
import com.cloud.im.model.mediacall.MediaCallType;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoAcceptNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoCancelNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoCancelRsp;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoCloseNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoCloseRsp;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoConnectNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoConnectNotifyAckRsp;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoConnectRsp;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoInviteNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoPermissionRsp;
import com.cloud.im.msg.type.GiftNoticeType;
import com.cloud.im.msg.type.MessageScene;
import com.cloud.im.msg.type.MessageStatus;
import com.cloud.im.msg.type.MessageType;
import com.cloud.im.proto.PbCommon;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbLiveConnect;
import com.cloud.im.proto.PbMediaCall;
import com.cloud.im.proto.PbMessage;
import com.cloud.im.proto.PbOffline;
import com.cloud.im.proto.PbSysNotify;
import com.cloud.im.socket.IMSTracker;
import com.cloud.im.socket.api.SocketHandler;
import com.cloud.im.socket.api.SocketClient;
import com.cloud.im.socket.api.SocketConnection;
import com.cloud.im.message.BlockedUser;
import com.cloud.im.message.UserInfo;
import com.cloud.im.util.IdGenerator;
import com.cloud.im.util.Logger;
import com.cloud.im.util.ObjectChecks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Implements SocketHandler: frames arrive through the on...Frame and handle... methods. The add
 * and remove methods only change the listener lists below. Dispatch code walks those lists at the
 * moment a frame is handled and posts one Runnable per listener.
 */
public class MessageDispatcher implements SocketHandler {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * dispatcher; destroy sets it back to null.
     */
    private volatile static MessageDispatcher instance;
    /**
     * Package visible because StatusUpdateTask writes status changes through it from the worker
     * thread.
     */
    MessageCache messageStore = MessageCache.getInstance();
    /**
     * Holds conversation rows. saveConversation and createMessageWithExtra return the updated
     * conversation or null, and only a non-null result is sent to conversation update listeners.
     */
    private SessionMessageCache conversationStore = SessionMessageCache.getInstance();
    /**
     * Updated with the sender of each stored incoming message, the peer of each sent message, and
     * the caller of call and live notifies that get through.
     */
    private UserCache userStore = UserCache.getInstance();
    /**
     * Single-thread pool from resetExecutor. Tasks from runOnWorker run one at a time in
     * submission order, so saves and unread increments from successive frames never overlap.
     */
    private ExecutorService executor;
    /**
     * Supplies the account for request frames and sends the offline-message and conversation-page
     * requests.
     */
    private SocketConnection transport;
    /**
     * Package visible because StatusUpdateTask walks it to report status changes. Receives every
     * stored, sent or locally inserted message as a list.
     */
    List<ImMessageListCallback> conversationListeners = new ArrayList<>();
    private List<ConversationUpdateListener> conversationUpdateListeners = new ArrayList<>();
    /**
     * Copy-on-write, so updateUnreadCount can walk it on the worker while listeners are added or
     * removed on another thread.
     */
    private CopyOnWriteArrayList<UnreadCountListener> unreadCountListeners = new CopyOnWriteArrayList<>();
    private List<MediaCallCallback> mediaCallListeners = new ArrayList<>();
    private List<LiveVideoCallback> liveVideoListeners = new ArrayList<>();
    /**
     * Receive messages with a positive streamId, both received and sent. Such messages skip
     * storage, counting and every other listener.
     */
    private List<ImMessageReceiver> streamListeners = new ArrayList<>();
    /**
     * Receive the parts of each system notify bundle from handleSysNotify.
     */
    private List<SysNotifyListener> notifyListeners = new ArrayList<>();
    /**
     * Notified only for typing requests from the peer of the open conversation.
     */
    private List<TypingListener> typingListeners = new ArrayList<>();
    /**
     * Receive video preloads, call-scene gifts, global gifts and gift notices.
     */
    private List<ImMessageCallback> mediaMessageListeners = new ArrayList<>();
    // Frames already handled, keyed by command id, so repeated deliveries are ignored
    private LruCache<String, PbFrame.Frame> frameCache = new LruCache<>(64);
    // Room ids of calls that have already ended
    private Set<String> finishedCallIds = new HashSet<>();
    /**
     * Messages whose conversation id is in this set are dropped, and call and live notifies from
     * these senders are ignored. Ids come from BlockedUserCache and from the socket id-list
     * callback, and are only ever added.
     */
    private Set<Long> blockedUserIds = Collections.synchronizedSet(new HashSet<Long>());
    /**
     * Bound to the main looper in the constructor. Every listener callback goes through it, so
     * listeners run on the main thread in posting order. Package visible for StatusUpdateTask.
     */
    Handler mainHandler;
    /**
     * The open conversation, -1 until setCurrentConvId is called. Messages in it add no unread
     * count and keep their typing state, and only its peer's typing requests reach typing
     * listeners.
     */
    private long currentConvId = -1;
    /**
     * Total unread shown to UnreadCountListeners. Incoming messages outside the open conversation
     * add to it, and updateUnreadCount sets or lowers it and clamps it at 0.
     */
    private int unreadCount = 0;
    /**
     * Caller taken from the last incoming media call notify that started the calling timer. The
     * media and live notify-ack branches make it ChatSessionManager's current request.
     */
    private UserInfo mediaUserInfo;
    /**
     * Starts at 1, so the first page requested by onConversationListFrame is 2.
     */
    private int pageCounter = 1;

    /**
     * Synchronized so two conversation-list replies handled at once each get their own page
     * number. Each call raises the counter by one before returning it.
     */
    private synchronized int nextPage() {
        return ++pageCounter;
    }

    /**
     * Private and reached only through getInstance. The main handler and transport are set and the
     * worker is created before loadInitialState, because that method submits a task to the worker
     * at once.
     */
    private MessageDispatcher(SocketConnection transport) {
        mainHandler = new Handler(Looper.getMainLooper());
        this.transport = transport;
        // executor is still null here, so the destroy inside resetExecutor does nothing and the
        // singleton field is not touched.
        resetExecutor();
        // The blocked-id set is given to IMClientManager while still empty; loadInitialState fills
        // it afterwards.
        IMClientManager.getInstance().setBlockedUids(blockedUserIds);
        loadInitialState();
    }

    /**
     * Fills blockedUserIds from two sources. Cached blocked users are read on the worker thread.
     * Each id list the socket factory delivers for the current uid is added as well and written
     * back to BlockedUserCache.
     */
    private void loadInitialState() {
        // Runs on the worker so the cache read stays off the calling thread; a null list adds
        // nothing.
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                List<BlockedUser> list = BlockedUserCache.getInstance().getAll();
                if (ObjectChecks.isNotNull(list)) {
                    for (BlockedUser item : list) {
                        blockedUserIds.add(item.userId);
                    }
                }
            }
        });
        // Registered for the uid current at construction. Each delivered list adds its ids, and a
        // null list is ignored.
        IMConfig.socketFactory.registerListener(IMClientManager.getInstance().getUid(), new SocketClient.IdListCallback() {
            @Override
            public void onIds(List<Long> ids) {
                if (ObjectChecks.isNotNull(ids)) {
                    List<BlockedUser> list = new ArrayList<>();
                    for (Long id : ids) {
                        list.add(new BlockedUser(id));
                        blockedUserIds.add(id);
                    }
                    // The whole delivered list is written back to BlockedUserCache, so a later
                    // dispatcher's worker read picks up the same ids.
                    BlockedUserCache.getInstance().saveAll(list);
                }
            }
        });
    }

    /**
     * The conversation id, not fromId, is matched against blocked ids. Any message with a fromId
     * of 0 is treated as blocked too.
     */
    private boolean isBlockedMessage(IMMessage message) {
        return blockedUserIds.contains(message.convId) || message.fromId == 0;
    }

    /**
     * Returns true when the message carries a MsgMediaCallEntity whose room id matches one of the
     * recent call records stored for the same conversation; any other extension type returns
     * false. Example: an end message for room r1 arriving after one for r1 is stored returns true,
     * and both the receive and send paths then drop it.
     */
    private boolean isDuplicateRoomMessage(IMMessage message) {
        MsgExtensionData data = message.extensionData;
        if (data instanceof MsgMediaCallEntity) {
            String roomId = ((MsgMediaCallEntity) data).roomId;
            // A null room id is replaced before the comparison so that equals can be called on it.
            if (roomId == null) {
                roomId = "";
            }
            List<IMMessage> list = MessageCache.getInstance().getRecentCallRecords(message.convId);
            for (IMMessage item : list) {
                MsgExtensionData current = item.extensionData;
                if (current instanceof MsgMediaCallEntity && roomId.equals(((MsgMediaCallEntity) current).roomId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Delegates to MessageCache.exists. onMessageFrame uses it to drop redelivered messages before
     * any listener hears of them.
     */
    private boolean isAlreadyStored(IMMessage message) {
        return messageStore.exists(message);
    }

    /**
     * Recreates the worker when destroy has cleared it, so a task submitted after destroy still
     * runs on a fresh thread.
     */
    private void runOnWorker(Runnable runnable) {
        if (executor == null) {
            resetExecutor();
        }
        executor.execute(runnable);
    }

    /**
     * Builds a new list of the messages that pass isBlockedMessage. The input list is left as it
     * was, and an empty input gives an empty result.
     */
    private List<IMMessage> removeBlockedMessages(List<IMMessage> list) {
        List<IMMessage> result = new ArrayList<>();
        for (IMMessage item : list) {
            if (!isBlockedMessage(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Calls dispatchSpecialMessage on each message for its side effects, so preload and gift
     * callbacks fire here. Only the messages it did not consume are kept.
     */
    private List<IMMessage> removeHandledMessages(List<IMMessage> list) {
        List<IMMessage> result = new ArrayList<>();
        for (IMMessage item : list) {
            if (!dispatchSpecialMessage(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Offline-path step that only applies MessageCache.filterHidden.
     */
    private List<IMMessage> normalizeMessages(List<IMMessage> list) {
        return messageStore.filterHidden(list);
    }

    /**
     * Double-checked locking on the class. Only the call that builds the instance uses its
     * transport; later calls return the existing dispatcher whatever transport they pass, until
     * destroy clears it.
     */
    public static MessageDispatcher getInstance(SocketConnection transport) {
        if (instance == null) {
            synchronized (MessageDispatcher.class) {
                if (instance == null) {
                    instance = new MessageDispatcher(transport);
                }
            }
        }
        return instance;
    }

    // Returns true when the message was consumed here and must not be stored as a chat message
    private boolean dispatchSpecialMessage(@NonNull IMMessage message) {
        // Only VIDEO_PRELOAD and gift types with a MsgGiftEntity are candidates. Every other type
        // returns false and is stored as an ordinary message.
        MessageType type = message.msgType;
        // A preload is always consumed, even when its extension is not a MsgVideoUrlEntity and no
        // listener is told.
        if (type == MessageType.VIDEO_PRELOAD) {
            MsgExtensionData data = message.extensionData;
            if (data instanceof MsgVideoUrlEntity) {
                MsgVideoUrlEntity entity = (MsgVideoUrlEntity) data;
                for (ImMessageCallback callback : mediaMessageListeners) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onVideoPreload(entity);
                        }
                    });
                }
            }
            return true;
        } else if ((type == MessageType.GIFT || type == MessageType.GIFT_GLOBAL) && message.extensionData instanceof MsgGiftEntity) {
            MsgGiftEntity gift = (MsgGiftEntity) message.extensionData;
            // Gifts sent in a media call or live scene are also reported as call gifts. This does
            // not decide whether the message is kept.
            if (gift.scene == MessageScene.MEDIA_CALL || gift.scene == MessageScene.LIVE) {
                for (ImMessageCallback item : mediaMessageListeners) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            item.onCallGift(message, gift);
                        }
                    });
                }
            }
            // Storage depends only on the global check. A global gift from another user returns
            // true and is not stored. A non-global gift, or the current user's own global gift,
            // returns false and is stored.
            return dispatchGlobalGift(message);
        }
        return false;
    }

    /**
     * Announces every global gift to media message listeners and returns true only when the gift's
     * userInfo is present and is not the current uid. sendMessage and insertLocalMessage ignore
     * the result and call it only for the announcement.
     */
    private boolean dispatchGlobalGift(@NonNull IMMessage message) {
        boolean result = false;
        if ((message.msgType == MessageType.GIFT || message.msgType == MessageType.GIFT_GLOBAL) && message.extensionData instanceof MsgGiftEntity) {
            MsgGiftEntity gift = (MsgGiftEntity) message.extensionData;
            if (gift.isGlobal) {
                for (ImMessageCallback item : mediaMessageListeners) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            item.onGlobalGift(message, gift);
                        }
                    });
                }
                // A global gift with no userInfo is announced but still returns false.
                UserInfo info = gift.userInfo;
                if (info != null && info.getUserId() != IMClientManager.getInstance().getUid()) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Called for received cancel, decline and end messages. Returns true only when a record for
     * the same room is already stored, which makes onMessageFrame drop the message. Every other
     * outcome returns false, so the message is stored.
     */
    private boolean handleMediaCallFinish(IMMessage message) {
        if (isDuplicateRoomMessage(message)) {
            return true;
        }
        UserInfo target = ChatSessionManager.getInstance().getCurrentRequest();
        // With a current request, a finish message from anyone other than the user returned by
        // applyTrueAnchor is stored without ending the call. With no current request, any sender's
        // finish message ends it.
        if (target != null) {
            target = ChatSessionManager.getInstance().applyTrueAnchor(target);
            if (target.getUserId() != message.fromId) {
                return false;
            }
        }
        IMMediaCallFinishInfo finishInfo = IMMediaCallFinishInfo.from(message);
        // This state change is posted before the listener tasks. So when onFinished runs, the
        // session is out of the call, the timers have stopped and the room is already in
        // finishedCallIds.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ChatSessionManager.getInstance().setInCall(false);
                ChatSessionManager.getInstance().stopCallingTimer();
                ChatSessionManager.getInstance().stopMediaPermissionTimer();
                // A null room id is not recorded, so later frames for that call are not filtered
                // by isCallFinished.
                if (ObjectChecks.isNotNull(finishInfo.roomId)) {
                    finishedCallIds.add(finishInfo.roomId);
                    Logger.debug("media call", "通话结束===========\n" + finishInfo.toString());
                }
            }
        });
        // One finish info object is shared by every listener.
        for (MediaCallCallback callback : mediaCallListeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Logger.debug("message dispatcher", "音视频通话结束, mediaCallMsgType: " + finishInfo.mediaCallMsgType.name());
                    callback.onFinished(finishInfo);
                }
            });
        }
        return false;
    }

    /**
     * Batch path for chat messages carried in system notifies, run on the worker. All filtered
     * messages are saved, but only the last one updates the user cache and its conversation. The
     * unread increase is the whole batch size unless that last message is in the open
     * conversation. Example: three messages whose last is in conversation 7 while 5 is open add 3
     * to conversation 7 and to the total.
     */
    private void handleNotifyMessages(List<IMMessage> list) {
        if (ObjectChecks.isNotEmptyCollection(list)) {
            // Blocked removal runs first so blocked senders' gifts and preloads fire no callbacks.
            // Special messages are consumed next, and hidden ones are removed last.
            List<IMMessage> filtered = messageStore.filterHidden(removeHandledMessages(removeBlockedMessages(list)));
            if (ObjectChecks.isNotEmptyCollection(filtered)) {
                messageStore.saveMessages(filtered);
                IMMessage lastMessage = filtered.get(filtered.size() - 1);
                userStore.update(UserInfo.fromMessage(lastMessage));
                int unreadChange = lastMessage.convId == currentConvId ? 0 : filtered.size();
                IMConversation item = conversationStore.saveConversation(lastMessage, unreadChange);
                for (ImMessageListCallback callback : conversationListeners) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onMessageList(filtered);
                        }
                    });
                }
                if (item != null) {
                    updateConversation(item);
                }
                // Publishes the new total through updateUnreadCount. A total of 0 or more just
                // replaces the stored value with itself, and a changed value of 0 subtracts
                // nothing.
                if (unreadChange > 0) {
                    unreadCount += unreadChange;
                    updateUnreadCount(unreadCount, 0);
                }
            }
        }
    }

    /**
     * Blank or null room ids never count as finished; a listed room is logged and reported as
     * finished.
     */
    private boolean isCallFinished(String roomId) {
        if (ObjectChecks.isNotBlank(roomId) && finishedCallIds.contains(roomId)) {
            Logger.debug("media call", "call finished: " + roomId);
            return true;
        }
        return false;
    }

    /**
     * Both callers, the constructor and runOnWorker, reach this with executor null. So destroy
     * does nothing here, and only a new single-thread pool is created.
     */
    private void resetExecutor() {
        destroy();
        executor = Executors.newFixedThreadPool(1);
    }

    /**
     * For each message, sends an all-messages event to two tracking channels, plus a second pair
     * when fromUserType is 4. Example: three messages, one of them from type 4, give eight events.
     */
    private void reportReceivedMessages(List<IMMessage> list) {
        for (IMMessage item : list) {
            IMConfig.socketFactory.trackEvent("umeng", "receive_all_messgae", null);
            IMConfig.socketFactory.trackEvent("fb", "receive_all_messgae", null);
            if (item.fromUserType == 4) {
                IMConfig.socketFactory.trackEvent("umeng", "receive_b_message", null);
                IMConfig.socketFactory.trackEvent("fb", "receive_b_message", null);
            }
        }
    }

    @Override
    public void addTypingListener(TypingListener typingListener) {
        this.typingListeners.add(typingListener);
    }

    @Override
    public void onMessageStatusNotify(PbFrame.Frame frame) {
        PbMessage.MsgTypeTypingReq MsgTypingReq = PbMessageParser.parseTypingReq(frame);
        if (ObjectChecks.isNotNull(MsgTypingReq) && MsgTypingReq.getFromUin() == currentConvId) {
            for (TypingListener callback : typingListeners) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPeerTyping();
                    }
                });
            }
        }
    }

    @Override
    public void addLiveVideoCallback(LiveVideoCallback liveVideoCallback) {
        liveVideoListeners.add(liveVideoCallback);
    }

    @Override
    public void addMessageCallback(ImMessageCallback callback) {
        mediaMessageListeners.add(callback);
    }

    @Override
    public void addMessageListCallback(ImMessageListCallback imMessageListCallback) {
        this.conversationListeners.add(imMessageListCallback);
    }

    @Override
    public void addConversationUpdateListener(ConversationUpdateListener listener) {
        this.conversationUpdateListeners.add(listener);
    }

    @Override
    public void handlePushContent(String str) {
        if (ObjectChecks.isNotBlank(str)) {
            handleSysNotify(MessageParser.parseFrame(str));
        }
    }

    @Override
    public void onMediaCallFrame(PbFrame.Frame frame) {
        if (ObjectChecks.isCmdMatch(frame, 1793)) {
            PbMediaCall.S2CMediaCallRsp MediaCallRsp = PbMessageParser.parseMediaCallRsp(frame);
            // A response without a head is ignored, and its pending request stays registered.
            if (ObjectChecks.isNotNull(MediaCallRsp) && ObjectChecks.isNotNull(MediaCallRsp.getRspHead())) {
                Logger.debug("media call", "MediaCallRsp roomId=" + MediaCallRsp.getRoomId());
                if (isCallFinished(MediaCallRsp.getRoomId())) {
                    return;
                }
                // The finished-room check runs before the duplicate check, so a frame for a
                // finished room is never cached.
                if (ObjectChecks.isNotNull(frameCache.get(MediaCallRsp.getCommandId()))) {
                    return;
                }
                frameCache.put(MediaCallRsp.getCommandId(), frame);
                PbCommon.RspHead head = MediaCallRsp.getRspHead();
                if (head.getCode() == 0) {
                    // Success is matched to the outgoing request by command id. When none is
                    // pending, nothing is reported or started.
                    UserInfo targetUser = ChatSessionManager.getInstance().removePendingRequest(MediaCallRsp.getCommandId());
                    if (targetUser != null) {
                        // Prepared info combines the response with the user of the matched pending
                        // request.
                        IMMediaCallPreparedInfo info = IMMediaCallPreparedInfo.from(MediaCallRsp, targetUser);
                        for (MediaCallCallback callback : mediaCallListeners) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onPrepared(info);
                                }
                            });
                        }
                        // Starts the calling timer as the caller (true), aimed at toUin, with the
                        // media type and room from the response.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ChatSessionManager.getInstance().startCallingTimer(MediaCallRsp.getToUin(), targetUser, MediaCallType.fromCode(MediaCallRsp.getMediaType()), true, MediaCallRsp.getRoomId());
                            }
                        });
                    }
                } else {
                    // The pending request is removed on failure too, so a repeat with the same
                    // command id finds nothing. targetUser may be null here and is passed on as it
                    // is.
                    UserInfo targetUser = ChatSessionManager.getInstance().removePendingRequest(MediaCallRsp.getCommandId());
                    // OTHER_BUSY goes to handleCallBusy and any other non-zero code to
                    // handleCallError. Both paths then report the error to media listeners.
                    if (head.getCode() == CallError.OTHER_BUSY.getCode()) {
                        ChatSessionManager.getInstance().handleCallBusy(MediaCallRsp.getFromUin(), targetUser, MediaCallType.fromCode(MediaCallRsp.getMediaType()), MediaCallRsp.getRoomId());
                    } else {
                        ChatSessionManager.getInstance().handleCallError(MediaCallRsp.getFromUin(), targetUser, MediaCallType.fromCode(MediaCallRsp.getMediaType()), MediaCallRsp.getRoomId());
                    }
                    // After the busy or error handling, media listeners receive onError built from
                    // the response head.
                    IMMediaCallErrorInfo error = IMMediaCallErrorInfo.fromRspHead(head);
                    this.notifyMediaCallError(error);
                }
            }
        } else if (ObjectChecks.isCmdMatch(frame, 1794)) {
            // isCaller decides the meaning of the notify. When true, this side's calling timer
            // stops and listeners get onConnected. When false, the calling timer starts on the
            // callee side unless the factory is busy or a call is running.
            PbMediaCall.S2CMediaCallNotify MediaCallNotify = PbMessageParser.parseMediaCallNotify(frame);
            if (ObjectChecks.isNotNull(MediaCallNotify)) {
                Logger.debug("media call", "MediaCallNotify roomId=" + MediaCallNotify.getRoomId() + " isCaller=" + MediaCallNotify.getIsCaller());
                // The tracker step is set before the blocked, finished and duplicate checks, so it
                // is recorded even for frames dropped below.
                if (IMSTracker.getInstance().matchesRoom(MediaCallNotify.getRoomId())) {
                    IMSTracker.getInstance().setStep(MediaCallNotify.getIsCaller() ? IMSTracker.Step.Video_From_IM_Connected : IMSTracker.Step.Video_To_IM_Notify);
                }
                // A blocked caller's notify is dropped before it is cached, so no reply frame is
                // sent.
                if (blockedUserIds.contains(MediaCallNotify.getFromUin())) {
                    return;
                }
                if (isCallFinished(MediaCallNotify.getRoomId())) {
                    return;
                }
                if (ObjectChecks.isNotNull(frameCache.get(MediaCallNotify.getCommandId()))) {
                    return;
                }
                frameCache.put(MediaCallNotify.getCommandId(), frame);
                IMMediaCallConnectInfo connectInfo = IMMediaCallConnectInfo.from(MediaCallNotify);
                UserInfo info = UserInfo.fromMediaCallNotify(MediaCallNotify);
                // Posted before the listener tasks, so the calling timer and mediaUserInfo are set
                // before any onConnectChanged. A notify response frame with a fresh id is sent for
                // every callee-side notify, even when the call is not taken because the factory is
                // busy or a call is running.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (MediaCallNotify.getIsCaller()) {
                            ChatSessionManager.getInstance().stopCallingTimer();
                        } else {
                            if (!IMConfig.socketFactory.isBusy(false) && !ChatSessionManager.getInstance().isInCall()) {
                                ChatSessionManager.getInstance().startCallingTimer(connectInfo.fromUin, info, MediaCallType.fromCode(MediaCallNotify.getMediaType()), false, MediaCallNotify.getRoomId());
                                mediaUserInfo = info;
                            } else {
                                Logger.debug("media call", "call is running: " + connectInfo.roomId);
                            }
                            String sid = IdGenerator.generate();
                            PbFrame.Frame frame = FramePacketFactory.mediaCallNotifyRsp(MediaCallNotify.getToUin(), MediaCallNotify.getFromUin(),
                                    sid, MediaCallNotify.getRoomId(), MediaCallNotify.getMediaType());
                            IMClientManager.getInstance().sendFrame(frame, null);
                        }
                    }
                });
                // Indexed so each task knows whether it is the last listener. That task marks the
                // session in call and caches the caller only after every earlier listener got
                // onConnectChanged, which keeps isInCall false for them. Busy and in-call are read
                // when each task runs. With no listeners, the session is never marked in call
                // here.
                for (int i = 0; i < mediaCallListeners.size(); i++) {
                    MediaCallCallback callback = mediaCallListeners.get(i);
                    int listenerIndex = i;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (MediaCallNotify.getIsCaller()) {
                                callback.onConnected(connectInfo);
                            } else {
                                if (!IMConfig.socketFactory.isBusy(false) && !ChatSessionManager.getInstance().isInCall()) {
                                    callback.onConnectChanged(connectInfo);
                                    if (listenerIndex == mediaCallListeners.size() - 1) {
                                        ChatSessionManager.getInstance().setInCall(true);
                                        userStore.update(info);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        } else if (ObjectChecks.isCmdMatch(frame, 1796)) {
            // On success, the calling timer stops, the media permission timer starts for the room
            // and media type, and mediaUserInfo becomes the current request; listeners then get
            // onAccepted. A non-zero code goes only to onError, with no session change.
            PbMediaCall.S2CMediaCallNtyAckRsp MediaCallNtyAckRsp = PbMessageParser.parseMediaCallNtyAckRsp(frame);
            if (ObjectChecks.isNotNull(MediaCallNtyAckRsp)) {
                Logger.debug("media call", "MediaCallNtyAckRsp roomId=" + MediaCallNtyAckRsp.getRoomId());
                if (isCallFinished(MediaCallNtyAckRsp.getRoomId())) {
                    return;
                }
                if (ObjectChecks.isNotNull(frameCache.get(MediaCallNtyAckRsp.getCommandId()))) {
                    return;
                }
                frameCache.put(MediaCallNtyAckRsp.getCommandId(), frame);
                PbCommon.RspHead head = MediaCallNtyAckRsp.getRspHead();
                if (head.getCode() == 0) {
                    IMMediaCallAcceptedInfo acceptedInfo = IMMediaCallAcceptedInfo.from(MediaCallNtyAckRsp);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ChatSessionManager.getInstance().stopCallingTimer();
                            ChatSessionManager.getInstance().startMediaPermissionTimer(MediaCallNtyAckRsp.getRoomId(), MediaCallType.fromCode(MediaCallNtyAckRsp.getMediaType()));
                            ChatSessionManager.getInstance().setCurrentRequest(mediaUserInfo);
                        }
                    });
                    for (MediaCallCallback callback : mediaCallListeners) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onAccepted(acceptedInfo);
                            }
                        });
                    }
                } else {
                    IMMediaCallErrorInfo error = IMMediaCallErrorInfo.fromRspHead(head);
                    this.notifyMediaCallError(error);
                }
            }
        } else if (ObjectChecks.isCmdMatch(frame, 1798)) {
            // Runs before parsing and before the finished and duplicate checks, so every 1798
            // frame resets the live stream, even one dropped below.
            ChatSessionManager.getInstance().resetLiveStream(0);
            PbMediaCall.S2CMediaCallPermissionRsp MediaCallPermissionRsp = PbMessageParser.parseMediaCallPermissionRsp(frame);
            if (ObjectChecks.isNotNull(MediaCallPermissionRsp)) {
                Logger.debug("media call", "MediaCallPermissionRsp roomId=" + MediaCallPermissionRsp.getRoomId());
                if (isCallFinished(MediaCallPermissionRsp.getRoomId())) {
                    return;
                }
                if (ObjectChecks.isNotNull(frameCache.get(MediaCallPermissionRsp.getCommandId()))) {
                    return;
                }
                frameCache.put(MediaCallPermissionRsp.getCommandId(), frame);
                for (MediaCallCallback callback : mediaCallListeners) {
                    // A permission info object is built for each listener from the same response.
                    IMMediaCallPermissionInfo permissionInfo = IMMediaCallPermissionInfo.from(MediaCallPermissionRsp);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onPermission(permissionInfo);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onConversationListFrame(PbFrame.Frame frame) {
        PbOffline.S2CConversationRsp S2CConversationRsp = PbMessageParser.parseConversationRsp(frame);
        if (ObjectChecks.isNotNull(S2CConversationRsp) && ObjectChecks.isNotNull(S2CConversationRsp.getRspHead())) {
            PbCommon.RspHead head = S2CConversationRsp.getRspHead();
            if (head.getCode() == 0) {
                runOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        final List<PbOffline.Conversation> convList = S2CConversationRsp.getConvListList();
                        if (convList != null && convList.size() > 0) {
                            for (PbOffline.Conversation item : convList) {
                                Logger.debug("message dispatcher", "请求离线消息列表 convId: " + item.getChatUin());
                                long convId = item.getChatUin();
                                // The request tag includes the conversation id, so each
                                // conversation's offline request carries its own tag.
                                PbFrame.Frame frame = FramePacketFactory.offlineMsgRequest(transport.getAccount(), convId, item.getTalkType(),
                                        item.getMinSeq());
                                transport.sendMessage(frame, "kQueryMyOfflineMsgReq" + convId);
                            }
                            int page = nextPage();
                            Logger.debug("message dispatcher", "发送离线会话列表请求 curPage: " + page);
                            // The page request is queued only after every offline request of this
                            // page has been handed to the transport.
                            transport.sendMessage(FramePacketFactory.conversationRequest(transport.getAccount(), page), "kQueryConversationMsgReq");
                        }
                    }
                });
            } else {
                // A failed page is only logged. No next page is requested, so paging stops here.
                Logger.error("message dispatcher", "收到离线会话出错, code: " + head.getCode() + " desc: " + head.getDesc());
            }
        }
    }

    @Override
    public void handleSysNotify(PbFrame.Frame frame) {
        if (ObjectChecks.isCmdMatch(frame, 1316)) {
            PbSysNotify.S2CSysNotify S2CSysNotify = PbMessageParser.parseSysNotify(frame);
            if (ObjectChecks.isNotNull(S2CSysNotify)) {
                final SysNotifyBatch batch = SysNotifyBatch.fromProto(S2CSysNotify);
                // buildNotifyBundle splits the batch into messages and the other categories; a
                // null bundle ends handling with nothing delivered.
                final MessageBundle bundle = MessageParser.buildNotifyBundle(batch);
                if (ObjectChecks.isNull(bundle)) {
                    return;
                }
                // Stays null when the bundle has no messages, so onMessagesReceived is skipped.
                List<IMMessage> list = null;
                if (ObjectChecks.isNotEmptyCollection(bundle.messages)) {
                    list = messageStore.filterHidden(bundle.messages);
                    // Copied to a final local so the worker task can capture it.
                    final List<IMMessage> workerList = list;
                    runOnWorker(new Runnable() {
                        @Override
                        public void run() {
                            handleNotifyMessages(workerList);
                        }
                    });
                }
                final List<IMMessage> notifyMessages = list;
                for (SysNotifyListener listener : notifyListeners) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (ObjectChecks.isNotEmptyCollection(notifyMessages)) {
                                listener.onMessagesReceived(batch, notifyMessages);
                            }
                            if (ObjectChecks.isNotEmptyCollection(bundle.connectInfos)) {
                                listener.onMediaCallConnectInfo(batch, bundle.connectInfos);
                            }
                            if (ObjectChecks.isNotEmptyCollection(bundle.sysMessageContents)) {
                                listener.onSysMessages(batch, bundle.sysMessageContents);
                            }
                            if (ObjectChecks.isNotEmptyCollection(bundle.instructionContents)) {
                                listener.onInstructions(batch, bundle.instructionContents);
                            }
                            if (ObjectChecks.isNotEmptyCollection(bundle.payments)) {
                                listener.onPayments(batch, bundle.payments);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public long getCurrentConvId() {
        return currentConvId;
    }

    @Override
    public void removeMessageReceiver(ImMessageReceiver imMessageReceiver) {
        streamListeners.remove(imMessageReceiver);
    }

    @Override
    public void removeTypingListener(TypingListener typingListener) {
        typingListeners.remove(typingListener);
    }

    /**
     * Stops the worker, dropping queued tasks and waiting up to 1 s for the running one, and clears
     * the singleton so the next getInstance creates a new dispatcher. Listener lists and sets held
     * by this object are left as they are.
     * Nothing happens when no executor exists.
     */
    @Override
    public void destroy() {
        if (executor != null) {
            try {
                executor.shutdownNow();
                // A task already running finishes before the caller (logout) closes the database
                // under it.
                executor.awaitTermination(1, TimeUnit.SECONDS);
            } catch (Throwable e) {
                // Any failure, including an interrupted wait, is printed, and the finally block
                // still clears executor and instance.
                e.printStackTrace();
            } finally {
                // Cleared here so that runOnWorker builds a fresh pool if this dispatcher is used
                // again.
                executor = null;
                instance = null;
            }
        }
    }

    @Override
    public void sendMessage(IMMessage message, UserInfo userInfo) {
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                final IMMessage msg = message;
                if (message.streamId > 0) {
                    for (ImMessageReceiver listener : streamListeners) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onMessageReceived(msg);
                            }
                        });
                    }
                    return;
                }
                if (message.msgType == MessageType.MEDIA_CALL_CANCEL
                        || message.msgType == MessageType.MEDIA_CALL_DECLINE
                        || message.msgType == MessageType.MEDIA_CALL_END) {
                    if (isDuplicateRoomMessage(msg)) {
                        return;
                    }
                    Logger.info("media call", "send convId: " + message.convId + " trueAnchorId: " + ChatSessionManager.getInstance().getTrueAnchorId() + " targetUser: " + ChatSessionManager.getInstance().getCurrentRequest());
                    // A call message addressed to the true anchor is redirected when userInfo is
                    // an OriginUserInfo. Its conversation id and target user type are overwritten
                    // before saving, so the record lands in the origin user's conversation.
                    if (message.convId == ChatSessionManager.getInstance().getTrueAnchorId()) {
                        if (userInfo instanceof UserInfo.OriginUserInfo) {
                            message.convId = ((UserInfo.OriginUserInfo) userInfo).originUser.getUserId();
                            message.toUserType = ((UserInfo.OriginUserInfo) userInfo).originUser.getUserType();
                        }
                    }
                }
                // Caches the origin user when userInfo wraps one, otherwise userInfo itself.
                userStore.update(userInfo instanceof UserInfo.OriginUserInfo ? ((UserInfo.OriginUserInfo) userInfo).originUser : userInfo);
                messageStore.saveMessage(msg);
                for (final ImMessageListCallback callback : conversationListeners) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Each listener gets its own one-message list, built when its task
                            // runs.
                            List<IMMessage> list = new ArrayList<>();
                            list.add(message);
                            callback.onMessageList(list);
                        }
                    });
                }
                dispatchGlobalGift(message);
                IMConversation item = conversationStore.createMessageWithExtra(message, userInfo instanceof UserInfo.OriginUserInfo ? ((UserInfo.OriginUserInfo) userInfo).originUser : userInfo);
                if (item != null) {
                    for (ConversationUpdateListener listener : conversationUpdateListeners) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onConversationUpdated(item);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onMessageFrame(PbFrame.Frame frame) {
        if (!IMClientManager.getInstance().isStarted()) {
            return;
        }
        if (1286 == frame.getCmd()) {
            runOnWorker(new Runnable() {
                @Override
                public void run() {
                    // A null parse or a message already in MessageCache stops here, so a
                    // redelivered message neither notifies nor counts.
                    IMMessage message = PbMessageParser.parseMessageFrame(frame);
                    if (message == null || isAlreadyStored(message)) {
                        return;
                    }
                    // Stream messages go only to stream listeners. They are not checked for
                    // blocking and are not stored.
                    if (message.streamId > 0) {
                        for (ImMessageReceiver listener : streamListeners) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onMessageReceived(message);
                                }
                            });
                        }
                        return;
                    }
                    // The blocked check comes first so a blocked sender's gifts and preloads
                    // trigger no callbacks. A consumed special message is not stored.
                    if (isBlockedMessage(message)
                            || dispatchSpecialMessage(message)) {
                        return;
                    }
                    if (message.msgType == MessageType.MEDIA_CALL_CANCEL
                            || message.msgType == MessageType.MEDIA_CALL_DECLINE
                            || message.msgType == MessageType.MEDIA_CALL_END) {
                        // true means a record for the same room is already stored.
                        if (handleMediaCallFinish(message)) {
                            return;
                        }
                        Logger.info("media call", "receive convId: " + message.convId + " trueAnchorId: " + ChatSessionManager.getInstance().getTrueAnchorId() + " targetUser: " + ChatSessionManager.getInstance().getCurrentRequest());
                        // A call message in the true anchor's conversation is re-attributed to the
                        // current request's user. Its conversation, sender, user type, avatar,
                        // nick and, when present, sender details are overwritten, so it is stored
                        // and counted under that user. With no current request, it stays as
                        // received.
                        if (message.convId == ChatSessionManager.getInstance().getTrueAnchorId()) {
                            if (ChatSessionManager.getInstance().getCurrentRequest() != null) {
                                UserInfo info = ChatSessionManager.getInstance().getCurrentRequest();
                                message.convId = info.getUserId();
                                message.fromId = info.getUserId();
                                message.fromUserType = info.getUserType();
                                message.avater = info.getAvatar();
                                message.fromNick = info.getNickname();
                                if (message.senderInfo != null) {
                                    message.senderInfo.gender = info.getGender();
                                    message.senderInfo.age = info.getAge();
                                    message.senderInfo.country = info.getCountry();
                                    message.senderInfo.countryIcon = info.getCountryIcon();
                                }
                            }
                        }
                    }
                    // Typing state is kept only for messages in the open conversation.
                    if (message.convId != currentConvId) {
                        message.typing = false;
                        message.typingTime = 0;
                    }
                    // For typing text outside the open conversation, the entity's own typingTime
                    // is cleared as well.
                    if (message.msgType == MessageType.TYPING_TEXT && message.convId != currentConvId) {
                        MsgExtensionData data = message.extensionData;
                        if (data instanceof MsgTypingEntity) {
                            ((MsgTypingEntity) data).typingTime = 0;
                        }
                    }
                    userStore.update(UserInfo.fromMessage(message));
                    messageStore.saveMessage(message);
                    // One unread for a message outside the open conversation, none for
                    // MEDIA_CALL_END. Example: a text in conversation 9 while 5 is open adds 1.
                    // The same text while 9 is open, or an end message anywhere, adds 0.
                    int unreadChange = message.convId != currentConvId && message.msgType != MessageType.MEDIA_CALL_END ? 1 : 0;
                    // A null result means no conversation update is sent; the message list is
                    // still delivered.
                    final IMConversation item = conversationStore.saveConversation(message, unreadChange);
                    final List<IMMessage> list = new ArrayList<>();
                    list.add(message);
                    for (final ImMessageListCallback callback : conversationListeners) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onMessageList(list);
                            }
                        });
                    }
                    if (item != null) {
                        updateConversation(item);
                    }
                    if (unreadChange > 0) {
                        unreadCount += unreadChange;
                        updateUnreadCount(unreadCount, 0);
                    }
                    // Tracking runs last, after the listener tasks have been posted.
                    reportReceivedMessages(list);
                }
            });
        } else if (1298 == frame.getCmd()) {
            runOnWorker(new Runnable() {
                @Override
                public void run() {
                    // The offline page is filtered like the notify path, flagged offline, stripped
                    // of typing state, sorted by seq and saved together. The last message's
                    // conversation and user are then updated, and the next page for that
                    // conversation is requested. A page that is empty after filtering requests
                    // nothing more.
                    PbOffline.S2COfflineMsgRsp S2COfflineMsgRsp = PbMessageParser.parseOfflineMsgRsp(frame);
                    if (S2COfflineMsgRsp != null) {
                        List<IMMessage> temp = PbMessageParser.toMessages(S2COfflineMsgRsp.getMsgListList());
                        if (ObjectChecks.isNotEmptyCollection(temp)) {
                            List<IMMessage> offlineMessages = normalizeMessages(removeHandledMessages(removeBlockedMessages(temp)));
                            for (IMMessage item : offlineMessages) {
                                item.offline = true;
                                // Unlike live messages, offline ones lose typing state even in the
                                // open conversation.
                                if (item.typing) {
                                    item.typing = false;
                                    item.typingTime = 0;
                                }
                                if (item.msgType == MessageType.TYPING_TEXT && item.convId != currentConvId) {
                                    MsgExtensionData data = item.extensionData;
                                    if (data instanceof MsgTypingEntity) {
                                        ((MsgTypingEntity) data).typingTime = 0;
                                    }
                                }
                            }
                            if (ObjectChecks.isNotEmptyCollection(offlineMessages)) {
                                // Ascending seq, so the last element is the newest and its seq is
                                // where the next request starts; null entries compare as equal.
                                Collections.sort(offlineMessages, new Comparator<IMMessage>() {
                                    @Override
                                    public int compare(IMMessage msg1, IMMessage msg2) {
                                        if (msg1 != null && msg2 != null) {
                                            return (int) (msg1.seq - msg2.seq);
                                        }
                                        return 0;
                                    }
                                });
                                messageStore.saveMessages(offlineMessages);
                                IMMessage lastMessage = offlineMessages.get(offlineMessages.size() - 1);
                                userStore.update(UserInfo.fromMessage(lastMessage));
                                // The whole page counts as unread unless its last message is in
                                // the open conversation. Example: a page of 4 for conversation 3
                                // while 8 is open adds 4.
                                int unreadChange = lastMessage.convId == currentConvId ? 0 : offlineMessages.size();
                                final IMConversation item = conversationStore.saveConversation(lastMessage, unreadChange);
                                for (final ImMessageListCallback callback : conversationListeners) {
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onMessageList(offlineMessages);
                                        }
                                    });
                                }
                                if (item != null) {
                                    updateConversation(item);
                                }
                                if (unreadChange > 0) {
                                    unreadCount += unreadChange;
                                    updateUnreadCount(unreadCount, 0);
                                }
                                // Ask for the next page of offline messages of this conversation
                                long convId = lastMessage.convId;
                                Logger.debug("message dispatcher", "请求离线消息列表 convId: " + convId);
                                // The next request reuses the last message's talk type and seq.
                                PbFrame.Frame frame = FramePacketFactory.offlineMsgRequest(transport.getAccount(), convId, lastMessage.talkType.getCode(),
                                        lastMessage.seq);
                                transport.sendMessage(frame, "kQueryMyOfflineMsgReq" + convId);
                                // Tracking counts only the messages that survived filtering.
                                reportReceivedMessages(offlineMessages);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Posts onConversationUpdated to every conversation update listener on the main thread.
     */
    @Override
    public void updateConversation(final IMConversation item) {
        for (final ConversationUpdateListener callback : conversationUpdateListeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onConversationUpdated(item);
                }
            });
        }
    }

    @Override
    public void removeMessageListCallback(ImMessageListCallback imMessageListCallback) {
        conversationListeners.remove(imMessageListCallback);
    }

    @Override
    public void removeMessageCallback(ImMessageCallback imMessageCallback) {
        mediaMessageListeners.remove(imMessageCallback);
    }

    @Override
    public void setCurrentConvId(long convId) {
        currentConvId = convId;
    }

    @Override
    public void onLiveConnectFrame(PbFrame.Frame frame) {
        if (ObjectChecks.isCmdMatch(frame, 2305)) {
            PbLiveConnect.S2CLiveConnectRsp S2CLiveConnectRsp = PbMessageParser.parseLiveConnectRsp(frame);
            if (ObjectChecks.isNotNull(S2CLiveConnectRsp) && ObjectChecks.isNotNull(S2CLiveConnectRsp.getRspHead())) {
                Logger.debug("live video", "LiveConnectRsp streamId=" + S2CLiveConnectRsp.getStreamId() + " roomId=" + S2CLiveConnectRsp.getRoomId());
                if (isCallFinished(S2CLiveConnectRsp.getRoomId())) {
                    return;
                }
                if (ObjectChecks.isNotBlank(S2CLiveConnectRsp.getCommandId())) {
                    if (ObjectChecks.isNotNull(frameCache.get(S2CLiveConnectRsp.getCommandId()))) {
                        return;
                    }
                    frameCache.put(S2CLiveConnectRsp.getCommandId(), frame);
                }
                PbCommon.RspHead head = S2CLiveConnectRsp.getRspHead();
                if (head.getCode() == 0) {
                    // Success is matched to the pending request by command id. When none is
                    // pending, no timer starts and listeners hear nothing.
                    final UserInfo targetUser = ChatSessionManager.getInstance().removePendingRequest(S2CLiveConnectRsp.getCommandId());
                    if (targetUser != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ChatSessionManager.getInstance().startCallingTimer(S2CLiveConnectRsp.getToUin(), targetUser, MediaCallType.LIVE_VIDEO, true, S2CLiveConnectRsp.getRoomId());
                            }
                        });
                        final IMLiveVideoConnectRsp connectRsp = IMLiveVideoConnectRsp.from(S2CLiveConnectRsp);
                        for (LiveVideoCallback videoCallback : liveVideoListeners) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    videoCallback.onConnectResponse(connectRsp);
                                }
                            });
                        }
                    }
                } else {
                    // Any non-zero code goes to live listeners as onError; no session state
                    // changes.
                    IMMediaCallErrorInfo error = IMMediaCallErrorInfo.fromRspHead(head);
                    this.notifyLiveCallError(error);
                }
            }
        } else if (ObjectChecks.isCmdMatch(frame, 2306)) {
            PbLiveConnect.S2CLiveConnectNotify S2CLiveConnectNotify = PbMessageParser.parseLiveConnectNotify(frame);
            if (ObjectChecks.isNotNull(S2CLiveConnectNotify)) {
                Logger.debug("live video", "LiveConnectNotify streamId=" + S2CLiveConnectNotify.getStreamId() + " roomId=" + S2CLiveConnectNotify.getRoomId());
                // The tracker step is set for every parsed notify, before the blocked, finished
                // and duplicate checks.
                IMSTracker.getInstance().setStep(IMSTracker.Step.Live_To_IM_Notify);
                if (blockedUserIds.contains(S2CLiveConnectNotify.getFromUin())) {
                    return;
                }
                if (isCallFinished(S2CLiveConnectNotify.getRoomId())) {
                    return;
                }
                if (ObjectChecks.isNotBlank(S2CLiveConnectNotify.getCommandId()) ) {
                    if (ObjectChecks.isNotNull(frameCache.get(S2CLiveConnectNotify.getCommandId()))) {
                        return;
                    }
                    frameCache.put(S2CLiveConnectNotify.getCommandId(), frame);
                }
                final IMLiveVideoConnectNotify connectNotify = IMLiveVideoConnectNotify.from(S2CLiveConnectNotify);
                final UserInfo info = UserInfo.fromLiveConnectNotify(S2CLiveConnectNotify);
                // Indexed so the last listener's task marks the session in call and caches the
                // caller after the others got onConnectNotify. Each task rechecks busy (isBusy
                // with true) and in-call when it runs, and skips its listener if either holds. If
                // the last one is skipped, the session is not marked. No calling timer starts and
                // no reply frame is sent here.
                for (int i = 0; i < liveVideoListeners.size(); i++) {
                    LiveVideoCallback videoCallback = liveVideoListeners.get(i);
                    int listenerIndex = i;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (IMConfig.socketFactory.isBusy(true) || ChatSessionManager.getInstance().isInCall()) {
                                return;
                            }
                            videoCallback.onConnectNotify(connectNotify);
                            if (listenerIndex == liveVideoListeners.size() - 1) {
                                ChatSessionManager.getInstance().setInCall(true);
                                userStore.update(info);
                            }
                        }
                    });
                }
            }
        } else if (ObjectChecks.isCmdMatch(frame, 2308)) {
            PbLiveConnect.C2SLiveConnectNotifyAckRsp S2CLiveConnectNotifyAckRsp = PbMessageParser.parseLiveConnectNotifyAckRsp(frame);
            if (ObjectChecks.isNotNull(S2CLiveConnectNotifyAckRsp)) {
                Logger.debug("live video", "LiveConnectNotifyAckRsp streamId=" + S2CLiveConnectNotifyAckRsp.getStreamId() + " roomId=" + S2CLiveConnectNotifyAckRsp.getRoomId());
                if (isCallFinished(S2CLiveConnectNotifyAckRsp.getRoomId())) {
                    return;
                }
                if (ObjectChecks.isNotBlank(S2CLiveConnectNotifyAckRsp.getCommandId()) ) {
                    if (ObjectChecks.isNotNull(frameCache.get(S2CLiveConnectNotifyAckRsp.getCommandId()))) {
                        return;
                    }
                    frameCache.put(S2CLiveConnectNotifyAckRsp.getCommandId(), frame);
                }
                PbCommon.RspHead head = S2CLiveConnectNotifyAckRsp.getRspHead();
                if (head.getCode() == 0) {
                    final IMLiveVideoConnectNotifyAckRsp ackRsp = IMLiveVideoConnectNotifyAckRsp.from(S2CLiveConnectNotifyAckRsp);
                    // On success, the calling timer stops and the live permission timer starts for
                    // the room and stream. mediaUserInfo, which only the media call notify branch
                    // assigns, becomes the current request.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ChatSessionManager.getInstance().stopCallingTimer();
                            ChatSessionManager.getInstance().startLivePermissionTimer(
                                    S2CLiveConnectNotifyAckRsp.getRoomId(),
                                    S2CLiveConnectNotifyAckRsp.getStreamId());
                            ChatSessionManager.getInstance().setCurrentRequest(mediaUserInfo);
                        }
                    });
                    for (LiveVideoCallback callback : liveVideoListeners) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onConnectAck(ackRsp);
                            }
                        });
                    }
                } else {
                    IMMediaCallErrorInfo error = IMMediaCallErrorInfo.fromRspHead(head);
                    this.notifyLiveCallError(error);
                }
            }
        } else if (ObjectChecks.isCmdMatch(frame, 2310)) {
            // With no live permission timer running, this command is ignored entirely, including the stream reset.
            if (!LivePermissionTimer.running) {
                return;
            }
            // The reset happens only when the timer check passed, and before the finished and
            // duplicate checks.
            ChatSessionManager.getInstance().resetLiveStream(0);
            PbLiveConnect.S2CLiveConnectPermissionRsp S2CLiveConnectPermissionRsp = PbMessageParser.parseLiveConnectPermissionRsp(frame);
            if (ObjectChecks.isNotNull(S2CLiveConnectPermissionRsp)) {
                Logger.debug("live video", "LiveConnectPermissionRsp streamId=" + S2CLiveConnectPermissionRsp.getStreamId() + " roomId=" + S2CLiveConnectPermissionRsp.getRoomId());
                if (isCallFinished(S2CLiveConnectPermissionRsp.getRoomId())) {
                    return;
                }
                if (ObjectChecks.isNotBlank(S2CLiveConnectPermissionRsp.getCommandId()) ) {
                    if (ObjectChecks.isNotNull(frameCache.get(S2CLiveConnectPermissionRsp.getCommandId()))) {
                        return;
                    }
                    frameCache.put(S2CLiveConnectPermissionRsp.getCommandId(), frame);
                }
                final IMLiveVideoPermissionRsp permissionRsp = IMLiveVideoPermissionRsp.from(S2CLiveConnectPermissionRsp);
                for (LiveVideoCallback callback : liveVideoListeners) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onPermissionResponse(permissionRsp);
                        }
                    });
                }
            }
        } else if (ObjectChecks.isCmdMatch(frame, 2312)) {
            PbLiveConnect.S2CLiveConnectCloseRsp S2CLiveConnectCloseRsp = PbMessageParser.parseLiveConnectCloseRsp(frame);
            if (ObjectChecks.isNotNull(S2CLiveConnectCloseRsp)) {
                Logger.debug("live video", "LiveConnectCloseRsp streamId=" + S2CLiveConnectCloseRsp.getStreamId() + " roomId=" + S2CLiveConnectCloseRsp.getRoomId());
                if (isCallFinished(S2CLiveConnectCloseRsp.getRoomId())) {
                    return;
                }
                if (ObjectChecks.isNotBlank(S2CLiveConnectCloseRsp.getCommandId()) ) {
                    if (ObjectChecks.isNotNull(frameCache.get(S2CLiveConnectCloseRsp.getCommandId()))) {
                        return;
                    }
                    frameCache.put(S2CLiveConnectCloseRsp.getCommandId(), frame);
                }
                final IMLiveVideoCloseRsp closeRsp = IMLiveVideoCloseRsp.from(S2CLiveConnectCloseRsp);
                // Clears in-call state and stops the calling and live permission timers. Unlike
                // handleMediaCallFinish, the room is not added to finishedCallIds.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ChatSessionManager.getInstance().setInCall(false);
                        ChatSessionManager.getInstance().stopCallingTimer();
                        ChatSessionManager.getInstance().stopLivePermissionTimer();
                        if (ObjectChecks.isNotNull(closeRsp.roomId)) {
                            Logger.debug("live video", "通话结束===========\n" + closeRsp.toString());
                        }
                    }
                });
                for (LiveVideoCallback callback : liveVideoListeners) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCloseResponse(closeRsp);
                        }
                    });
                }
            }
        } else if (ObjectChecks.isCmdMatch(frame, 2313)) {
            PbLiveConnect.C2SLiveConnectCloseNotify S2CLiveConnectCloseNotify = PbMessageParser.parseLiveConnectCloseNotify(frame);
            if (ObjectChecks.isNotNull(S2CLiveConnectCloseNotify)) {
                Logger.debug("live video", "LiveConnectCloseNotify streamId=" + S2CLiveConnectCloseNotify.getStreamId() + " roomId=" + S2CLiveConnectCloseNotify.getRoomId());
                if (isCallFinished(S2CLiveConnectCloseNotify.getRoomId())) {
                    return;
                }
                if (ObjectChecks.isNotBlank(S2CLiveConnectCloseNotify.getCommandId()) ) {
                    if (ObjectChecks.isNotNull(frameCache.get(S2CLiveConnectCloseNotify.getCommandId()))) {
                        return;
                    }
                    frameCache.put(S2CLiveConnectCloseNotify.getCommandId(), frame);
                }
                // Close notifies, invites and cancel notifies are only passed to listeners;
                // session state is not changed in these branches.
                final IMLiveVideoCloseNotify closeNotify = IMLiveVideoCloseNotify.from(S2CLiveConnectCloseNotify);
                for (LiveVideoCallback callback : liveVideoListeners) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCloseNotify(closeNotify);
                        }
                    });
                }
            }
        } else if (ObjectChecks.isCmdMatch(frame, 2320)) {
            PbLiveConnect.S2CLiveConnectInviteNotify S2CLiveConnectInviteNotify = PbMessageParser.parseLiveConnectInviteNotify(frame);
            if (ObjectChecks.isNotNull(S2CLiveConnectInviteNotify)) {
                Logger.debug("live video", "LiveConnectInviteNotify streamId=" + S2CLiveConnectInviteNotify.getStreamId() + " roomId=" + S2CLiveConnectInviteNotify.getRoomId());
                if (isCallFinished(S2CLiveConnectInviteNotify.getRoomId())) {
                    return;
                }
                if (ObjectChecks.isNotBlank(S2CLiveConnectInviteNotify.getCommandId()) ) {
                    if (ObjectChecks.isNotNull(frameCache.get(S2CLiveConnectInviteNotify.getCommandId()))) {
                        return;
                    }
                    frameCache.put(S2CLiveConnectInviteNotify.getCommandId(), frame);
                }
                final IMLiveVideoInviteNotify inviteNotify = IMLiveVideoInviteNotify.from(S2CLiveConnectInviteNotify);
                for (LiveVideoCallback callback : liveVideoListeners) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onInvite(inviteNotify);
                        }
                    });
                }
            }
        } else if (ObjectChecks.isCmdMatch(frame, 2322)) {
            PbLiveConnect.S2CLiveConnectCancelRsp S2CLiveConnectCancelRsp = PbMessageParser.parseLiveConnectCancelRsp(frame);
            if (ObjectChecks.isNotNull(S2CLiveConnectCancelRsp)) {
                Logger.debug("live video", "LiveConnectCancelRsp streamId=" + S2CLiveConnectCancelRsp.getStreamId() + " roomId=" + S2CLiveConnectCancelRsp.getRoomId());
                if (isCallFinished(S2CLiveConnectCancelRsp.getRoomId())) {
                    return;
                }
                if (ObjectChecks.isNotBlank(S2CLiveConnectCancelRsp.getCommandId()) ) {
                    if (ObjectChecks.isNotNull(frameCache.get(S2CLiveConnectCancelRsp.getCommandId()))) {
                        return;
                    }
                    frameCache.put(S2CLiveConnectCancelRsp.getCommandId(), frame);
                }
                final IMLiveVideoCancelRsp cancelRsp = IMLiveVideoCancelRsp.from(S2CLiveConnectCancelRsp);
                // Same session reset as a close response, without the log line.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ChatSessionManager.getInstance().setInCall(false);
                        ChatSessionManager.getInstance().stopCallingTimer();
                        ChatSessionManager.getInstance().stopLivePermissionTimer();
                    }
                });
                for (LiveVideoCallback callback : liveVideoListeners) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCancelResponse(cancelRsp);
                        }
                    });
                }
            }
        } else if (ObjectChecks.isCmdMatch(frame, 2326)) {
            PbLiveConnect.S2CLiveConnectAcceptNotify S2CLiveConnectAcceptNotify = PbMessageParser.parseLiveConnectAcceptNotify(frame);
            if (ObjectChecks.isNotNull(S2CLiveConnectAcceptNotify)) {
                Logger.debug("live video", "LiveConnectAcceptNotify streamId=" + S2CLiveConnectAcceptNotify.getStreamId() + " roomId=" + S2CLiveConnectAcceptNotify.getRoomId());
                if (isCallFinished(S2CLiveConnectAcceptNotify.getRoomId())) {
                    return;
                }
                if (ObjectChecks.isNotBlank(S2CLiveConnectAcceptNotify.getCommandId()) ) {
                    if (ObjectChecks.isNotBlank(S2CLiveConnectAcceptNotify.getCommandId())) {
                        if (ObjectChecks.isNotNull(frameCache.get(S2CLiveConnectAcceptNotify.getCommandId()))) {
                            return;
                        }
                    }
                    frameCache.put(S2CLiveConnectAcceptNotify.getCommandId(), frame);
                }
                final IMLiveVideoAcceptNotify acceptNotify = IMLiveVideoAcceptNotify.from(S2CLiveConnectAcceptNotify);
                // An accept notify clears in-call state and stops the calling timer but leaves the
                // live permission timer running.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ChatSessionManager.getInstance().setInCall(false);
                        ChatSessionManager.getInstance().stopCallingTimer();
                    }
                });
                for (LiveVideoCallback callback : liveVideoListeners) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onAccept(acceptNotify);
                        }
                    });
                }
            }
        } else if (ObjectChecks.isCmdMatch(frame, 2323)) {
            PbLiveConnect.S2CLiveConnectCancelNty S2CLiveConnectCancelNty = PbMessageParser.parseLiveConnectCancelNotify(frame);
            if (ObjectChecks.isNotNull(S2CLiveConnectCancelNty)) {
                Logger.debug("live video", "LiveConnectCancelNty streamId=" + S2CLiveConnectCancelNty.getStreamId() + " roomId=" + S2CLiveConnectCancelNty.getRoomId());
                if (isCallFinished(S2CLiveConnectCancelNty.getRoomId())) {
                    return;
                }
                if (ObjectChecks.isNotBlank(S2CLiveConnectCancelNty.getCommandId()) ) {
                    if (ObjectChecks.isNotNull(frameCache.get(S2CLiveConnectCancelNty.getCommandId()))) {
                        return;
                    }
                    frameCache.put(S2CLiveConnectCancelNty.getCommandId(), frame);
                }
                final IMLiveVideoCancelNotify cancelNotify = IMLiveVideoCancelNotify.from(S2CLiveConnectCancelNty);
                for (LiveVideoCallback callback : liveVideoListeners) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCancelNotify(cancelNotify);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void addMediaCallCallback(MediaCallCallback mediaCallCallback) {
        this.mediaCallListeners.add(mediaCallCallback);
    }

    @Override
    public void removeConversationUpdateListener(ConversationUpdateListener listener) {
        this.conversationUpdateListeners.remove(listener);
    }

    @Override
    public void addSysNotifyListener(SysNotifyListener sysNotifyListener) {
        this.notifyListeners.add(sysNotifyListener);
    }

    @Override
    public void removeMediaCallCallback(MediaCallCallback mediaCallCallback) {
        this.mediaCallListeners.remove(mediaCallCallback);
    }

    @Override
    public void onGiftNotice(final GiftNoticeType type, final Object obj) {
        for (final ImMessageCallback callback : mediaMessageListeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (type == GiftNoticeType.GLOBAL_GIFT) {
                        IMMessage message = (IMMessage) obj;
                        if ((message.msgType == MessageType.GIFT || message.msgType == MessageType.GIFT_GLOBAL)
                                && message.extensionData instanceof MsgGiftEntity) {
                            callback.onGlobalGift(message, (MsgGiftEntity) message.extensionData);
                        }
                    } else {
                        callback.onEvent(type, obj);
                    }
                }
            });
        }
    }

    @Override
    public void removeSysNotifyListener(SysNotifyListener sysNotifyListener) {
        notifyListeners.remove(sysNotifyListener);
    }

    @Override
    public void insertLocalMessage(final IMMessage message, final UserInfo userInfo) {
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                message.status = MessageStatus.RECV_UNREADED;
                userStore.update(userInfo);
                messageStore.saveMessage(message);
                for (final ImMessageListCallback listCallback : conversationListeners) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            List<IMMessage> list = new ArrayList<>();
                            list.add(message);
                            listCallback.onMessageList(list);
                        }
                    });
                }
                dispatchGlobalGift(message);
            }
        });
    }

    @Override
    public void removeLiveVideoCallback(LiveVideoCallback liveVideoCallback) {
        liveVideoListeners.remove(liveVideoCallback);
    }

    @Override
    public void notifyMediaCallError(@NonNull final IMMediaCallErrorInfo mediaCallErrInfo) {
        for (MediaCallCallback callback : mediaCallListeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(mediaCallErrInfo);
                }
            });
        }
        Logger.error("message dispatcher", "收到音视频请求回复出错或者其它错误, code: " + mediaCallErrInfo.error.getCode() + " desc: " + mediaCallErrInfo.desc);
    }

    @Override
    public void updateMessageStatus(String msgId, long seq, MessageStatus status) {
        if (ObjectChecks.isNotNull(msgId) && ObjectChecks.isNotNull(status)) {
            runOnWorker(new StatusUpdateTask(this,msgId, seq, status));
        }
    }

    @Override
    public void addUnreadCountListener(UnreadCountListener unreadCountListener) {
        this.unreadCountListeners.add(unreadCountListener);
    }

    @Override
    public void removeUnreadCountListener(UnreadCountListener unreadCountListener) {
        this.unreadCountListeners.remove(unreadCountListener);
    }

    @Override
    public void notifyCallNoAnswer(@NonNull IMMessage imMessage, @NonNull final CallEndReason endReason) {
        if (endReason == CallEndReason.NOT_ANSWER_BY || endReason == CallEndReason.NOT_ANSWER) {
            for (final MediaCallCallback callback : mediaCallListeners) {
                final IMMediaCallFinishInfo callFinishInfo = IMMediaCallFinishInfo.from(imMessage);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.debug("message dispatcher", "音视频通话连接超时, mediaCallMsgType: " + endReason.name());
                        callback.onFinished(callFinishInfo);
                    }
                });
            }
        }
    }

    @Override
    public void addMessageReceiver(ImMessageReceiver imMessageReceiver) {
        streamListeners.add(imMessageReceiver);
    }

    @Override
    public void notifyLiveCallError(@NonNull final IMMediaCallErrorInfo mediaCallErrInfo) {
        for (LiveVideoCallback callback : liveVideoListeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(mediaCallErrInfo);
                }
            });
        }
        Logger.error("message dispatcher","收到live视频请求回复出错或者其它错误, code: " + mediaCallErrInfo.error.getCode() + " desc: " + mediaCallErrInfo.desc);
    }

    @Override
    public void updateUnreadCount(int total, int changed) {
        if (total >= 0) {
            unreadCount = total;
        }
        if (changed > 0) {
            unreadCount -= changed;
        }
        if (unreadCount < 0) {
            unreadCount = 0;
        }
        for (UnreadCountListener listener : unreadCountListeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onTotalUnreadCountChanged(unreadCount);
                }
            });
        }
    }
}
