/*
 * Converts a room invitation to and from PbLiveMessage.LiveInviteEnterRoom: the room and the uins
 * invited into it.
 */
package com.cloud.im.audioroom;

import com.cloud.im.proto.PbLiveMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Invitation to enter an audio room.
 */
public class LiveInviteContent extends LiveExtData {
    public AudioRoom roomInfo;
    public List<Long> toUinList;

    public static LiveInviteContent fromProto(PbLiveMessage.LiveInviteEnterRoom proto) {
        LiveInviteContent content = new LiveInviteContent();
        // An unset room gives null, and toProto then leaves the room unset, so a round trip keeps
        // it absent.
        content.roomInfo = proto.hasRoomInfo() ? AudioRoom.fromProto(proto.getRoomInfo()) : null;
        // The uins are copied into a mutable ArrayList. An empty list stays empty, and toProto
        // skips only a null list.
        content.toUinList = new ArrayList<>(proto.getToUinListList());
        return content;
    }

    public PbLiveMessage.LiveInviteEnterRoom toProto() {
        PbLiveMessage.LiveInviteEnterRoom.Builder builder = PbLiveMessage.LiveInviteEnterRoom.newBuilder();
        if (roomInfo != null) {
            builder.setRoomInfo(roomInfo.toProto());
        }
        if (toUinList != null) {
            builder.addAllToUinList(toUinList);
        }
        return builder.build();
    }
}
