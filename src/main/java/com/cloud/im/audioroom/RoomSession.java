/*
 * Identifies a user's session in a room by roomId, uid and type, and converts it to and from the
 * protobuf RoomSession message field by field.
 */
package com.cloud.im.audioroom;

import com.cloud.im.proto.PbAudioRoomCommon;

public class RoomSession {
    public long roomId;
    public long uid;
    public int type;

    /**
     * The private no-arg constructor lets fromProto fill the fields directly, while outside
     * callers must supply all three values.
     */
    private RoomSession() {
    }

    public RoomSession(long roomId, long uid, int type) {
        this.roomId = roomId;
        this.uid = uid;
        this.type = type;
    }

    //转化
    public static RoomSession fromProto(PbAudioRoomCommon.RoomSession proto) {
        // A null message yields null.
        if (null != proto) {
            RoomSession session = new RoomSession();
            session.roomId = proto.getRoomId();
            session.uid = proto.getUid();
            session.type = proto.getType();
            return session;
        }
        return null;
    }

    public PbAudioRoomCommon.RoomSession toProto() {
        return PbAudioRoomCommon.RoomSession.newBuilder()
                .setRoomId(roomId)
                .setUid(uid)
                .setType(type)
                .build();
    }

}
