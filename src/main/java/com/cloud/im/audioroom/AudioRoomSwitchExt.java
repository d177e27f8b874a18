package com.cloud.im.audioroom;

import com.cloud.im.proto.PbLiveMessage;

/**
 * The room's game was switched on (status 1) or off.
 */
public class AudioRoomSwitchExt extends LiveExtData {
    public int status;

    public static AudioRoomSwitchExt fromProto(PbLiveMessage.AudioRoomSwitchNty proto) {
        AudioRoomSwitchExt ext = new AudioRoomSwitchExt();
        ext.status = proto.getStatus();
        return ext;
    }
}
