/*
 * Describes the relationship with the other user, keyed by the integer code stored in IMMessagePO.
 */
package com.cloud.im.msg.type;

import java.io.Serializable;

public enum RelationType implements Serializable {

    NORMAL(0x00), // 普通
    FAVORITE(0x01), // 喜欢
    BLOCK(0x02), // 拉黑
    FRIEND(0x03), // 好友
    FAN(0x04), //粉丝
    UnGet(99), // 未获取
    UnKnown(-1),

    ;

    private final int code;

    RelationType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Unlike the other lookups, an unmatched code returns NORMAL instead of UnKnown. fromCode(-1)
     * still returns UnKnown because -1 matches it exactly, while fromCode(5) returns NORMAL.
     */
    public static RelationType fromCode(int c) {
        for (RelationType type : values()) {
            if (c == type.code) {
                return type;
            }
        }

        return RelationType.NORMAL;
    }
}
