package com.cloud.im.msg.type;

import java.io.Serializable;

// POJO 消息类型
public enum MessageType implements Serializable {

    /**
     * Codes are persisted as the message type column and pick the extension class in
     * IMMessage.fromPO. Gaps such as 0x0B decode to UNKNOWN.
     */
    UNKNOWN(0x00),
    IMAGE(0x01), // 图片
    VOICE(0x02), // 语音
    DOC_FILE(0x03), // 文件
    VIDEO(0x04), // 视频
    LOCATION(0x05), // 位置
    USER_CARD(0x06), // 名片
    APP_CARD(0x07), // 插件卡片
    PRIVACY_PIC(0x08), // 私密消息
    VIEW_PRIVACY_PIC(0x09), // 查看私密
    SYS(0x0A),// 系统消息
    TEXT(0x0C), // 文本
    STICKER(0x0D), // 贴纸
    GUIDANCE(0x0E), // 引导消息
    QUESTION(0x0F), // 预问消息
    TYPING(0x10), // 正在输入
    RECALL(0x11), // 撤回
    LIKE(0x13), // 喜欢
    TYPING_TEXT(0x14), // 正在输入文本
    MEDIA_CALL_DECLINE(0x19), // 音视频-拒绝
    MEDIA_CALL_CANCEL(0x1A), // 音视频-取消
    MEDIA_CALL_END(0x1B), // 音视频-结束
    SAY_HI(0x36), // 打招呼消息
    GIFT_GLOBAL(0x3A), // 全服礼物消息
    GIFT(0x3B), // 礼物消息
    VIEW_PROFILE(0x3C), // 查看资料
    VIDEO_PRELOAD(0x3D), // 视频预加载

    GIFT_REQUEST(0x3E), // 索要礼物

    TIPS(0x03E8), // Tips

    Passthrough(0x2710), // 透传消息
    ;

    private int code;

    MessageType(int code) {
        this.code = code;
    }

    public static MessageType fromCode(int c) {
        for (MessageType to : MessageType.values()) {
            if (c == to.code) {
                return to;
            }
        }
        return UNKNOWN;
    }

    public int getCode() {
        return code;
    }
}
