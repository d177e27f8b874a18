/*
 * Turns a live-connect close response into a plain event with its command id, room, stream id and
 * RspHead result code. code stays the raw integer, not mapped to CallError, and toString leaves
 * out both code and commandId.
 */
package com.cloud.im.model.mediacall.livevideo;

import com.cloud.im.proto.PbLiveConnect;

/** Live-connect event: S2CLiveConnectCloseRsp. */
public class IMLiveVideoCloseRsp {
    public String commandId;
    public String roomId;
    public int streamId;
    public int code;

    public static IMLiveVideoCloseRsp from(PbLiveConnect.S2CLiveConnectCloseRsp proto) {
        IMLiveVideoCloseRsp event = new IMLiveVideoCloseRsp();
        event.commandId = proto.getCommandId();
        event.roomId = proto.getRoomId();
        event.streamId = proto.getStreamId();
        event.code = proto.getRspHead().getCode();
        return event;
    }

    @Override
    public String toString() {
        return "IMLiveVideoCloseRsp{roomId='" + roomId + "', streamId=" + streamId + "}";
    }
}
