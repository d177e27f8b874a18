/*
 * Process-wide singleton that binds one logged-in user to the IM socket. login stores the user,
 * opens that uid's database session, takes the socket, message-dispatcher and room-dispatcher
 * singletons, then requests a server list over HTTP; on success connectWithServers hashes the uid
 * onto one server and starts the socket. Every send method first checks started, and listener
 * add/remove calls only forward to the dispatcher or event registry, doing nothing before the
 * first login. checkReconnect revives a dropped or silent connection, or re-requests the server
 * list when login ended without a connection; logout closes the socket and resets every per-user
 * store and cache.
 */
package com.cloud.im;

import androidx.annotation.NonNull;

import com.cloud.im.storage.DaoSessionFactory;
import com.cloud.im.cache.BlockedUserCache;
import com.cloud.im.cache.CallQuotaCache;
import com.cloud.im.cache.UserCache;
import com.cloud.im.cache.MessageCache;
import com.cloud.im.store.dao.AnchorTaskStore;
import com.cloud.im.store.dao.ConversationStore;
import com.cloud.im.store.dao.IMBlackStore;
import com.cloud.im.store.dao.MessageStore;
import com.cloud.im.store.dao.UserRepository;
import com.cloud.im.cache.SessionMessageCache;
import com.cloud.im.dispatch.MessageDispatcher;
import com.cloud.im.dispatch.RoomMessageDispatcher;
import com.cloud.im.message.BlockedUser;
import com.cloud.im.message.UserInfo;
import com.cloud.im.audioroom.LiveMessage;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.msg.type.MessageStatus;
import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpEntity;
import com.cloud.im.http.model.IMServerList;
import com.cloud.im.http.service.IMApiService;
import com.cloud.im.message.FramePacketFactory;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.socket.AppState;
import com.cloud.im.socket.api.ConnectListener;
import com.cloud.im.socket.api.MessageCallback;
import com.cloud.im.socket.api.PushRegistry;
import com.cloud.im.socket.api.SocketConnection;
import com.cloud.im.socket.api.SocketHandler;
import com.cloud.im.socket.api.StatusCallback;
import com.cloud.im.socket.client.SocketClient;
import com.cloud.im.util.ConsistentHashRouter;
import com.cloud.im.util.Logger;
import com.cloud.im.util.ObjectChecks;

import java.util.List;
import java.util.Set;
import java.util.Vector;

public class IMClientManager {

    /**
     * Created eagerly; the private constructor keeps it the only instance.
     */
    private static final IMClientManager instance = new IMClientManager();

    /**
     * Set at the end of login and not cleared by logout; checkReconnect uses it to tell whether a
     * login was ever attempted.
     */
    private boolean initialized = false;
    /**
     * True only between a successful connectWithServers and logout; send methods rely on socket
     * being non-null whenever this is true.
     */
    private boolean started = false;
    /**
     * True while a server-list request is in flight, so checkReconnect does not start a second
     * one; it starts true so nothing is requested before login.
     */
    private boolean serverListPending = true;

    private UserInfo user;
    /**
     * Last count read from SessionMessageCache, written both by the background loader and by
     * refreshUnreadCount.
     */
    private int unreadCount;
    private SocketHandler dispatcher;
    private PushRegistry eventRegistry;
    private SocketConnection socket;
    /**
     * Stays null until setBlockedUids is called; add and remove then change that same set object
     * in place.
     */
    private Set<Long> blockedUids;

    /**
     * Only stored and handed back here; nothing in this class calls it.
     */
    private MessageCallback socketCallback;

    private IMClientManager() {
    }

    public static IMClientManager getInstance() {
        return instance;
    }

