package com.cloud.im.audioroom;

import com.cloud.im.proto.PbLiveMessage;

/**
 * Seat change notice: what happened to which seat, and the seat as it is now.
 */
public class AudioRoomSeatActionExt extends LiveExtData {
    public SeatOperation seatAction;
    public int seatId;
    public AudioSeat seatInfo;

    public static AudioRoomSeatActionExt fromProto(PbLiveMessage.AudioRoomSeatAction proto) {
        AudioRoomSeatActionExt ext = new AudioRoomSeatActionExt();
        ext.seatAction = SeatOperation.fromCode(proto.getSeatAction());
        ext.seatId = proto.getSeatId();
        ext.seatInfo = proto.hasSeatInfo() ? AudioSeat.fromProto(proto.getSeatInfo()) : null;
        return ext;
    }
}
