/*
 * Holds a gift request, a reduced form of the gift message that carries only the gift's identity,
 * price, media and scene. getText writes these as JSON, and the IMMessagePO constructor reads them
 * back from getExtra() with the same keys. Gift type codes go through MsgGiftEntity.GiftType, so a
 * code it does not know loads as UNKNOWN.
 */
package com.cloud.im.message.entity;

import com.cloud.im.msg.type.MessageScene;
import com.cloud.im.storage.entity.IMMessagePO;
import com.cloud.im.util.ObjectChecks;
import com.cloud.im.util.json.JsonReader;
import com.cloud.im.util.json.JsonWriter;

/** 请求礼物消息 */
public class MsgGiftRequestEntity extends MsgExtensionData {

    public int diamond;
    public String giftId;
    public MsgGiftEntity.GiftType giftType;
    public String name;
    public String image;
    public String effect;
    public MessageScene scene;

    public MsgGiftRequestEntity() {
    }

    @Override
    public String getText() {
        JsonWriter json = new JsonWriter();
        json.putInt("diamond", diamond);
        json.putString("gift_id", giftId);
        // Both giftType and scene must be non-null here because their codes are taken directly.
        json.putInt("gift_type", giftType.getCode());
        json.putString("name", name);
        json.putString("image", image);
        json.putString("effect", effect);
        json.putInt("scene", scene.getCode());
        json.build();
        return json.toString();
    }

    @Override
    public String toString() {
        return "MsgGiftRequestEntity{" +
                "diamond=" + diamond +
                ", giftId='" + giftId + '\'' +
                ", giftType=" + giftType +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", effect='" + effect + '\'' +
                ", scene=" + scene +
                '}';
    }

    public MsgGiftRequestEntity(IMMessagePO msg) {
        super(msg);
        // A blank extra leaves every field at its default, with giftType and scene null.
        if (ObjectChecks.isNotBlank(msg.getExtra())) {
            JsonReader jsonReader = new JsonReader(msg.getExtra());
            this.diamond = jsonReader.getInt("diamond");
            this.giftId = jsonReader.getString("gift_id");
            this.giftType = MsgGiftEntity.GiftType.fromCode(jsonReader.getInt("gift_type"));
            this.name = jsonReader.getString("name");
            this.image = jsonReader.getString("image");
            this.effect = jsonReader.getString("effect");
            this.scene = MessageScene.fromCode(jsonReader.getInt("scene"));
        }
    }
}
