/*
 * Enumerates gift notice kinds, each paired with an integer code held in a private final field.
 */
package com.cloud.im.msg.type;

import java.io.Serializable;

// POJO 礼物消息类型
public enum GiftNoticeType implements Serializable {

    INSUFFICIENT_BALANCE(0x01), // 余额不足通知消息
    GIFT_SENT_SUCCESS(0x02), // 礼物赠送成功
    GLOBAL_GIFT(0x03),// 全服礼物消息
    Unknown(0x00),
    ;

    private final int code;

    GiftNoticeType(int code) {
        this.code = code;
    }
}
