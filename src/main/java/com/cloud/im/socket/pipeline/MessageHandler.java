/*
 * Handles chat message frames and channel lifecycle events. A send response (0x502) clears the
 * message's timeout and sets its status to RECV_UNREADED on code 0 or SEND_FAIL otherwise, raising
 * gift notices for gift sends and for code 6. A new message (0x506) is acknowledged to the server
 * and passed to the UI. Global gift broadcasts (0x526) become gift notices, and status notifies
 * (0x510) go to the delegate. Every disconnect starts a reconnect.
 */
package com.cloud.im.socket.pipeline;

import static com.cloud.im.util.ObjectChecks.isNotFrame;
import static com.cloud.im.util.ObjectChecks.isNotNull;

import com.cloud.im.message.FramePacketFactory;
import com.cloud.im.message.PbMessageParser;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.msg.type.GiftNoticeType;
import com.cloud.im.msg.type.MessageStatus;
import com.cloud.im.msg.type.MessageType;
import com.cloud.im.cache.MessageCache;
import com.cloud.im.proto.PbCommon;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbMessage;
import com.cloud.im.socket.api.SocketConnection;
import com.cloud.im.socket.client.SocketClient;
import com.cloud.im.util.Logger;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * 处理接收消息业务
 */
public class MessageHandler extends ChannelInboundHandlerAdapter {

    private SocketConnection session;

    public MessageHandler(SocketClient session) {
        this.session = session;
    }

    /**
     * 通道断开
     */
    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // super forwards the inactive event first. startConnecting then runs on every disconnect.
        super.channelInactive(ctx);
        Logger.warn("handler message", "channelInactive");
        session.startConnecting();
    }

    /**
     * 通道读取数据
     */
    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (isNotFrame(msg)) {
            return;
        }

        PbFrame.Frame frame = (PbFrame.Frame) msg;

        if (0x502 == frame.getCmd()) {

            Logger.debug("handler message", "收到发送消息的响应, 从超时管理器移除");
            PbMessage.S2CMsgRsp rsp = PbMessageParser.parseMsgRsp(msg);
            if (isNotNull(rsp)) {
                // The timeout entry is removed by msgId before the code is checked, so a failed
                // send does not also time out.
                session.getTimeoutManager().remove(rsp.getMsgId());

                PbCommon.RspHead rspHead = rsp.getRspHead();
                if (rspHead.getCode() == 0) {
                    // 更新消息为已发送状态
                    session.getListenerDelegate().updateMessageStatus(rsp.getMsgId(), rsp.getSeq(), MessageStatus.RECV_UNREADED);

                    // Both the response's content type and the cached message's own type must be
                    // gift types. A cache miss, which returns null, skips the notice.
                    if (rsp.getContentType() == MessageType.GIFT.getCode() || rsp.getContentType() == MessageType.GIFT_GLOBAL.getCode()) {
                        IMMessage giftMsg = MessageCache.getInstance().getByMsgId(rsp.getMsgId());
                        if (isNotNull(giftMsg) && (giftMsg.msgType == MessageType.GIFT || giftMsg.msgType == MessageType.GIFT_GLOBAL)) {
                            // 通知礼物发送成功
                            session.getListenerDelegate().onGiftNotice(GiftNoticeType.GIFT_SENT_SUCCESS, giftMsg);
                        }
                    }
                } else {
                    // Code 6 adds an insufficient-balance notice, but the message is still marked
                    // SEND_FAIL like any other non-zero code. For example, code 6 produces the
                    // notice, then SEND_FAIL, then the error log.
                    if (rspHead.getCode() == 6) {
                        // 余额不足通知
                        session.getListenerDelegate().onGiftNotice(GiftNoticeType.INSUFFICIENT_BALANCE, null);
                    }
                    // 发送失败
                    session.getListenerDelegate().updateMessageStatus(rsp.getMsgId(), rsp.getSeq(), MessageStatus.SEND_FAIL);
                    Logger.error("handler message", "收到发送消息的响应出错, code: " + rspHead.getCode() + " desc: " + rspHead.getDesc());
                }
            }

        } else if (0x506 == frame.getCmd()) {
            // C2CMessage
            Logger.debug("handler message", "收到新消息 cmd: " + frame.getCmd());
            // The acknowledgement is sent only when the body parses, but onMessageFrame below runs
            // in both cases.
            IMMessage imMessage = PbMessageParser.parseMessageFrame(msg);
            if (isNotNull(imMessage)) {
                // 告诉服务端 消息收到了
                session.sendMessage(FramePacketFactory.singleMsgStatus(imMessage, MessageStatus.RECV_UNREADED.getCode(), imMessage.convId), null);
            }
            // 通知 UI 更新
            session.getListenerDelegate().onMessageFrame(frame);
        } else if (0x526 == frame.getCmd()) {
            Logger.debug("handler message", "收到广播消息 cmd: " + frame.getCmd());
            // A parsed broadcast becomes a GLOBAL_GIFT notice. Unlike 0x506, it is not
            // acknowledged and onMessageFrame is not called.
            IMMessage giftMessage = PbMessageParser.parseMessageFrame(msg);
            if (isNotNull(giftMessage)) {
                session.getListenerDelegate().onGiftNotice(GiftNoticeType.GLOBAL_GIFT, giftMessage);
            }
        } else if (0x510 == frame.getCmd()) {
            session.getListenerDelegate().onMessageStatusNotify(frame);
        } else {
            // Unhandled commands are only logged and not forwarded, so no later handler sees them.
            Logger.debug("handler message", "收到消息, cmd: " + frame.getCmd());
        }
    }

    /**
     * 捕捉到异常
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // super forwards the exception to the next handler before it is logged here.
        super.exceptionCaught(ctx, cause);
        Logger.error("handler message", "exceptionCaught message: " + cause.getMessage());
        cause.printStackTrace();
    }

}
