/*
 * Consumes handshake-related frames and moves the session forward once the server answers the
 * handshake. Command 258 cancels the handshake timeout, and then the response code decides what
 * happens: 0 completes login setup, 1 reconnects, and any other code is reported to the status
 * callback. Commands 290 and 274 only cancel their own request timeouts. All other frames are
 * forwarded unchanged.
 */
package com.cloud.im.socket.pipeline;

import static com.cloud.im.util.ObjectChecks.isCmdMatch;
import static com.cloud.im.util.ObjectChecks.isNotFrame;
import static com.cloud.im.util.ObjectChecks.isNotNull;

import com.cloud.im.message.FramePacketFactory;
import com.cloud.im.message.PbMessageParser;
import com.cloud.im.proto.PbCommon;
import com.cloud.im.proto.PbHandShake;
import com.cloud.im.socket.api.SocketConnection;
import com.cloud.im.socket.api.StatusCallback;
import com.cloud.im.util.Logger;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * 处理握手业务
 */
public class HandshakeHandler extends ChannelInboundHandlerAdapter {

    private SocketConnection session;

    public HandshakeHandler(SocketConnection session) {
        this.session = session;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {

        if (isNotFrame(msg)) {
            return;
        }

        if (isCmdMatch(msg, 258)) {

            Logger.debug("handshake", "收到服务端握手响应消息");
            // 移除计时器
            session.getTimeoutManager().remove("kHandshakeReq");

            // The handshake timer is already cancelled by this point. A response that fails to
            // parse or has no head is therefore handled by reconnecting here rather than by a
            // timeout.
            PbHandShake.S2CHandshakeRsp rsp = PbMessageParser.parseHandshakeRsp(msg);
            if (!isNotNull(rsp) || !isNotNull(rsp.getRspHead())) {
                session.startConnecting();
                return;
            }

            PbCommon.RspHead head = rsp.getRspHead();
            // On success the steps run in this order: notify the callback, call
            // reinstallIdleHandlers(), send the first heartbeat, request conversation page 1, then
            // start timeout checking. The check starts last so the request just sent is tracked.
            if (head.getCode() == 0) {
                Logger.debug("handshake", "握手认证成功");
                StatusCallback callback = session.getStatusCallback();
                if (callback != null) {
                    callback.onDone();
                }
                // 定义心跳频率 定时任务 handler
                session.reinstallIdleHandlers();

                Logger.debug("handshake", "发送心跳消息, 当前心跳间隔为：" + session.getHeartbeatInterval() + "ms");

                // 握手成功 发送心跳
                session.sendMessage(FramePacketFactory.heartbeat(), null);

                Logger.debug("handshake", "发送离线会话列表请求 curPage: 1");
                // The conversation request is tracked under kQueryConversationMsgReq.
                // OfflineMessageHandler removes that key when command 0x514 arrives.
                session.sendMessage(FramePacketFactory.conversationRequest(session.getAccount(), 1),
                        "kQueryConversationMsgReq");

                // 发送请求之后检查请求超时
                session.getTimeoutManager().startTimeoutCheck();

            } else if (head.getCode() == 1) {

                // Code 1 is treated as retryable: the connect sequence starts again and the status
                // callback is not called.
                Logger.debug("handshake", "握手认证超时, 触发重连");
                // 握手失败 重新握手
                session.startConnecting();

            } else {
                // Any other non-zero code ends handling here. No reconnect starts, and the
                // callback, if present, receives the server's code and description.
                Logger.error("handshake", "握手认证失败, code: " + head.getCode() + " desc: " + head.getDesc());
                StatusCallback callback = session.getStatusCallback();
                if (callback != null) {
                    callback.onStatus(head.getCode(), head.getDesc());
                }
            }

        } else if (isCmdMatch(msg, 290)) {
            // 发送更新登录信息请求后有响应会移除
            session.getTimeoutManager()
                    .remove("kUpdateHandshakeInfoReq");

        } else if (isCmdMatch(msg, 274)) {
            // 发送状态上报消息后有请求会移除超时
            session.getTimeoutManager()
                    .remove("kOnlineStatusReport");
        } else {
            // The matched branches above consume their frames; only unmatched frames continue to
            // the next inbound handler.
            ctx.fireChannelRead(msg);
        }
    }

}
