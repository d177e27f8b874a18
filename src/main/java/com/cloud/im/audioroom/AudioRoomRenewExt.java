package com.cloud.im.audioroom;

import com.cloud.im.message.UserInfo;
import com.cloud.im.proto.PbLiveMessage;

/**
 * The room's time was renewed: by whom, and the new absolute expiry time (ms).
 */
public class AudioRoomRenewExt extends LiveExtData {
    public UserInfo userInfo;
    public long expireTime;

    public static AudioRoomRenewExt fromProto(PbLiveMessage.AudioRoomRenewNty proto) {
        AudioRoomRenewExt ext = new AudioRoomRenewExt();
        ext.userInfo = proto.hasUserInfo() ? UserInfo.fromProto(proto.getUserInfo()) : null;
        ext.expireTime = proto.getExpireTime();
        return ext;
    }
}