    /**
     * Reloads the unread count on a background thread and hands it to the dispatcher.
     */
    private void loadUnreadCountAsync() {
        // A new thread per call keeps the cache read off the caller's thread; login assigns
        // dispatcher before calling this, so the field is set when run() reads it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SessionMessageCache cache = SessionMessageCache.getInstance();
                unreadCount = cache.getUnreadCount();
                dispatcher.updateUnreadCount(unreadCount, 0);
            }
        }).start();
    }

    /**
     * Synchronized so the login callback and a checkReconnect callback cannot both start the
     * socket; the started check makes any later call a no-op.
     */
    private synchronized void connectWithServers(@NonNull UserInfo user,
                                                 @NonNull List<String> servers,
                                                 ConnectListener connectListener,
                                                 StatusCallback statusCallback) {
        if (!isStarted()) {
            Vector<String> hosts = pickServer(servers);
            // No usable host leaves started false, so a later checkReconnect can fetch the list
            // again.
            if (hosts == null || hosts.size() == 0) {
                Logger.warn("client", "connect IMSClient error, ims hosts is null");
                return;
            }
            // Closes whatever connection socket already holds before init reuses the SocketClient
            // instance.
            if (socket != null) {
                socket.close();
            }
            socket = SocketClient.getInstance();
            socket.init(user, hosts, dispatcher, eventRegistry, connectListener, statusCallback);
            // Runs before started is set; it needs only a non-null socket.
            setForegroundState(AppState.FOREGROUND);
            started = true;
        }
    }

    // 按当前用户 uid 从服务器列表中选出一个IMS服务器
    private Vector<String> pickServer(List<String> response) {
        // Null or empty input returns null, which connectWithServers reports as an error;
        // otherwise the vector always holds exactly one host.
        if (response != null && response.size() > 0) {
            Vector<String> hosts = new Vector<>();

            // Keyed on the uid as a string (uid 12345 becomes "12345"), so the same uid lands on
            // the same server for the same list; it reads the user field, so login must have set
            // it.
            String server = ConsistentHashRouter.route(response, String.valueOf(user.getUid()));
            Logger.info("client", "connect, fetched servers: " + response.toString());
            Logger.info("client", "connect, selected server: " + server);
            hosts.add(server);
            return hosts;
        } else {
            return null;
        }
    }

    public PushRegistry getEventRegistry() {
        return eventRegistry;
    }

    public SocketHandler getDispatcher() {
        return dispatcher;
    }

    public int refreshUnreadCount() {
        SessionMessageCache cache = SessionMessageCache.getInstance();
        unreadCount = cache.getUnreadCount();
        return unreadCount;
    }

    public UserInfo getUser() {
        return user;
    }

    /**
     * Returns 0 with no user; logout relies on calling this before clearing the user.
     */
    public long getUid() {
        if (this.user != null) {
            return this.user.getUid();
        } else {
            Logger.error("client", "get uid from null user");
            return 0;
        }
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isConnected() {
        // Assumes socket is non-null whenever started is true.
        return started && socket.isConnected();
    }

    public void sendMessage(IMMessage message, UserInfo sendTo) {
        // When not started or offline the message is dropped with no status change, unlike
        // sendMessageOrMarkFailed.
        if (started && socket.isNetworkConnected() && socket.isConnected()) {
            PbFrame.Frame frame = FramePacketFactory.chatMessage(user, message, sendTo);
            socket.sendMessage(frame, message.msgId);
        }
    }

    /**
     * 缓存该联系人并加入屏蔽的用户集合中.
     */
    public void addBlockedUid(long uid) {
        // The cache is written even when the in-memory set is not loaded yet.
        BlockedUserCache cache = BlockedUserCache.getInstance();
        cache.update(new BlockedUser(uid));
        // A null set means the list is not loaded yet; the dispatcher reads the cached blocked user
        // when it loads.
        if (blockedUids != null) {
            blockedUids.add(uid);
        }
    }

    /**
     * 删除该联系人的缓存并从屏蔽的用户集合中移除.
     */
    public void removeBlockedUid(long uid) {
        BlockedUserCache cache = BlockedUserCache.getInstance();
        cache.delete(uid);
        if (blockedUids != null) {
            blockedUids.remove(uid);
        }
    }

    public void addGiftListener(ImMessageCallback listener) {
        // Listener registration before login is silently ignored, so callers must register after
        // login; the other add and remove methods below follow the same rule.
        if (dispatcher != null) {
            dispatcher.addMessageCallback(listener);
        }
    }

    public void addMessageReceiver(ImMessageReceiver listener) {
        if (dispatcher != null) {
            dispatcher.addMessageReceiver(listener);
        }
    }

    public void addRoomEventCallback(ImCallback listener) {
        if (eventRegistry != null) {
            eventRegistry.addEventCallback(listener);
        }
    }

    public void addLiveMessageListener(ImLiveMessageCallback listener) {
        if (eventRegistry != null) {
            eventRegistry.addMessageListener(listener);
        }
    }

    public void addLiveVideoHandler(LiveVideoCallback listener) {
        if (dispatcher != null) {
            dispatcher.addLiveVideoCallback(listener);
        }
    }

    public void addMediaCallCallback(MediaCallCallback listener) {
        if (dispatcher != null) {
            dispatcher.addMediaCallCallback(listener);
        }
    }

    public void setUnreadCountListener(UnreadCountListener listener) {
        if (dispatcher != null) {
            dispatcher.addUnreadCountListener(listener);
        }
    }

    public void addMessageListCallback(ImMessageListCallback listener) {
        if (dispatcher != null) {
            dispatcher.addMessageListCallback(listener);
        }
    }

    public void addSysNotifyHandler(SysNotifyListener listener) {
        if (dispatcher != null) {
            dispatcher.addSysNotifyListener(listener);
        }
    }

    public void addTypingListener(TypingListener listener) {
        if (dispatcher != null) {
            dispatcher.addTypingListener(listener);
        }
    }

    public void sendFrame(PbFrame.Frame frame, String traceId) {
        // No connectivity check here; the frame goes to the socket whenever started is true.
        if (started) {
            socket.sendMessage(frame, traceId);
        }
    }

    /**
     * 发送消息
     *
     * @param msg      需要发送的消息
     * @param partner  对方
     * @param sendDirectly true 直接通过 socket 发送，false 交给 dispatcher 处理
     */
    public void sendOrQueue(IMMessage msg, UserInfo partner, boolean sendDirectly) {
        // false hands the message to the dispatcher; true builds the chat frame here and uses the
        // message id as the trace id.
        if (started) {
            if (!sendDirectly) {
                getDispatcher().sendMessage(msg, partner);
            } else {
                PbFrame. Frame frame = FramePacketFactory.chatMessage(user, msg, partner);
                socket.sendMessage(frame, msg.msgId);
            }
        }
    }

    public void sendLiveMessage(LiveMessage liveMessage, long roomId) {
        if (started) {
            // Delivered to this client's own listeners before the connection check (the
            // dispatcher caches it as a self message, so the server's echo is dropped).
            getEventRegistry().postMessage(liveMessage);
            // The local post above happens even when offline, but the frame is only sent when both
            // checks pass.
            if (socket.isNetworkConnected() && socket.isConnected()) {
                PbFrame. Frame frame = FramePacketFactory.liveMessage(user, liveMessage, roomId);
                socket.sendMessage(frame, null);
            }
        }
    }

    /**
     * The dispatcher always receives the message first; the connection check then decides between
     * sending and marking it SEND_FAIL.
     */
    public void sendMessageOrMarkFailed(IMMessage msg, UserInfo partner) {
        if (started) {
            getDispatcher().sendMessage(msg, partner);

            if (socket.isNetworkConnected() && socket.isConnected()) {
                PbFrame. Frame frame = FramePacketFactory.chatMessage(user, msg, partner);
                socket.sendMessage(frame, msg.msgId);
            } else {
                // -1L is passed with the SEND_FAIL status through the socket's listener delegate.
                socket.getListenerDelegate().updateMessageStatus(msg.msgId, -1L, MessageStatus.SEND_FAIL);
            }
        }
    }

    public void sendFrameNoAck(PbFrame. Frame frame, String traceId) {
        if (started) {
            // Calls dispatchMessage with false instead of sendMessage.
            socket.dispatchMessage(frame, traceId, false);
        }
    }

    public void sendTypingRequest(long toUid) {
        if (started) {
            // The sender uid comes from the socket's account, not the user field; updateUser keeps
            // the two in step.
            PbFrame. Frame frame = FramePacketFactory.typingRequest(socket.getAccount().getUid(), toUid);
            socket.sendMessage(frame, null);
        }
    }

    public void setBlockedUids(Set<Long> blockedUids) {
        // Keeps the caller's set itself, so add and remove later change that set.
        this.blockedUids = blockedUids;
    }

    public void setCurrentConvId(long chatUid) {
        if (dispatcher != null) {
            dispatcher.setCurrentConvId(chatUid);
        }
    }

    public void setLiveRoomId(long roomId) {
        if (eventRegistry != null) {
            eventRegistry.setLiveRoomId(roomId);
        }
    }

    public void setSocketCallback(MessageCallback callback) {
        this.socketCallback = callback;
    }

    public void setForegroundState(AppState state) {
        // Does nothing until login has assigned socket.
        if (socket != null) socket.setAppState(state);
    }

    public void updateUser(UserInfo user) {
        // Ignored before the connection starts, so a user change then does not reach the socket.
        if (started && ObjectChecks.isNotNull(user)) {
            this.user = user;
            socket.setAccount(user);
        }
    }

    public void removeGiftListener(ImMessageCallback listener) {
        if (dispatcher != null) dispatcher.removeMessageCallback(listener);
    }

    public void removeMessageReceiver(ImMessageReceiver listener) {
        if (dispatcher != null) dispatcher.removeMessageReceiver(listener);
    }

    public void removeRoomEventCallback(ImCallback listener) {
        if (eventRegistry != null) eventRegistry.removeEventCallback(listener);
    }

    public void removeLiveMessageListener(ImLiveMessageCallback listener) {
        if (eventRegistry != null) eventRegistry.removeMessageListener(listener);
    }

    public void removeLiveVideoHandler(LiveVideoCallback listener) {
        if (dispatcher != null) dispatcher.removeLiveVideoCallback(listener);
    }

    public void removeMediaCallCallback(MediaCallCallback listener) {
        if (dispatcher != null) dispatcher.removeMediaCallCallback(listener);
    }

    public void removeUnreadCountListener(UnreadCountListener listener) {
        if (dispatcher != null) dispatcher.removeUnreadCountListener(listener);
    }


    public void removeMessageListCallback(ImMessageListCallback listener) {
        if (dispatcher != null) dispatcher.removeMessageListCallback(listener);
    }

    public void removeSysNotifyHandler(SysNotifyListener listener) {
        if (dispatcher != null) dispatcher.removeSysNotifyListener(listener);
    }


    public void removeTypingListener(TypingListener listener) {
        if (dispatcher != null) dispatcher.removeTypingListener(listener);
    }

    public boolean isUidBlocked(long uid) {
        // The set holds the blocked uids: true means blocked. Before the dispatcher has loaded
        // the list (null) nobody is blocked.
        return blockedUids != null && blockedUids.contains(uid);
    }

    /**
     * 检查IM是否需要重新连接。
     */
    public void checkReconnect() {
        // Without a user (before login or after logout) nothing is retried; otherwise the branches
        // are checked in order: lost connection, stale heartbeat, then never connected.
        if (ObjectChecks.isNull(user)) {
            return;
        }

        if (started && !socket.isConnected()) {
            Logger.info("client", "im 重连, 因为在网络重连或者Activity展示的时候发现连接已断开");
            socket.startConnecting();
        } else if (started && ((SocketClient) socket).heartbeatTime > 0
                && System.currentTimeMillis() - ((SocketClient) socket).heartbeatTime >= IMConfig.heartbeatTimeout * 6) {
            // 超过 6 倍 heartbeatTimeout 未收到心跳则重新启动
            socket.startConnecting();
        } else if (initialized && !started && !serverListPending) {
            // Set before the request so repeated calls while it is pending start no new request.
            serverListPending = true;
            IMApiService.getInstance().requestServerList(getUid(), new IMHttpCallback<IMServerList>() {
                @Override
                public void onSuccess(IMHttpEntity<IMServerList> response) {
                    serverListPending = false;
                    // The user can be cleared by logout while the request is out; null listeners
                    // mean this retry reports no outcome.
                    if (user != null && response.bean != null
                            && response.bean.getServer() != null
                            && response.bean.getServer().size() > 0) {
                        connectWithServers(user, response.bean.getServer(), null, null);
                    }
                }

                @Override
                public void onFailed(int code, String message, String url) {
                    serverListPending = false;
                }
            });
        }
    }

    public void logout() {
        // Taken before user is cleared, since getUid returns 0 afterwards.
        long uid = getUid();
        if (started) {
            socket.close();
            started = false;
        }
        user = null;

        // Releases the database session of the user who is logging out.
        DaoSessionFactory.openSession(uid).release();
        // The stores and caches hold DAOs of that database; the next user gets new ones.
        MessageStore.resetInstance();
        ConversationStore.resetInstance();
        IMBlackStore.resetInstance();
        AnchorTaskStore.resetInstance();
        UserRepository.clearInstance();
        MessageCache.reset();
        SessionMessageCache.reset();
        BlockedUserCache.reset();
        UserCache.reset();
        CallQuotaCache.reset();
    }

    /**
     * Synchronized with connectWithServers, so a login cannot interleave with a connection being
     * started.
     */
    public synchronized void login(UserInfo user, ConnectListener listener, StatusCallback statusCallback) {
        if (user == null) {
            if (listener != null) {
                listener.onError("user is null or invalid(uid == 0)");
            }
            return;
        }
        // A uid of 0 is only logged; login still proceeds with it.
        if (user.getUid() == 0) {
            Logger.error("client", "user is invalid(uid == 0)");
        }

        this.user = user;
        Logger.info("client", "当前用户 uid: " + user.getUid() + " type: " + user.getType());

        // 初始化当前登录用户的数据库操作对象
        DaoSessionFactory.openSession(user.getUid());

        // 连接IM服务器
        this.socket = SocketClient.getInstance();
        // Both dispatchers are built on the socket before any server list arrives, so listeners
        // can be registered as soon as login returns.
        this.dispatcher = MessageDispatcher.getInstance(this.socket);
        this.eventRegistry = RoomMessageDispatcher.getInstance(this.socket);

        // Set before the request so checkReconnect waits for this response.
        serverListPending = true;
        IMApiService.getInstance().requestServerList(getUid(), new IMHttpCallback<IMServerList>() {
            @Override
            public void onSuccess(IMHttpEntity<IMServerList> response) {
                serverListPending = false;
                // Logout may have cleared the user while the request was in flight.
                if (IMClientManager.this.user == null) {
                    return;
                }
                if (response.bean != null && response.bean.getServer() != null
                        && response.bean.getServer().size() > 0) {
                    // Connects with the login argument, while pickServer hashes the current user
                    // field.
                    connectWithServers(user, response.bean.getServer(), listener, statusCallback);
                } else {
                    if (listener != null) {
                        listener.onError("fetch server list empty");
                    }
                }
            }

            @Override
            public void onFailed(int code, String message, String url) {
                serverListPending = false;
                if (listener != null) {
                    listener.onError("fetch server list failed");
                }
            }
        });
        // Runs alongside the server-list request; initialized is set at once, so a request that
        // fails lets checkReconnect retry later.
        loadUnreadCountAsync();
        initialized = true;
    }

    /**
     * 返回当前打开的会话 id，未登录时返回 -1.
     */
    public long getCurrentConvId() {
        // -1 before the first login, since dispatcher is null until then.
        return dispatcher != null ? dispatcher.getCurrentConvId() : -1;
    }

    public MessageCallback getSocketCallback() {
        return socketCallback;
    }
}
