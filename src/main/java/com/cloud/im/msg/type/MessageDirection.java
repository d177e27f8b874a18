/*
 * Marks whether a message was sent, received or comes from the system, using the integer code
 * stored in IMMessagePO.
 */
package com.cloud.im.msg.type;

import java.io.Serializable;

// POJO 消息方向
public enum MessageDirection implements Serializable {

    SEND(0x01),
    RECV(0x02),
    SYS(0x03),
    Unknown(0x00),
    ;

    private final int code;

    MessageDirection(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * An unmatched code such as 4 yields Unknown, the same result as code 0.
     */
    public static MessageDirection fromCode(int c) {
        for (MessageDirection dist : values()) {
            if (c == dist.code) {
                return dist;
            }
        }

        return Unknown;
    }
}
