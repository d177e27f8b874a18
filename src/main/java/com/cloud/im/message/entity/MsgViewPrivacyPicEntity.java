/*
 * Holds the content text of a private-picture unlock message. getText writes it as JSON under
 * "content" and the IMMessagePO constructor reads it back from getExtra().
 */
package com.cloud.im.message.entity;

import java.io.Serializable;

import com.cloud.im.storage.entity.IMMessagePO;
import com.cloud.im.util.ObjectChecks;
import com.cloud.im.util.json.JsonReader;
import com.cloud.im.util.json.JsonWriter;

/** 解锁私密图片消息 */
public class MsgViewPrivacyPicEntity extends MsgExtensionData implements Serializable {

    public String content; // 消息内容

    public MsgViewPrivacyPicEntity() {
    }

    @Override
    public String getText() {
        JsonWriter jsonWriter = new JsonWriter();
        jsonWriter.putString("content", content);
        jsonWriter.build();
        return jsonWriter.toString();
    }

    @Override
    public String toString() {
        return "MsgViewPrivacyPicEntity{" +
                "content='" + content + '\'' +
                '}';
    }

    public MsgViewPrivacyPicEntity(IMMessagePO msg) {
        super(msg);
        // Unlike the text entities, content is not preloaded from the stored message, so a blank
        // extra leaves it null.
        if (ObjectChecks.isNotBlank(msg.getExtra())) {
            JsonReader jsonReader = new JsonReader(msg.getExtra());
            this.content = jsonReader.getString("content");
        }
    }
}
