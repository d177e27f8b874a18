/*
 * Enumerates system notice kinds by integer code. fromCode maps a received code back to its
 * constant.
 */
package com.cloud.im.msg.type;

import java.io.Serializable;

public enum SystemNoticeType implements Serializable {
    BLOCKED(0x01), //封禁通知
    ANCHOR_TASK_START(0x65), //主播任务开始通知
    ANCHOR_TASK_EXPIRED(0x66), // 主播任务过期通知
    ANCHOR_TASK_COMPLETED(0x67), // 主播任务完成通知
    UnKnown(-1)
    ;

    private final int code;

    SystemNoticeType(int code) {
        this.code = code;
    }

    //通过code获取实例
    public static SystemNoticeType fromCode(int c) {
        for (SystemNoticeType notice : SystemNoticeType .values()) {
            if (c == notice.code) {
                return notice;
            }
        }
        return UnKnown;
    }

    public int getCode() {
        return code;
    }
}
