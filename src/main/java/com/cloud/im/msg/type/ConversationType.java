/*
 * Maps conversation kinds to the integer codes stored in ConversationPO. fromCode scans values()
 * and returns Unknown when nothing matches.
 */
package com.cloud.im.msg.type;

import java.io.Serializable;

// POJO 会话类型
public enum ConversationType implements Serializable {

    SINGLE(0x01), // 单聊
    GROUP(0x02), //群组
    STRANGER(0x11), // 陌生人
    STRANGER_SINGLE(0x12), // 陌生人 - 单聊
    SUBSCRIPTION_SINGLE(0x16),// 订阅号单聊

    Unknown(0x00),
    ;

    private final int code;

    ConversationType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Code 0 and an unmatched code such as 0x13 both give Unknown, so the result cannot tell them
     * apart.
     */
    public static ConversationType fromCode(int c) {
        for (ConversationType type : values()) {
            if (c == type.code) {
                return type;
            }
        }

        return Unknown;
    }
}
