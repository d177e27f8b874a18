/*
 * Turns a live-connect notify ack response into a plain event with its command id, room, stream id
 * and RspHead result code. code stays the raw integer, not mapped to CallError, and toString
 * leaves out both code and commandId.
 */
package com.cloud.im.model.mediacall.livevideo;

import com.cloud.im.proto.PbLiveConnect;

/** Live-connect event: C2SLiveConnectNotifyAckRsp. */
public class IMLiveVideoConnectNotifyAckRsp {
    public String commandId;
    public String roomId;
    public int streamId;
    public int code;

    public static IMLiveVideoConnectNotifyAckRsp from(PbLiveConnect.C2SLiveConnectNotifyAckRsp proto) {
        IMLiveVideoConnectNotifyAckRsp event = new IMLiveVideoConnectNotifyAckRsp();
        event.commandId = proto.getCommandId();
        event.roomId = proto.getRoomId();
        event.streamId = proto.getStreamId();
        event.code = proto.getRspHead().getCode();
        return event;
    }

    @Override
    public String toString() {
        return "IMLiveVideoConnectNotifyAckRsp{roomId='" + roomId + "', streamId=" + streamId + "}";
    }
}
