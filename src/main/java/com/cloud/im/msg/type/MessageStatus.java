/*
 * Tracks the delivery and read state of a message, as codes stored in IMMessagePO and
 * ConversationPO.
 */
package com.cloud.im.msg.type;

import java.io.Serializable;

// POJO 消息状态
public enum MessageStatus implements Serializable {

    SEND_SUCC(0x01), // 发送成功
    SEND_FAIL(0x02), // 发送失败
    SENDING(0x10), // 发送中
    RECV_UNREADED(0x18), // 接收未读
    RECV_READED(0x19), // 接收已读
    SEND_READED(0x20), // 发送已读
    Unknown(0x00),
    ;

    private final int code;

    MessageStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * An unmatched code such as 0x03 falls back to Unknown, so a record with an unexpected status
     * still loads.
     */
    public static MessageStatus fromCode(int c) {
        for (MessageStatus status : values()) {
            if (c == status.code) {
                return status;
            }
        }

        return Unknown;
    }
}
