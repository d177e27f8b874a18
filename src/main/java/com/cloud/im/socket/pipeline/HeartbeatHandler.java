/*
 * Consumes heartbeat responses, which are command 260. Each one stamps its arrival time on the
 * session and in IMSTracker. Other frames are forwarded, and non-frame messages are dropped.
 */
package com.cloud.im.socket.pipeline;

import com.cloud.im.proto.PbFrame;
import com.cloud.im.socket.IMSTracker;
import com.cloud.im.socket.api.SocketConnection;
import com.cloud.im.util.Logger;
import com.cloud.im.util.ObjectChecks;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * 处理心跳响应
 */
public class HeartbeatHandler extends ChannelInboundHandlerAdapter {

    private SocketConnection session;

    public HeartbeatHandler(SocketConnection session) {
        this.session = session;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {

        if (ObjectChecks.isNotFrame(msg)) {
            return;
        }

        PbFrame.Frame frame = (PbFrame.Frame) msg;
        if (frame.getCmd() == 260) {
            Logger.verbose("heartbeat response", "收到服务端心跳响应消息");
            // The two timestamps come from separate clock reads, so they can differ slightly.
            session.updateHeartbeatResponseTime(System.currentTimeMillis());
            IMSTracker.getInstance().setHeartBeatRspTime(System.currentTimeMillis());

        } else {
            ctx.fireChannelRead(msg);
        }
    }

}
