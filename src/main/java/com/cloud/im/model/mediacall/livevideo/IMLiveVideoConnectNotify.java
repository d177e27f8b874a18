/*
 * Copies a request to connect to this anchor into a plain event: the requester's uin and text
 * profile fields, the target toUin, and the room and stream. Unlike
 * UserInfo.fromLiveConnectNotify, it takes age but not userType or birthday. Age stays the text
 * the server sent, and toString shows only room and fromUin.
 */
package com.cloud.im.model.mediacall.livevideo;

import com.cloud.im.proto.PbLiveConnect;

/** Live-connect event: a user asks this anchor to connect. */
public class IMLiveVideoConnectNotify {
    public String commandId;
    public String roomId;
    public int streamId;
    public long fromUin;
    public String fromNickname;
    public String avatar;
    public String age;
    public String country;
    public String countryIcon;
    public long toUin;

    public static IMLiveVideoConnectNotify from(PbLiveConnect.S2CLiveConnectNotify proto) {
        IMLiveVideoConnectNotify event = new IMLiveVideoConnectNotify();
        event.commandId = proto.getCommandId();
        event.roomId = proto.getRoomId();
        event.streamId = proto.getStreamId();
        event.fromUin = proto.getFromUin();
        event.fromNickname = proto.getFromNickname();
        event.avatar = proto.getAvatar();
        event.age = proto.getAge();
        event.country = proto.getCountry();
        event.countryIcon = proto.getCountryIcon();
        event.toUin = proto.getToUin();
        return event;
    }

    @Override
    public String toString() {
        return "IMLiveVideoConnectNotify{roomId='" + roomId + "', fromUin=" + fromUin + "}";
    }
}
