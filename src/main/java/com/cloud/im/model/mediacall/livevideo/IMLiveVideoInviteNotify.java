/*
 * Turns the server's live-connect invite protobuf into a plain mutable event object: the static
 * from copies each of its nine fields from the matching getter, and toString prints only roomId
 * and fromUin.
 */
package com.cloud.im.model.mediacall.livevideo;

import com.cloud.im.proto.PbLiveConnect;

/** Live-connect event: an anchor invites this user to connect. */
public class IMLiveVideoInviteNotify {
    public String commandId;
    public String roomId;
    public int streamId;
    public long fromUin;
    public String fromNickname;
    public String avatar;
    public String age;
    public String country;
    public String countryIcon;

    /**
     * Protobuf getters return the field's default rather than null when the sender left it unset,
     * so string fields come back empty and numbers as 0; proto itself must be non-null.
     */
    public static IMLiveVideoInviteNotify from(PbLiveConnect.S2CLiveConnectInviteNotify proto) {
        IMLiveVideoInviteNotify event = new IMLiveVideoInviteNotify();
        event.commandId = proto.getCommandId();
        event.roomId = proto.getRoomId();
        event.streamId = proto.getStreamId();
        event.fromUin = proto.getFromUin();
        event.fromNickname = proto.getFromNickname();
        event.avatar = proto.getAvatar();
        event.age = proto.getAge();
        event.country = proto.getCountry();
        event.countryIcon = proto.getCountryIcon();
        return event;
    }

    @Override
    public String toString() {
        return "IMLiveVideoInviteNotify{roomId='" + roomId + "', fromUin=" + fromUin + "}";
    }
}
