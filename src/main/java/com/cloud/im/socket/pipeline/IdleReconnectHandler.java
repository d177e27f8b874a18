package com.cloud.im.socket.pipeline;

import com.cloud.im.socket.client.HeartbeatTimer;
import com.cloud.im.socket.client.SocketClient;
import com.cloud.im.util.Logger;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * 空闲断开handler
 */
public class IdleReconnectHandler extends ChannelInboundHandlerAdapter {

    private SocketClient connection;

    private HeartbeatTimer heartbeatTimer;

    public IdleReconnectHandler(SocketClient connection) {
        this.connection = connection;
        heartbeatTimer = new HeartbeatTimer(connection);
    }

    public void cancelHeartbeat() {
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
        }

    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        // Calling super first forwards the event, so later handlers still see every idle event.
        super.userEventTriggered(ctx, evt);

        if (evt instanceof IdleStateEvent) {
            IdleState state = ((IdleStateEvent) evt).state();

            switch (state) {
                // Only reader idleness acts. If no inbound data arrives within the reader timeout,
                // startConnecting runs, and the log records this as a reconnect. Writer and
                // all-idle events are ignored.
                case READER_IDLE:
                    // 心跳超时了 超过规定时间 没收到服务端心跳包响应则客户端执行重连动作
                    Logger.debug("heartbeat report", "im 重连, 因为规定时间内没收到服务端心跳包响应");
                    connection.startConnecting();
                    break;
                case WRITER_IDLE:
                case ALL_IDLE:
                    break;
            }
        }
    }
}
