/*
 * Maps integer codes to message categories. fromCode scans every constant and returns Unknown for
 * any unmatched code, including 0.
 */
package com.cloud.im.message.model;

public enum MessageType {
    MESSAGE(160), // IM消息
    MEDIA_CALL(170), // 媒体呼叫
    SYS_MESSAGE(180), // 系统消息通知
    INSTRUCTION(181), // 指令消息
    PAY_NOTIFY(182), // 支付通知

    Unknown(0),
    ;

    private final int code;

    MessageType(int code) {
        this.code = code;
    }

    public static MessageType fromCode(int code) {
        for (MessageType type : MessageType.values()) {
            if (code == type.code) {
                return type;
            }
        }

        return Unknown;
    }
}
