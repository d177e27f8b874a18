/*
 * Holds a user id and a video link, which getText writes as JSON under "user_id" and "video_url".
 * The class has no constructor that reads them back.
 */
package com.cloud.im.message.entity;

import com.cloud.im.util.json.JsonWriter;

/** 发送添加视频消息 */
public class MsgVideoUrlEntity extends MsgExtensionData {

    public long userId;
    public String videoUrl; // 视频链接

    @Override
    public String getText() {
        JsonWriter json = new JsonWriter();
        json.putLong("user_id", userId);
        json.putString("video_url", videoUrl);
        json.build();
        return json.toString();
    }
}
