/*
 * Keeps one process-wide Netty TCP connection to the IM server and drives connecting, handshaking,
 * heartbeats and sending over it. init stores the account and server list and starts a ConnectTask
 * on the worker pool. That task waits for network, rebuilds the bootstrap and tries each server in
 * turn with growing delays until one answers or the client is closed. On success setState sends
 * the handshake frame. Sending and reconnecting share the channel, bootstrap, closed and
 * connecting fields, and a send on an inactive channel restarts the connection cycle.
 */
package com.cloud.im.socket.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import com.cloud.im.IMConfig;
import com.cloud.im.IMSApplication;
import com.cloud.im.message.FramePacketFactory;
import com.cloud.im.message.UserInfo;
import com.cloud.im.message.handshake.HandshakeInfo;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.socket.AppState;
import com.cloud.im.socket.ConnectState;
import com.cloud.im.socket.ExecutorManager;
import com.cloud.im.socket.IMSTracker;
import com.cloud.im.socket.api.ConnectListener;
import com.cloud.im.socket.api.PendingRequests;
import com.cloud.im.socket.api.PushRegistry;
import com.cloud.im.socket.api.SocketConnection;
import com.cloud.im.socket.api.SocketHandler;
import com.cloud.im.socket.api.StatusCallback;
import com.cloud.im.socket.pipeline.SysNotifyHandler;
import com.cloud.im.socket.pipeline.GameMessageHandler;
import com.cloud.im.socket.pipeline.HandshakeHandler;
import com.cloud.im.socket.pipeline.IdleReconnectHandler;
import com.cloud.im.socket.pipeline.LiveRoomHandler;
import com.cloud.im.socket.pipeline.MediaCallHandler;
import com.cloud.im.socket.pipeline.MessageHandler;
import com.cloud.im.socket.pipeline.OfflineMessageHandler;
import com.cloud.im.socket.dispatch.PendingRequestTracker;
import com.cloud.im.util.AppUtils;
import com.cloud.im.util.Logger;
import com.cloud.im.util.ObjectChecks;
import com.cloud.im.util.SystemInfoUtils;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.internal.StringUtil;

import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

/**
 * socket串连
 */
public class SocketClient implements SocketConnection {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile SocketClient instance;

    /**
     * Lazily creates the single client; the second null check inside the lock stops two threads
     * from each building one.
     */
    public static SocketClient getInstance() {
        if (instance == null) {
            synchronized (SocketClient.class) {
                if (instance == null) {
                    instance = new SocketClient();
                }
            }
        }
        return instance;
    }

    /**
     * Set by connectServers from the server entry being tried, so after a success they describe
     * the connected server.
     */
    private String host = null;
    private int port = -1;

    private Channel channel;
    private Bootstrap bootstrap;

    private boolean autoReconnect = true; // 断开是否重连
    /**
     * Set at the end of close and cleared by init; every connect loop checks it and stops once it
     * is true.
     */
    private boolean closed = false; // 是否关闭

    /**
     * Guards startConnecting so only one ConnectTask runs at a time; ConnectTask and close both
     * reset it.
     */
    private boolean connecting = false; // 是否连接服务器中
    /**
     * Starts as FAILURE, so the first connect attempt always reports CONNECTING.
     */
    private ConnectState state = ConnectState.FAILURE;
    private AppState appState = AppState.FOREGROUND;

    /**
     * Drives the idle timers in reinstallIdleHandlers and is switched by setAppState between the
     * foreground and background values.
     */
    private int heartbeatInterval = IMConfig.heartbeatTimeout;

    private ExecutorManager worker = new ExecutorManager(); // 线程池
    private PendingRequests pendingRequests = new PendingRequestTracker(this); // 发送中请求管理器

    private SocketHandler sessionHandler; // session管理
    private ConnectListener listener; // 链接状态监听
    private Vector<String> servers; // socket服务器地址
    private UserInfo account;							// 用户账户信息

    private PushRegistry pushRegistry; // 消息处理器
    private StatusCallback statusCallback;
    /**
     * Written only through updateHeartbeatResponseTime; volatile because readers may run on other
     * threads.
     */
    public volatile long heartbeatTime; // 心跳时间

