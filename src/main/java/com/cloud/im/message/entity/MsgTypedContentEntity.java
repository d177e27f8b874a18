/*
 * Holds a text message tagged with a SystemNoticeType. getText writes it as JSON with the type's
 * integer code and the content.
 */
package com.cloud.im.message.entity;

import com.cloud.im.msg.type.SystemNoticeType;
import com.cloud.im.storage.entity.IMMessagePO;
import com.cloud.im.util.ObjectChecks;
import com.cloud.im.util.json.JsonReader;
import com.cloud.im.util.json.JsonWriter;

/** 发送的带类型消息 */
public class MsgTypedContentEntity extends MsgExtensionData {

    public SystemNoticeType type;
    public String content;

    /**
     * type must be non-null before getText is called, because getText reads its code.
     */
    public MsgTypedContentEntity(SystemNoticeType type, String content) {
        this.type = type;
        this.content = content;
    }

    @Override
    public String getText() {
        JsonWriter json = new JsonWriter();
        json.putInt("type", type.getCode());
        json.putString("content", content);
        json.build();
        return json.toString();
    }

    public MsgTypedContentEntity(IMMessagePO msg) {
        super(msg);
        // The stored content is only a fallback. When extra is non-blank, both type and content
        // are replaced by the JSON values, so type stays null only when extra is blank.
        this.content = msg.getContent();

        if (ObjectChecks.isNotBlank(msg.getExtra())) {
            JsonReader jsonReader = new JsonReader(msg.getExtra());
            this.type = SystemNoticeType.fromCode(jsonReader.getInt("type"));
            this.content = jsonReader.getString("content");
        }
    }
}
