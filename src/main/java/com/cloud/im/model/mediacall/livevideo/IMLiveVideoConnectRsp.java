/*
 * Turns a live-connect response into a plain event with its command id, room, stream id and
 * RspHead result code. code stays the raw integer, not mapped to CallError, and toString leaves
 * out both code and commandId.
 */
package com.cloud.im.model.mediacall.livevideo;

import com.cloud.im.proto.PbLiveConnect;

/** Live-connect event: S2CLiveConnectRsp. */
public class IMLiveVideoConnectRsp {
    public String commandId;
    public String roomId;
    public int streamId;
    public int code;

    public static IMLiveVideoConnectRsp from(PbLiveConnect.S2CLiveConnectRsp proto) {
        IMLiveVideoConnectRsp event = new IMLiveVideoConnectRsp();
        event.commandId = proto.getCommandId();
        event.roomId = proto.getRoomId();
        event.streamId = proto.getStreamId();
        event.code = proto.getRspHead().getCode();
        return event;
    }

    @Override
    public String toString() {
        return "IMLiveVideoConnectRsp{roomId='" + roomId + "', streamId=" + streamId + "}";
    }
}
