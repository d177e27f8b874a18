/*
 * Handles voice-room frames for the session. Commands 0x801 and 0x402 are only parsed and logged.
 * Command 0x406 is parsed into a LiveMessage and posted to the session's live message listener.
 * These three commands stop here, and any other frame goes to the next handler.
 */
package com.cloud.im.socket.pipeline;

import com.cloud.im.message.PbMessageParser;
import com.cloud.im.audioroom.LiveMessage;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.socket.api.SocketConnection;
import com.cloud.im.socket.client.SocketClient;
import com.cloud.im.util.Logger;
import com.cloud.im.util.ObjectChecks;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * 处理语音房相关消息的业务
 */
public class LiveRoomHandler extends ChannelInboundHandlerAdapter {

    private SocketConnection session;

    /**
     * The constructor takes a SocketClient but stores it as a SocketConnection, so SocketClient
     * must be assignable to that type.
     */
    public LiveRoomHandler(SocketClient session) {
        this.session = session;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {

        if (ObjectChecks.isNotFrame(msg)) {
            return;
        }

        PbFrame.Frame frame = (PbFrame.Frame) msg;

        if (0x801 == frame.getCmd()) {
            Logger.debug("handler live", "收到进入房间请求响应");
            ObjectChecks.isNotNull(PbMessageParser.parseAudioRoomRsp(msg));

        } else if (0x402 == frame.getCmd()) {
            Logger.debug("handler live", "收到语音房消息发送成功响应");
            ObjectChecks.isNotNull(PbMessageParser.parseLiveMsgRsp(msg));

        } else if (0x406 == frame.getCmd()) {
            Logger.debug("handler live", "收到语音房消息");

            LiveMessage liveMessage = PbMessageParser.parseLiveMessage(msg);
            // A null parse result is dropped without posting, and the frame is not forwarded
            // either.
            if (ObjectChecks.isNotNull(liveMessage)) {
                session.getLiveMessageListener().postMessage(liveMessage);
            }

        } else {
            ctx.fireChannelRead(msg);
        }
    }
}
