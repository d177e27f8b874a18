/*
 * Copies an incoming call notify field by field into a serializable holder. The media type goes
 * through MediaCallType.fromCode, so an unknown code becomes VIDEO, and age stays the text the
 * server sent.
 */
package com.cloud.im.model.mediacall;

import com.cloud.im.proto.PbMediaCall;

import java.io.Serializable;

/**
 * An incoming call (the server's call notify): who calls, in which room, voice or video.
 */
public class IMMediaCallConnectInfo implements Serializable {
    public String commandId;
    public long fromUin;
    public long toUin;
    public String roomId;
    public MediaCallType mediaType;
    public boolean isCaller;
    public String fromNickname;
    public String avatar;
    public String age;
    public String country;
    public String countryIcon;
    public int userType;
    public int duration;

    public static IMMediaCallConnectInfo from(PbMediaCall.S2CMediaCallNotify notify) {
        IMMediaCallConnectInfo info = new IMMediaCallConnectInfo();
        info.commandId = notify.getCommandId();
        info.fromUin = notify.getFromUin();
        info.toUin = notify.getToUin();
        info.roomId = notify.getRoomId();
        info.mediaType = MediaCallType.fromCode(notify.getMediaType());
        info.isCaller = notify.getIsCaller();
        info.fromNickname = notify.getFromNickname();
        info.avatar = notify.getAvatar();
        info.age = notify.getAge();
        info.country = notify.getCountry();
        info.countryIcon = notify.getCountryIcon();
        info.userType = notify.getUserType();
        info.duration = notify.getDuration();
        return info;
    }

    /**
     * Another name for from. Both return a new object with the same fields.
     */
    public static IMMediaCallConnectInfo fromProto(PbMediaCall.S2CMediaCallNotify notify) {
        return from(notify);
    }
}
