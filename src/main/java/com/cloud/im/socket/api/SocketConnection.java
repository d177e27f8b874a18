/*
 * Contract for one socket connection: init wires the account, server list, frame handler, push
 * registry and listeners, then startConnecting opens it. Frames go out through sendMessage or
 * dispatchMessage, and close ends it. Accessors expose connection state, heartbeat settings, the
 * account and the pending-request tracker.
 */
package com.cloud.im.socket.api;

import com.cloud.im.proto.PbFrame;
import com.cloud.im.socket.AppState;
import com.cloud.im.message.UserInfo;

import java.util.Vector;

public interface SocketConnection {
    StatusCallback getStatusCallback(); // 获取状态回调
    PushRegistry getLiveMessageListener(); // 获取推送监听
    SocketHandler getListenerDelegate(); // 获取 Socket 处理器
    void close();
    /**
     * Vector synchronizes each of its methods individually, so the server list tolerates single
     * calls from several threads.
     */
    void init(UserInfo userInfo, Vector<String> servers, SocketHandler handler, PushRegistry pushRegistry, ConnectListener connectListener, StatusCallback statusCallback); // 初始化连接
    void reinstallIdleHandlers();
    void updateHeartbeatResponseTime(long timeMs); // 设置心跳间隔
    void setAccount(UserInfo userInfo);
    void sendMessage(PbFrame.Frame frame, String msgFlag);

    int getHeartbeatInterval();

    boolean isClosed();

    boolean isConnected();

    UserInfo getAccount();

    PendingRequests getTimeoutManager();

    long getUid();

    void startConnecting();

    void setAppState(AppState state);

    boolean isNetworkConnected();

    /**
     * Unlike sendMessage, this takes an explicit trackPending flag alongside the frame and
     * msgFlag.
     */
    void dispatchMessage(PbFrame.Frame frame, String msgFlag, boolean trackPending);
}
