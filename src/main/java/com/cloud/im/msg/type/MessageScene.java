/*
 * Enumerates the scenes a message can belong to, each keyed by an integer code.
 */
package com.cloud.im.msg.type;

import java.io.Serializable;

public enum MessageScene implements Serializable {

    NORMAL(0x00),
    MEDIA_CALL(0x01), //视频聊
    REQUEST(0x02),// 索要消息中
    LIVE(0x03), // 连麦直播
    ANCHOR_SEND_GIFT(0x04), //主播给用户发送礼物
    ANCHOR_GIVE_BACK(0X05), //主播给用户回信
    /**
     * UnKnown uses -1 and NORMAL owns 0, so fromCode(0) gives NORMAL while an unmatched code such
     * as 6 gives UnKnown.
     */
    UnKnown(-1)
    ;

    private final int code;

    MessageScene(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static MessageScene fromCode(int c) {
        for (MessageScene type : values()) {
            if (c == type.code) {
                return type;
            }
        }

        return UnKnown;
    }
}
