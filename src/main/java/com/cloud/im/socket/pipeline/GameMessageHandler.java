/*
 * Routes inbound frames to the socket callback held by IMClientManager when that callback's
 * shouldRetry accepts the frame's command, and passes every other frame down the pipeline. For
 * accepted commands, the callback's own isFatal check chooses the path. True sends the body bytes
 * to onPush. False sends them to onResponse with a null second argument.
 */
package com.cloud.im.socket.pipeline;

import com.cloud.im.IMClientManager;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.socket.api.MessageCallback;
import com.cloud.im.socket.client.SocketClient;
import com.cloud.im.util.Logger;
import com.cloud.im.util.ObjectChecks;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

public class GameMessageHandler extends ChannelInboundHandlerAdapter {

    public GameMessageHandler(SocketClient client) { }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {

        // Non-frame messages return here without being forwarded, so later handlers never see
        // them.
        if (ObjectChecks.isNotFrame(msg)) {
            return;
        }

        PbFrame.Frame frame = (PbFrame.Frame) msg;

        MessageCallback callback = IMClientManager.getInstance().getSocketCallback();
        if (callback != null && callback.shouldRetry(frame.getCmd())) {
            Logger.verbose("handler game", "cmd: " + frame.getCmd());

            if (callback.isFatal(frame.getCmd())) {
                // 服务端 push 的消息
                callback.onPush(frame.getCmd(), frame.getBody().toByteArray());
            } else {
                // 客户端 request 的消息有回复
                callback.onResponse(frame.getCmd(), null, frame.getBody().toByteArray());
            }
        } else {
            ctx.fireChannelRead(msg);
        }
    }
}
