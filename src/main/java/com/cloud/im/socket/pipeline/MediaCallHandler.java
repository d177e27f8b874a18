/*
 * Handles call-signalling frames: the 0x7xx commands for media calls and the 0x9xx commands for
 * live connections. Response commands, plus the 0x702 notify, parse the body, remove the pending
 * request from the timeout manager by its command id, and then pass the raw frame to the listener
 * delegate. Pure notifications skip the timeout step. Media commands go to onMediaCallFrame and
 * live commands go to onLiveConnectFrame. A frame whose body parses to null is consumed with no
 * callback, and unknown commands are forwarded.
 */
package com.cloud.im.socket.pipeline;

import static com.cloud.im.util.ObjectChecks.isNotFrame;
import static com.cloud.im.util.ObjectChecks.isNotNull;

import com.cloud.im.dispatch.ChatSessionManager;
import com.cloud.im.message.PbMessageParser;
import com.cloud.im.model.mediacall.CallError;
import com.cloud.im.proto.PbCommon;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbLiveConnect;
import com.cloud.im.proto.PbMediaCall;
import com.cloud.im.socket.IMSTracker;
import com.cloud.im.socket.api.SocketConnection;
import com.cloud.im.socket.client.SocketClient;
import com.cloud.im.util.Logger;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * 处理音视频信令、直播类业务
 */
public class MediaCallHandler extends ChannelInboundHandlerAdapter {

    private SocketConnection session;

