/*
 * Netty inbound handler that consumes frames whose cmd is 1316 by passing them to the session's
 * listener delegate, and forwards every other frame unchanged to the next handler in the pipeline.
 */
package com.cloud.im.socket.pipeline;

import com.cloud.im.proto.PbFrame;
import com.cloud.im.socket.api.SocketConnection;
import com.cloud.im.socket.client.SocketClient;
import com.cloud.im.util.Logger;
import com.cloud.im.util.ObjectChecks;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * Takes the server's system notices (0x524) off the pipeline and hands them to the dispatcher;
 * other frames go on.
 */
public class SysNotifyHandler extends ChannelInboundHandlerAdapter {

    private SocketConnection session;

    public SysNotifyHandler(SocketClient session) {
        this.session = session;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // When ObjectChecks.isNotFrame reports true, the message goes no further: it is neither
        // handled here nor fired on to later handlers.
        if (ObjectChecks.isNotFrame(msg)) {
            return;
        }
        PbFrame.Frame frame = (PbFrame.Frame) msg;
        // 1316 is the 0x524 of the class comment; a handled notice is not fired on, so later
        // handlers never see it.
        if (frame.getCmd() == 1316) {
            Logger.debug("handler notify", "收到系统通知");
            session.getListenerDelegate().handleSysNotify(frame);
        } else {
            ctx.fireChannelRead(msg);
        }
    }
}
