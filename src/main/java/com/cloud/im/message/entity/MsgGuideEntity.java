/*
 * Holds a guide message made of five text fields. getText writes each one as a JSON string under a
 * key equal to its field name, and the IMMessagePO constructor reads the same keys back from
 * getExtra(). A blank extra leaves all five null.
 */
package com.cloud.im.message.entity;

import com.cloud.im.storage.entity.IMMessagePO;
import com.cloud.im.util.ObjectChecks;
import com.cloud.im.util.json.JsonReader;
import com.cloud.im.util.json.JsonWriter;

/** 引导消息 */
public class MsgGuideEntity extends MsgExtensionData {

    public String image;
    public String title;
    public String text;
    public String link;
    public String pushId;

    public MsgGuideEntity() {
    }

    @Override
    public String getText() {
        JsonWriter json = new JsonWriter();
        json.putString("image", image);
        json.putString("title", title);
        json.putString("text", text);
        json.putString("link", link);
        // The key "pushId" is camelCase, unlike the snake_case keys of the gift messages, so the
        // reader must use exactly this spelling.
        json.putString("pushId", pushId);
        json.build();
        return json.toString();
    }

    @Override
    public String toString() {
        return "MsgGuideEntity{" +
                "image='" + image + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", link='" + link + '\'' +
                ", pushId='" + pushId + '\'' +
                '}';
    }

    public MsgGuideEntity(IMMessagePO msg) {
        super(msg);

        if (ObjectChecks.isNotBlank(msg.getExtra())) {
            JsonReader reader = new JsonReader(msg.getExtra());
            this.image = reader.getString("image");
            this.title = reader.getString("title");
            this.text = reader.getString("text");
            this.link = reader.getString("link");
            this.pushId = reader.getString("pushId");
        }
    }
}
