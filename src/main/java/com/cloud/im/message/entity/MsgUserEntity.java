/*
 * Holds a shared user card made of the user's uin, nickname and avatar. getText writes them as
 * JSON and the IMMessagePO constructor reads the same keys back from getExtra().
 */
package com.cloud.im.message.entity;

import com.cloud.im.storage.entity.IMMessagePO;
import com.cloud.im.util.ObjectChecks;
import com.cloud.im.util.json.JsonReader;
import com.cloud.im.util.json.JsonWriter;

/** 发送的用户消息 */
public class MsgUserEntity extends MsgExtensionData {

    public long uin;
    public String nick;
    public String avatar;

    public MsgUserEntity() {
    }

    @Override
    public String getText() {
        JsonWriter json = new JsonWriter();
        // uin goes through putLong here and getLong in the constructor, so it keeps its full long
        // range.
        json.putLong("uin", uin);
        json.putString("nick", nick);
        json.putString("avatar", avatar);
        json.build();
        return json.toString();
    }

    public MsgUserEntity(IMMessagePO msg) {
        super(msg);
        if (ObjectChecks.isNotBlank(msg.getExtra())) {
            JsonReader jsonReader = new JsonReader(msg.getExtra());
            this.uin = jsonReader.getLong("uin");
            this.nick = jsonReader.getString("nick");
            this.avatar = jsonReader.getString("avatar");
        }
    }
}
