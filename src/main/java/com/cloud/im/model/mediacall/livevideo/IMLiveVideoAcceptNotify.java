/*
 * Copies the command id, room and stream id of a live-connect accept notify into a plain event.
 * toString prints only room and stream, so logs leave out commandId.
 */
package com.cloud.im.model.mediacall.livevideo;

import com.cloud.im.proto.PbLiveConnect;

/** Live-connect event: S2CLiveConnectAcceptNotify. */
public class IMLiveVideoAcceptNotify {
    public String commandId;
    public String roomId;
    public int streamId;

    public static IMLiveVideoAcceptNotify from(PbLiveConnect.S2CLiveConnectAcceptNotify proto) {
        IMLiveVideoAcceptNotify event = new IMLiveVideoAcceptNotify();
        event.commandId = proto.getCommandId();
        event.roomId = proto.getRoomId();
        event.streamId = proto.getStreamId();
        return event;
    }

    @Override
    public String toString() {
        return "IMLiveVideoAcceptNotify{roomId='" + roomId + "', streamId=" + streamId + "}";
    }
}
