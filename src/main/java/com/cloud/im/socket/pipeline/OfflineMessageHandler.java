/*
 * Consumes offline sync responses. The conversation list (0x514) clears the
 * kQueryConversationMsgReq timeout that HandshakeHandler sets up with its page 1 request. The
 * offline message list (0x512) clears a per-chat key. Both then pass the frame to the listener
 * delegate, and other frames are forwarded.
 */
package com.cloud.im.socket.pipeline;

import static com.cloud.im.util.ObjectChecks.isNotFrame;
import static com.cloud.im.util.ObjectChecks.isNotNull;

import com.cloud.im.message.PbMessageParser;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbOffline;
import com.cloud.im.socket.api.SocketConnection;
import com.cloud.im.socket.client.SocketClient;
import com.cloud.im.util.Logger;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

public class OfflineMessageHandler extends ChannelInboundHandlerAdapter {

    private SocketConnection session;

    public OfflineMessageHandler(SocketClient session) {
        this.session = session;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {

        if (isNotFrame(msg)) {
            return;
        }

        PbFrame.Frame frame = (PbFrame.Frame) msg;

        if (0x514 == frame.getCmd()) {
            Logger.debug("handler offline", "收到离线会话列表 cmd: " + frame.getCmd());
            // 移除计时器
            session.getTimeoutManager()
                    .remove("kQueryConversationMsgReq");

            // 通知 UI 更新数据
            session.getListenerDelegate().onConversationListFrame(frame);
        } else if (0x512 == frame.getCmd()) {
            Logger.debug("handler offline", "收到离线消息列表: " + frame.getCmd());

            // The per-chat key appends the chat uin, so uin 1001 gives kQueryMyOfflineMsgReq1001.
            // If the body does not parse, no key is removed, but the delegate is still called.
            PbOffline.S2COfflineMsgRsp rsp = PbMessageParser.parseOfflineMsgRsp(frame);
            if (isNotNull(rsp)) {
                session.getTimeoutManager()
                        .remove("kQueryMyOfflineMsgReq" + rsp.getChatUin());
            }

            // 通知 UI 更新数据
            session.getListenerDelegate().onMessageFrame(frame);

        } else {
            ctx.fireChannelRead(msg);
        }
    }

}
