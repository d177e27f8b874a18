/*
 * Converts the server's live-connect permission answer into a plain event holding the command id,
 * room, stream and the result code read from the response head; toString shows only roomId and
 * streamId.
 */
package com.cloud.im.model.mediacall.livevideo;

import com.cloud.im.proto.PbLiveConnect;

/** Live-connect event: S2CLiveConnectPermissionRsp. */
public class IMLiveVideoPermissionRsp {
    public String commandId;
    public String roomId;
    public int streamId;
    public int code;

    public static IMLiveVideoPermissionRsp from(PbLiveConnect.S2CLiveConnectPermissionRsp proto) {
        IMLiveVideoPermissionRsp event = new IMLiveVideoPermissionRsp();
        event.commandId = proto.getCommandId();
        event.roomId = proto.getRoomId();
        event.streamId = proto.getStreamId();
        // The code sits in the nested response head; if no head was sent, protobuf's getter yields
        // the default head and code reads 0.
        event.code = proto.getRspHead().getCode();
        return event;
    }

    @Override
    public String toString() {
        return "IMLiveVideoPermissionRsp{roomId='" + roomId + "', streamId=" + streamId + "}";
    }
}
