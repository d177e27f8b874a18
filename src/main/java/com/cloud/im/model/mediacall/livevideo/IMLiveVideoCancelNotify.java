/*
 * Copies the command id, room and stream id of a live-connect cancel notify into a plain event.
 * toString prints only room and stream, leaving out commandId.
 */
package com.cloud.im.model.mediacall.livevideo;

import com.cloud.im.proto.PbLiveConnect;

/** Live-connect event: S2CLiveConnectCancelNty. */
public class IMLiveVideoCancelNotify {
    public String commandId;
    public String roomId;
    public int streamId;

    public static IMLiveVideoCancelNotify from(PbLiveConnect.S2CLiveConnectCancelNty proto) {
        IMLiveVideoCancelNotify event = new IMLiveVideoCancelNotify();
        event.commandId = proto.getCommandId();
        event.roomId = proto.getRoomId();
        event.streamId = proto.getStreamId();
        return event;
    }

    @Override
    public String toString() {
        return "IMLiveVideoCancelNotify{roomId='" + roomId + "', streamId=" + streamId + "}";
    }
}