    private SocketClient() {
        // The pool must be ready before startConnecting submits a ConnectTask to it.
        worker.initDefaultPool();
    }

    /**
     * Strips the handlers by their class simple names, then shuts down the channel's event loop.
     * The finally block nulls channel even if a removal throws, so later code sees no channel.
     */
    private void closeChannel() {
        try {
            if (channel != null) {
                try {
                    removeHandler(HandshakeHandler.class.getSimpleName());
                    removeHandler(IdleReconnectHandler.class.getSimpleName());
                    removeHandler(OfflineMessageHandler.class.getSimpleName());
                    removeHandler(MediaCallHandler.class.getSimpleName());
                    removeHandler(SysNotifyHandler.class.getSimpleName());
                    removeHandler(LiveRoomHandler.class.getSimpleName());
                    removeHandler(GameMessageHandler.class.getSimpleName());
                    removeHandler(MessageHandler.class.getSimpleName());
                    removeHandler(IdleStateHandler.class.getSimpleName());
                } finally {
                    try {
                        // Shutting down the channel's event loop also stops the group threads it
                        // belongs to, before the bootstrap itself is rebuilt.
                        channel.eventLoop().shutdownGracefully();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    channel = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("关闭channel出错，reason:" + e.getMessage());
        }
    }

    /**
     * Blocks until the connect succeeds or fails, leaving channel set only on success; callers
     * test channel for null to learn the result.
     */
    private void connectChannel() {
        try {
            ChannelFuture future = bootstrap.connect(host, port).sync();
            channel = future.channel();

        } catch (Exception e) { // 连接失败休眠
            try {
                // The short pause after a failed connect keeps back-to-back attempts from
                // spinning.
                Thread.sleep(500);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            channel = null;

            Logger.error("client", String.format("连接Server(ip[%s], port[%s])失败", host, port));
        }
    }

    /**
     * Builds a fresh bootstrap with four NIO threads; keepalive and no-delay are on and the
     * connect timeout comes from IMConfig. PipelineInitializer is given this client so handlers
     * can call back into it.
     */
    private void initBootstrap() {
        EventLoopGroup group = new NioEventLoopGroup(4);
        bootstrap = new Bootstrap();
        bootstrap.group(group).channel(NioSocketChannel.class);
        bootstrap.option(ChannelOption.SO_KEEPALIVE, Boolean.TRUE);
        bootstrap.option(ChannelOption.TCP_NODELAY, Boolean.TRUE);
        bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, IMConfig.connectTimeout);
        bootstrap.handler(new PipelineInitializer(this));
    }

    /**
     * Records the new state and maps it to listener calls. CONNECTING reports onDisconnected,
     * SUCCESSFUL reports onConnected and sends the handshake, and any other state reports onError.
     */
    private void setState(ConnectState state) {
        this.state = state;
        switch (state) {
            case CONNECTING:
                Logger.debug("client", "连接中...");
                if (listener != null) {
                    listener.onDisconnected();
                }
                break;

            case SUCCESSFUL:
                Logger.debug("client", String.format("连接成功, host『%s』, port『%s』", host, port));
                if (listener != null) {
                    listener.onConnected();
                }

                // 记录链接成功的时间
                IMSTracker.getInstance().setReConnectTime(System.currentTimeMillis());

                // 发送握手
                HandshakeInfo.HandshakeBuilder builder = HandshakeInfo.create();

				// Needs a non-null account; init always stores one before a connect can succeed.
				builder.setUid(account.getUid());
				builder.setToken(account.getToken());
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

                Logger.debug("client", "发送握手消息");
                // The handshake goes through sendMessage with a flag, so it is also registered
                // with pendingRequests.
                this.sendMessage(FramePacketFactory.handshake(builder.build()),
                        "kHandshakeReq");

                break;

            default: // 连接失败
                Logger.debug("client", "连接失败.");
                if (listener != null) {
                    listener.onError("socket connect failed");
                }
                break;
        }
    }

    /**
     * Looks the handler up first so a name absent from the pipeline is skipped rather than passed
     * to remove.
     */
    private void removeHandler(String handlerName) {
        try {
            if (channel.pipeline().get(handlerName) != null) {
                ChannelHandler handler = channel.pipeline().get(handlerName);
                // Its heartbeat timer is cancelled before removal so it cannot fire after the
                // channel is torn down.
                if (handler instanceof IdleReconnectHandler) {
                    ((IdleReconnectHandler) handler).cancelHeartbeat();
                }
                channel.pipeline().remove(handlerName);
            }
        } catch (Exception e) {
            Logger.error("client", "移除handler失败，handlerName=" + handlerName);
            e.printStackTrace();
        }
    }

    /**
     * One connect cycle, run on the worker pool. It repeats until one server connects or the
     * client closes.
     */
    private class ConnectTask implements Runnable {
        private boolean autoConnect;

        ConnectTask(boolean autoConnect) {
            this.autoConnect = autoConnect;
        }

        @Override
        public void run() {
            // A task built with false first reports FAILURE to the listener before it starts
            // trying.
            if (!autoConnect) {
                setState(ConnectState.FAILURE);
            }
            try {
                worker.shutdownBackupExecutor();
                while (!closed) {
                    // With no active network the task polls every two seconds instead of trying
                    // servers.
                    if (!isNetworkConnected()) {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                        continue;
                    }
                    // connectWithRetry only ever returns SUCCESSFUL or FAILURE. A failure waits
                    // pingInterval and then starts a whole new round over all servers.
                    ConnectState result = connectWithRetry();
                    if (result == ConnectState.SUCCESSFUL) {
                        setState(result);
                        break;
                    } else if (result == ConnectState.FAILURE) {
                        setState(result);
                        try {
                            Thread.sleep(IMConfig.pingInterval);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            } finally {
                // Clearing this flag lets startConnecting schedule a new task. Without it, no later
                // connection attempt could start.
                connecting = false;
            }
        }

        /**
         * Tries servers in list order, each up to maxReconnectAttempts times, and returns at the
         * first open channel. An empty list or an empty entry ends the round with FAILURE.
         */
        private ConnectState connectServers() {
            if (servers == null || servers.size() == 0) {
                return ConnectState.FAILURE;
            }

            for (int i = 0; !closed && i < servers.size(); i++) {
                String server = servers.get(i);
                if (StringUtil.isNullOrEmpty(server)) {
                    return ConnectState.FAILURE;
                }

                // Entries are expected in host:port form, so the first part is the host and the
                // second the port.
                String[] hostPort = server.split(":");

                // The wait after attempt j is pingInterval times j. If pingInterval were 1000 and
                // maxReconnectAttempts 3, the waits would be 1000, 2000 and 3000 ms before the
                // next server.
                for (int j = 1; j <= IMConfig.maxReconnectAttempts; j++) {
                    // Losing the network or closing the client ends the round at once.
                    if (closed || !isNetworkConnected()) {
                        return ConnectState.FAILURE;
                    }
                    // Reports CONNECTING only on the change, so listener.onDisconnected is not
                    // repeated on every attempt.
                    if (state != ConnectState.CONNECTING) {
                        setState(ConnectState.CONNECTING);
                    }

                    Logger.debug("client", String.format(Locale.ENGLISH, "正在进行『%s』的第『%d』次连接，当前重连延时时长为『%dms』",
                            server, j, IMConfig.pingInterval * j));
                    try {
                        host = hostPort[0];
                        port = Integer.parseInt(hostPort[1]);

                        connectChannel();
                        if (channel != null) {
                            return ConnectState.SUCCESSFUL;
                        }

                        Thread.sleep(IMConfig.pingInterval * j);
                    } catch (InterruptedException e) {
                        // An interrupt during the backoff closes the client, which sets closed, so
                        // both this loop and the task's outer loop stop.
                        close();
                        break;
                    }
                }
            }
            return ConnectState.FAILURE;
        }

        /**
         * Tears down any old channel and event loop group and builds a new bootstrap before each
         * round, so every round starts with fresh threads.
         */
        private ConnectState connectWithRetry() {
            if (!closed) {
                try {
                    if (bootstrap != null) {
                        closeChannel();
                        bootstrap.group().shutdownGracefully();
                    }
                } finally {
                    // Nulled in finally so a failed shutdown still leads to a new bootstrap.
                    bootstrap = null;
                }
                initBootstrap();
                return connectServers();
            } else {
                return ConnectState.FAILURE;
            }
        }
    }

    /*----------------------------  以下为公开方法 ------------------------*/

    public void connectOnce() {
        // The first task is built while autoReconnect is still true, so it does not report FAILURE
        // before trying.
        startConnecting();
        // This is cleared after startConnecting has already built its task. Only later tasks see
        // false.
        autoReconnect = false;
    }

    @Override
    public StatusCallback getStatusCallback() {
        return statusCallback;
    }

    @Override
    public PushRegistry getLiveMessageListener() {
        return pushRegistry;
    }

    @Override
    public SocketHandler getListenerDelegate() {
        return sessionHandler;
    }

    /**
     * Does nothing on a second call because of the closed flag. Each teardown step sits in its own
     * try, so a failing step does not skip the later ones.
     */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        try {
            closeChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (bootstrap != null) {
                bootstrap.group().shutdownGracefully();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (worker != null) {
                    // Stops the worker pools that run ConnectTask.
                    worker.shutdownAll();
                }
                if (sessionHandler != null) {
                    sessionHandler.destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (servers != null) {
                        // This clears the client's own copy of the list made in init.
                        servers.clear();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Cleared here as well, because a ConnectTask may still be blocked when close
                // runs.
                connecting = false;
                channel = null;
                bootstrap = null;
            }
        }
        // Set last, so the closed checks in connect loops only see true once the teardown steps
        // have run.
        closed = true;
    }

    @Override
    public void init(@NonNull UserInfo account, @NonNull Vector<String> servers, SocketHandler sessionHandler,
                     PushRegistry pushRegistry, ConnectListener listener, StatusCallback statusCallback) {
        // 关闭已经建立好的连接
        this.close();
        // 从新连接
        closed = false;

        this.account = account;
        // The caller's vector is copied, so later changes to it do not reach the connect loop and
        // close clears only this copy.
        this.servers = new Vector<>(servers);
        this.sessionHandler = sessionHandler;
        this.pushRegistry = pushRegistry;
        this.listener = listener;
        this.statusCallback = statusCallback;
        this.connectOnce();
    }

    /**
     * Does nothing without an active channel. It swaps in a new IdleStateHandler at the head of
     * the pipeline and a new IdleReconnectHandler just before MessageHandler.
     */
    @Override
    public void reinstallIdleHandlers() {
        if (channel == null || !channel.isActive() || channel.pipeline() == null) {
            return;
        }

        try {
            if (channel.pipeline().get(IdleStateHandler.class.getSimpleName()) != null) { // 先删除
                channel.pipeline().remove(IdleStateHandler.class.getSimpleName());
            }

            // Read idle fires at twice the interval and write idle at the interval, both in ms,
            // with no all-idle timer. An interval of 30000 gives 60000 and 30000.
            channel
                    .pipeline()
                    .addFirst(
                            IdleStateHandler.class.getSimpleName(),
                            new IdleStateHandler(
                                    heartbeatInterval * 2,
                                    heartbeatInterval,
                                    0,
                                    TimeUnit.MILLISECONDS));

            if (channel.pipeline().get(IdleReconnectHandler.class.getSimpleName()) != null) { // 先删除
                // Goes through removeHandler so the old handler's heartbeat is cancelled before it
                // is dropped.
                removeHandler(IdleReconnectHandler.class.getSimpleName());
            }

            // Without MessageHandler there is no anchor to insert before, so no reconnect handler
            // is added.
            if (channel.pipeline().get(MessageHandler.class.getSimpleName()) != null) { // 添加重连事件
                channel
                        .pipeline()
                        .addBefore(
                                MessageHandler.class.getSimpleName(),
                                IdleReconnectHandler.class.getSimpleName(),
                                new IdleReconnectHandler(this));
            }

        } catch (Exception e) {
            Logger.error("client", "添加心跳消息管理handler失败, reason：" + e.getMessage());

            e.printStackTrace();
        }
    }

    @Override
    public void updateHeartbeatResponseTime(long heartbeatTime) {
        this.heartbeatTime = heartbeatTime;
    }

    @Override
    public void setAccount(UserInfo account) {
        // A null account is ignored, so the current one stays for later handshakes.
        if (ObjectChecks.isNotNull(account)) {
            this.account = account;
        }
    }

    @Override
    public void sendMessage(PbFrame.Frame frame, String msgFlag) {
        // Always passes true, so any flagged frame sent here is tracked as pending.
        dispatchMessage(frame, msgFlag, true);
    }

    @Override
    public int getHeartbeatInterval() {
        return heartbeatInterval;
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    @Override
    public boolean isConnected() {
        // A channel counts as connected only while active, not merely while non-null.
        return (channel != null) ? channel.isActive() : false;
    }

    @Override
    public UserInfo getAccount() {
        return account;
    }


    @Override
    public PendingRequests getTimeoutManager() {
        return pendingRequests;
    }

    @Override
    public long getUid() {
        // Returns 0 when no account is set.
        return account != null ? account.getUid() : 0;
    }

    /**
     * The unlocked check skips the lock in the common case, and the check inside the lock stops
     * two callers from both starting a task. Any old channel is closed before the new task is
     * queued.
     */
    @Override
    public void startConnecting() {
        if (!closed && !connecting) {
            synchronized (this) {
                if (!closed && !connecting) {

                    connecting = true;
                    // State changes to CONNECTING before the task is queued, so listeners hear
                    // onDisconnected right away.
                    setState(ConnectState.CONNECTING);
                    closeChannel();

                    worker.execute(new ConnectTask(autoReconnect));
                }
            }
        }
    }

    /**
     * Foreground uses heartbeatTimeout and background uses requestTimeout; any other state keeps
     * the current interval. The idle handlers are rebuilt so a live channel picks up the new
     * timing.
     */
    @Override
    public void setAppState(AppState appState) {
        this.appState = appState;

        if (appState == AppState.FOREGROUND) {

            heartbeatInterval = IMConfig.heartbeatTimeout;

        } else if (appState == AppState.BACKGROUND) {

            heartbeatInterval = IMConfig.requestTimeout;
        }

        reinstallIdleHandlers();
    }

    @Override
    public boolean isNetworkConnected() {
        // Asks the system connectivity service through the application context; no active network
        // counts as disconnected.
        ConnectivityManager connMgr = (ConnectivityManager) IMSApplication.getInstance().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Invalid frames are dropped with a log. A frame with a non-empty flag and tracking on is
     * registered as pending before the write, so it is tracked even when the channel is down.
     */
    @Override
    public void dispatchMessage(PbFrame.Frame frame, String msgFlag, boolean trackPending) {
        if (ObjectChecks.isNotFrame(frame)) {
            Logger.error("client", "发送消息失败, reason: 消息为空");
            return;
        }
        // 添加发送消息到发送中
        if (!StringUtil.isNullOrEmpty(msgFlag) && trackPending) {
            pendingRequests.addRequest(frame, msgFlag);
        }
        try {
            // 发送消息
            if (channel != null && channel.isActive()) {

                // writeAndFlush is not awaited, so a write that fails later does not reach this
                // catch block.
                channel.writeAndFlush(frame);
                Logger.debug("client", "发送消息 cmd: " + frame.getCmd());
            } else {
                Logger.error("client", "发送消息失败, reason: channel is inactive");
                // An inactive channel starts a new connect cycle. The frame itself is not queued
                // for resending.
                this.startConnecting(); // 重新连接
            }
        } catch (Exception e) {
            Logger.error("client", "发送消息失败, reason: " + e.getMessage());
            e.printStackTrace();
        }
    }

}
