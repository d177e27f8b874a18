/*
 * Holds a message with a typing duration and an optional translation source. getText stores them
 * as JSON and the IMMessagePO constructor reads them back from getExtra().
 */
package com.cloud.im.message.entity;

import com.cloud.im.storage.entity.IMMessagePO;
import com.cloud.im.util.ObjectChecks;
import com.cloud.im.util.json.JsonReader;
import com.cloud.im.util.json.JsonWriter;

public class MsgTypingEntity extends MsgExtensionData {

    public String content;
    public String translate_origin_content; // 翻译文本来源的原始内容
    public int typingTime; // 输入时长

    public MsgTypingEntity() {
    }

    @Override
    public String getText() {
        JsonWriter json = new JsonWriter();
        // The translation origin is put only when it is non-blank.
        json.putString("content", content);
        if (!ObjectChecks.isBlank(translate_origin_content)) {
            json.putString("translate_origin_content", translate_origin_content);
        }
        // The typing duration is always written, even when it is 0.
        json.putInt("typing_time", typingTime);
        json.build();
        return json.toString();
    }

    public MsgTypingEntity(IMMessagePO msg) {
        super(msg);
        // Content starts as the stored message content and is replaced by the JSON "content" value
        // whenever extra is non-blank. If extra is blank, typingTime stays 0.
        this.content = msg.getContent();
        if (ObjectChecks.isNotBlank(msg.getExtra())) {
            JsonReader jsonReader = new JsonReader(msg.getExtra());
            this.content = jsonReader.getString("content");
            this.translate_origin_content = jsonReader.getString("translate_origin_content");
            this.typingTime = jsonReader.getInt("typing_time");
        }
    }
}
