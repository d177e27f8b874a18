/*
 * Holds a join or exit notice decoded from PbLiveMessage.AudioRoomAction; action codes other than
 * 1 or 2 become RoomActionType.UNKNOWN.
 */
package com.cloud.im.audioroom;

import com.cloud.im.proto.PbLiveMessage;

/**
 * Room action notice: a user joined or left.
 */
public class AudioRoomActionExt extends LiveExtData {
    public RoomActionType roomActionType;

    public static AudioRoomActionExt fromProto(PbLiveMessage.AudioRoomAction proto) {
        AudioRoomActionExt ext = new AudioRoomActionExt();
        ext.roomActionType = RoomActionType.fromCode(proto.getActionType());
        return ext;
    }
}
