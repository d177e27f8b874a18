/*
 * Holds the state of one seat in an audio room. A seat is either decoded from the protobuf
 * AudioSeatInfo message by fromProto or built locally by createWithUser. The two paths fill
 * different fields: createWithUser sets occupied and ready, while fromProto sets the ids, status,
 * mic flag, timing values and user.
 */
package com.cloud.im.audioroom;

import com.cloud.im.proto.PbAudioRoomCommon;
import com.cloud.im.message.UserInfo;

public class AudioSeat {
    public int status; //状态
    public UserInfo userInfo; //用户信息
    public int seatId; //座位id
    public long roomId; //房间id
    public long hostId; //主持人id
    public int supportMic; //是否可以上麦
    public long leftTime; //剩余时间
    public long startTime; //开始时间
    public long endTime; //结束时间

    public boolean occupied; //是否有人
    public boolean ready; //是否就绪

    /**
     * Marks the seat occupied and ready and attaches a new UserInfo holding just uid, nick and
     * avatar. seatId, roomId, status and the times keep their zero defaults.
     */
    public static AudioSeat createWithUser(long uid, String nick, String avatar) {
        AudioSeat seat = new AudioSeat();
        seat.occupied = true;
        seat.ready = true;
        UserInfo userInfo = new UserInfo();
        userInfo.setUid(uid);
        userInfo.setNick(nick);
        userInfo.setAvatar(avatar);
        seat.userInfo = userInfo;
        return seat;
    }

    public static AudioSeat fromProto(PbAudioRoomCommon.AudioSeatInfo proto) {
        // Returns null for a null message; occupied and ready are not read from the message and
        // stay false.
        if (null != proto) {
            AudioSeat audioSeat = new AudioSeat();
            audioSeat.roomId = proto.getRoomId();
            int roomType = proto.getRoomType();
            audioSeat.hostId = proto.getHostId();
            audioSeat.seatId = proto.getSeatId();
            audioSeat.status = proto.getStatus();
            audioSeat.supportMic = proto.getSupportMic();
            String streamId = proto.getStreamId();
            audioSeat.startTime = proto.getStartTime();
            audioSeat.endTime = proto.getEndTime();
            audioSeat.leftTime = proto.getLeftTime();

            if (proto.getUserInfo() != null) {
                audioSeat.userInfo = UserInfo.fromProto(proto.getUserInfo());
            }

            return audioSeat;
        }
        return null;
    }
}
