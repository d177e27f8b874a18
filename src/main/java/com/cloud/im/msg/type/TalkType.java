/*
 * Distinguishes one-to-one, group and live talk by the integer code stored in IMMessagePO.
 */
package com.cloud.im.msg.type;

import java.io.Serializable;

public enum TalkType implements Serializable {

    C2CTalk(0x01), // 单聊
    C2GTalk(0x02), // 群聊
    LIVETALK(0x03), // 直播
    UnKnown(-1),
    ;

    private final int code;

    TalkType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * An unmatched code yields UnKnown (-1). IMConversation reuses these codes as ConversationType
     * codes.
     */
    public static TalkType fromCode(int c) {
        for (TalkType type : values()) {
            if (c == type.code) {
                return type;
            }
        }

        return UnKnown;
    }
}
