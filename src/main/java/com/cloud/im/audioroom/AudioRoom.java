/*
 * Converts an audio room between the protobuf AudioRoomInfo message and a plain object with public
 * fields. fromProto copies each scalar field and hands the nested user to UserInfo.fromProto.
 * toProto reverses the mapping, replacing null text fields with empty strings and leaving the user
 * unset when there is none.
 */
package com.cloud.im.audioroom;

import com.cloud.im.proto.PbAudioRoomCommon;
import com.cloud.im.message.UserInfo;

public class AudioRoom {
    public int roomType;
    public long roomId;
    public String name;
    public int gameType;
    public String coverFid;
    public int topicType;
    public UserInfo userInfo;
    public int score;
    public String countryCode;

    //由 PbAudioRoomCommon.AudioRoomInfo 转换
    public static AudioRoom fromProto(PbAudioRoomCommon.AudioRoomInfo proto) {
        // A null message yields null rather than an empty room, so callers must null-check the
        // result.
        if (null != proto) {
            AudioRoom audioRoom = new AudioRoom();
            audioRoom.roomId = proto.getRoomId();
            audioRoom.roomType = proto.getRoomType();
            audioRoom.name = proto.getName();
            audioRoom.gameType = proto.getGameType();
            audioRoom.topicType = proto.getTopicType();
            audioRoom.coverFid = proto.getCoverFid();
            audioRoom.score = proto.getScore();
            audioRoom.countryCode = proto.getCountryCode();

            if (proto.getUserInfo() != null) {
                audioRoom.userInfo = UserInfo.fromProto(proto.getUserInfo());
            }

            return audioRoom;
        }
        return null;
    }

    public PbAudioRoomCommon.AudioRoomInfo toProto() {
        // Protobuf builder setters throw on null, so name, coverFid and countryCode fall back to
        // an empty string.
        PbAudioRoomCommon.AudioRoomInfo.Builder builder = PbAudioRoomCommon.AudioRoomInfo.newBuilder()
                .setRoomId(roomId)
                .setRoomType(roomType)
                .setName(name != null ? name : "")
                .setGameType(gameType)
                .setTopicType(topicType)
                .setCoverFid(coverFid != null ? coverFid : "")
                .setScore(score)
                .setCountryCode(countryCode != null ? countryCode : "");
        // The nested user is set only when present; otherwise the field keeps its message default.
        if (userInfo != null) {
            builder.setUserInfo(userInfo.toProto());
        }
        return builder.build();
    }
}
