/*
 * Copies the command id, room and stream id of a live-connect close notify into a plain event.
 * toString prints only room and stream, leaving out commandId.
 */
package com.cloud.im.model.mediacall.livevideo;

import com.cloud.im.proto.PbLiveConnect;

/** Live-connect event: C2SLiveConnectCloseNotify. */
public class IMLiveVideoCloseNotify {
    public String commandId;
    public String roomId;
    public int streamId;

    public static IMLiveVideoCloseNotify from(PbLiveConnect.C2SLiveConnectCloseNotify proto) {
        IMLiveVideoCloseNotify event = new IMLiveVideoCloseNotify();
        event.commandId = proto.getCommandId();
        event.roomId = proto.getRoomId();
        event.streamId = proto.getStreamId();
        return event;
    }

    @Override
    public String toString() {
        return "IMLiveVideoCloseNotify{roomId='" + roomId + "', streamId=" + streamId + "}";
    }
}
