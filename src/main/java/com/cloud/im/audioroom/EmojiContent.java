/*
 * Carries a seat emoji both ways: fromProto reads the path, seat and type from
 * PbLiveMessage.Emoji, and toProto writes them back.
 */
package com.cloud.im.audioroom;

import com.cloud.im.proto.PbLiveMessage;

/**
 * A seat emoji: which seat plays which animation file.
 */
public class EmojiContent extends LiveExtData {
    public String localPath;
    public int seatId;
    public EmojiType emojiType;

    public static EmojiContent fromProto(PbLiveMessage.Emoji proto) {
        EmojiContent content = new EmojiContent();
        content.localPath = proto.getPath();
        content.seatId = proto.getSeatId();
        content.emojiType = EmojiType.fromCode(proto.getEmojiType());
        return content;
    }

    public PbLiveMessage.Emoji toProto() {
        // A null path goes out as an empty string and a null type as SVG's code 1, since protobuf
        // setters reject null.
        return PbLiveMessage.Emoji.newBuilder()
                .setPath(localPath != null ? localPath : "")
                .setSeatId(seatId)
                .setEmojiType(emojiType != null ? emojiType.getCode() : EmojiType.SVG.getCode())
                .build();
    }
}