    /**
     * As in the other handlers, a SocketClient is stored through the SocketConnection type.
     */
    public MediaCallHandler(SocketClient session) {
        this.session = session;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // Non-frame objects stop here and are not forwarded.
        if (isNotFrame(msg)) {
            return;
        }

        PbFrame.Frame frame = (PbFrame.Frame) msg;

        if (0x701 == frame.getCmd()) {

            PbMediaCall.S2CMediaCallRsp rsp = PbMessageParser.parseMediaCallRsp(msg);
            // The timeout entry is removed before the listener call. By the time the UI sees the
            // response, its request no longer has a pending timeout entry.
            if (isNotNull(rsp)) {
                Logger.debug("handler media call", "收到音视频请求回复, 从超时管理器移除");
                // 删除请求的任务 并去除超时时间
                session.getTimeoutManager().remove(rsp.getCommandId());
                // The delegate receives the frame itself, not the parsed rsp.
                session.getListenerDelegate().onMediaCallFrame(frame);
            }

        } else if (0x702 == frame.getCmd()) {

            PbMediaCall.S2CMediaCallNotify notify = PbMessageParser.parseMediaCallNotify(msg);
            if (isNotNull(notify)) {
                Logger.debug("handler media call", "收到音视频连线成功通知");
                // Unlike the other notifications, this one also clears a pending entry, keyed by
                // the notify's command id.
                session.getTimeoutManager().remove(notify.getCommandId());
                // 通知 UI 直播房请求成功
                session.getListenerDelegate().onMediaCallFrame(frame);
            }

        } else if (0x704 == frame.getCmd()) {

            // The ack response to a media notification is keyed by its command id, like the other
            // responses.
            PbMediaCall.S2CMediaCallNtyAckRsp rsp = PbMessageParser.parseMediaCallNtyAckRsp(msg);
            if (isNotNull(rsp)) {
                Logger.debug("handler media call", "收到音视频确认回复, 从超时管理器移除");
                // 删除请求的任务 并去除超时时间
                session.getTimeoutManager().remove(rsp.getCommandId());
                session.getListenerDelegate().onMediaCallFrame(frame);
            }

        } else if (0x706 == frame.getCmd()) {

            PbMediaCall.S2CMediaCallPermissionRsp rsp = PbMessageParser.parseMediaCallPermissionRsp(msg);
            if (isNotNull(rsp)) {
                Logger.debug("handler media call", "收到音视频权限回复, 从超时管理器移除");

                // The permission response time is recorded for every parsed 0x706 response,
                // whatever its code, before the timeout entry is removed.
                IMSTracker.getInstance().setPermissionRspTime(System.currentTimeMillis());

                session.getTimeoutManager().remove(rsp.getCommandId());

                PbCommon.RspHead rspHead = rsp.getRspHead();
                // NO_PERMISSION_RESPONSE also stops the media permission timer, and the listener is
                // still called afterwards. When the head is null the timer keeps running.
                if (isNotNull(rspHead) && rspHead.getCode() == CallError.NO_PERMISSION_RESPONSE.getCode()) {
                    ChatSessionManager.getInstance().stopMediaPermissionTimer();
                    Logger.debug("handler media call", "权限返回通话结束");
                }

                session.getListenerDelegate().onMediaCallFrame(frame);
            }

        } else if (0x901 == frame.getCmd()) {
            /**
             * ---------------------------------------------------------------------------------------------------------------
             *  -------------------------------------------   直播视频相关  -------------------------------------------------
             */
            PbLiveConnect.S2CLiveConnectRsp rsp = PbMessageParser.parseLiveConnectRsp(msg);
            // When the parse result is null, neither the timeout removal nor the callback runs, so
            // the entry stays in the timeout manager.
            if (isNotNull(rsp)) {
                Logger.debug("handler media call", "收到live视频请求回复, 从超时管理器移除");
                // 删除请求的任务 并去除超时时间
                session.getTimeoutManager().remove(rsp.getCommandId());
                session.getListenerDelegate().onLiveConnectFrame(frame);
            }

        } else if (0x902 == frame.getCmd()) {

            // Only whether the parse result is null matters here. The listener receives the
            // original frame, and no timeout entry is touched.
            if (isNotNull(PbMessageParser.parseLiveConnectNotify(msg))) {
                Logger.debug("handler media call", "收到live视频连线通知");
                // 通知 UI 直播房请求 不用删除超时限制
                session.getListenerDelegate().onLiveConnectFrame(frame);
            }

        } else if (0x904 == frame.getCmd()) {

            PbLiveConnect.C2SLiveConnectNotifyAckRsp rsp = PbMessageParser.parseLiveConnectNotifyAckRsp(msg);
            if (isNotNull(rsp)) {
                Logger.debug("handler media call", "收到live视频确认");
                // 删除请求的任务 并去除超时时间
                session.getTimeoutManager().remove(rsp.getCommandId());
                session.getListenerDelegate().onLiveConnectFrame(frame);
            }

        } else if (0x906 == frame.getCmd()) {

            PbLiveConnect.S2CLiveConnectPermissionRsp rsp = PbMessageParser.parseLiveConnectPermissionRsp(msg);
            if (isNotNull(rsp)) {
                Logger.debug("handler media call", "收到live视频权限回复, 从超时管理器移除");

                IMSTracker.getInstance().setPermissionRspTime(System.currentTimeMillis());

                session.getTimeoutManager().remove(rsp.getCommandId());

                // This branch takes the same steps as the 0x706 branch. The difference is that a
                // no-permission code stops the live permission timer instead of the media one.
                PbCommon.RspHead rspHead = rsp.getRspHead();
                if (isNotNull(rspHead) && rspHead.getCode() == CallError.NO_PERMISSION_RESPONSE.getCode()) {
                    ChatSessionManager.getInstance().stopLivePermissionTimer();
                    Logger.debug("handler media call", "live视频权限返回通话结束");
                }

                // The listener is called for every parsed 0x906 response, after the timer stop if
                // that ran.
                session.getListenerDelegate().onLiveConnectFrame(frame);
            }

        } else if (0x908 == frame.getCmd()) {

            PbLiveConnect.S2CLiveConnectCloseRsp rsp = PbMessageParser.parseLiveConnectCloseRsp(msg);
            // The close response removes the pending close request by command id, the same keyed
            // removal the other responses use.
            if (isNotNull(rsp)) {
                Logger.debug("handler media call", "收到live视频关闭回复, 从超时管理器移除");
                session.getTimeoutManager().remove(rsp.getCommandId());
                session.getListenerDelegate().onLiveConnectFrame(frame);
            }

        } else if (0x909 == frame.getCmd()) {
            // The close, invite, accept and cancel notifications (0x909, 0x910, 0x916, 0x913)
            // share one shape. Each parses the body only as a check, logs, and passes the frame to
            // onLiveConnectFrame.
            if (isNotNull(PbMessageParser.parseLiveConnectCloseNotify(msg))) {
                Logger.debug("handler media call", "收到live视频关闭通知");
                session.getListenerDelegate().onLiveConnectFrame(frame);
            }

        } else if (0x910 == frame.getCmd()) {

            if (isNotNull(PbMessageParser.parseLiveConnectInviteNotify(msg))) {
                Logger.debug("handler media call", "收到live视频邀请通知");
                session.getListenerDelegate().onLiveConnectFrame(frame);
            }

        } else if (0x912 == frame.getCmd()) {

            PbLiveConnect.S2CLiveConnectCancelRsp rsp = PbMessageParser.parseLiveConnectCancelRsp(msg);
            // Cancel responses follow the response pattern. The 0x913 branch below is the matching
            // notification, and it clears nothing.
            if (isNotNull(rsp)) {
                Logger.debug("handler media call", "收到live视频取消回复, 从超时管理器移除");
                // 取消关闭通话请求
                session.getTimeoutManager().remove(rsp.getCommandId());
                session.getListenerDelegate().onLiveConnectFrame(frame);
            }

        } else if (0x916 == frame.getCmd()) {

            // This branch touches no timeout entry.
            if (isNotNull(PbMessageParser.parseLiveConnectAcceptNotify(msg))) {
                Logger.debug("handler media call", "收到live视频对方接受通知");
                session.getListenerDelegate().onLiveConnectFrame(frame);
            }
        } else if (0x913 == frame.getCmd()) {

            if (isNotNull(PbMessageParser.parseLiveConnectCancelNotify(msg))) {
                Logger.debug("handler media call", "收到live视频取消通知");
                session.getListenerDelegate().onLiveConnectFrame(frame);
            }

        } else {
            // Branches are matched by exact equality, so their order has no effect, and only
            // commands matching none of them reach the next inbound handler.
            ctx.fireChannelRead(msg);
        }

    }

}
