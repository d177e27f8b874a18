/*
 * Converts a seat invitation to and from PbLiveMessage.LiveInviteEnterSeat: the room, the invited
 * uins and the seat id.
 */
package com.cloud.im.audioroom;

import com.cloud.im.proto.PbLiveMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Invitation to take a seat in an audio room.
 */
public class InviteExtData extends LiveExtData {
    public AudioRoom roomInfo;
    public List<Long> toUinList;
    public int seatId;

    public static InviteExtData fromProto(PbLiveMessage.LiveInviteEnterSeat proto) {
        InviteExtData data = new InviteExtData();
        // There is no hasRoomInfo check here, so an unset room reaches AudioRoom.fromProto as
        // protobuf's default message.
        data.roomInfo = AudioRoom.fromProto(proto.getRoomInfo());
        // The uins are copied into an ArrayList because protobuf's repeated-field lists can't be
        // modified.
        data.toUinList = new ArrayList<>(proto.getToUinListList());
        data.seatId = proto.getSeatId();
        return data;
    }

    public PbLiveMessage.LiveInviteEnterSeat toProto() {
        PbLiveMessage.LiveInviteEnterSeat.Builder builder = PbLiveMessage.LiveInviteEnterSeat.newBuilder().setSeatId(seatId);
        if (roomInfo != null) {
            builder.setRoomInfo(roomInfo.toProto());
        }
        if (toUinList != null) {
            builder.addAllToUinList(toUinList);
        }
        return builder.build();
    }
}
