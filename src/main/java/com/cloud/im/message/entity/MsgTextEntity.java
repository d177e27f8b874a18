/*
 * Holds a plain text message, which getText writes as JSON with a single "content" key.
 */
package com.cloud.im.message.entity;

import com.cloud.im.storage.entity.IMMessagePO;
import com.cloud.im.util.ObjectChecks;
import com.cloud.im.util.json.JsonReader;
import com.cloud.im.util.json.JsonWriter;

public class MsgTextEntity extends MsgExtensionData {

    public String content;

    public MsgTextEntity(String content) {
        this.content = content;
    }

    @Override
    public String getText() {
        JsonWriter json = new JsonWriter();
        json.putString("content", content);
        json.build();
        return json.toString();
    }

    public MsgTextEntity(IMMessagePO msg) {
        super(msg);
        this.content = msg.getContent();
        // Content is first taken from the stored message. A non-blank extra then overrides it with
        // its "content" value, so the JSON copy wins when both exist.
        if (ObjectChecks.isNotBlank(msg.getExtra())) {
            JsonReader jsonReader = new JsonReader(msg.getExtra());
            this.content = jsonReader.getString("content");
        }
    }
}
