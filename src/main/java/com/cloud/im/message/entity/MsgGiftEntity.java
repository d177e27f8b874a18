/*
 * Holds a gift message and converts it to and from a flat JSON object. getText writes every
 * serialized field under snake_case keys. The IMMessagePO constructor reads the same keys back
 * from getExtra() and turns the integer codes for gift type and scene back into enums. userInfo is
 * left out of the JSON, so it has to be filled in locally after loading. The key names in both
 * methods must stay in step.
 */
package com.cloud.im.message.entity;

import java.io.Serializable;

import com.cloud.im.message.UserInfo;
import com.cloud.im.msg.type.MessageScene;
import com.cloud.im.storage.entity.IMMessagePO;
import com.cloud.im.util.ObjectChecks;
import com.cloud.im.util.json.JsonReader;
import com.cloud.im.util.json.JsonWriter;

/** 发送的礼物消息 */
public class MsgGiftEntity extends MsgExtensionData {

    public int diamond;
    public String giftId;
    public GiftType giftType;
    public String name;
    public String image;
    public String effect;
    public MessageScene scene;
    public boolean isGlobal;
    public boolean isLuck;
    public int num;
    public int hasMusic;
    public boolean isDynamicShowed;

    public UserInfo userInfo; // 礼物消息中展示的对方数据(本地用)

    /** 礼物类型 */
    public enum GiftType implements Serializable {
        NORMAL(1),  // 普通礼物
        ANIM(2),    // 动画礼物
        UNKNOWN(100), ;

        private final int code;

        GiftType(int code) {
            this.code = code;
        }

        /**
         * Linear search over values() that returns the first constant whose code matches,
         * otherwise UNKNOWN. For example, 2 gives ANIM and 7 gives UNKNOWN; 100 also gives UNKNOWN
         * because that is its own code.
         */
        public static GiftType fromCode(int code) {
            for (GiftType item : GiftType.values()) {
                if (code == item.getCode()) {
                    return item;
                }
            }
            return UNKNOWN;
        }

        public int getCode() {
            return code;
        }
    }

    public MsgGiftEntity() {
    }

    @Override
    public String getText() {
        JsonWriter json = new JsonWriter();
        json.putInt("diamond", diamond);
        json.putString("gift_id", giftId);
        // giftType and scene must be set before this is called, since their codes are read
        // directly here.
        json.putInt("gift_type", giftType.getCode());
        json.putString("name", name);
        json.putString("image", image);
        json.putString("effect", effect);
        json.putInt("scene", scene.getCode());
        json.putBoolean("is_global", isGlobal);
        json.putBoolean("is_luck", isLuck);
        json.putInt("num", num);
        json.putInt("has_music", hasMusic);
        json.putBoolean("is_dynamic_showed", isDynamicShowed);
        json.build();
        return json.toString();
    }

    @Override
    public String toString() {
        return "MsgGiftEntity{" +
                "diamond=" + diamond +
                ", giftId='" + giftId + '\'' +
                ", giftType=" + giftType +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", effect='" + effect + '\'' +
                ", scene=" + scene +
                ", isGlobal=" + isGlobal +
                ", isLuck=" + isLuck +
                ", num=" + num +
                ", hasMusic=" + hasMusic +
                ", isDynamicShowed=" + isDynamicShowed +
                '}';
    }

    public MsgGiftEntity(IMMessagePO msg) {
        super(msg);
        // With a blank extra nothing is read, and every field keeps its default of 0, false or
        // null.
        if (ObjectChecks.isNotBlank(msg.getExtra())) {
            JsonReader jsonReader = new JsonReader(msg.getExtra());
            this.diamond = jsonReader.getInt("diamond");
            this.giftId = jsonReader.getString("gift_id");
            this.giftType = GiftType.fromCode(jsonReader.getInt("gift_type"));
            this.name = jsonReader.getString("name");
            this.image = jsonReader.getString("image");
            this.effect = jsonReader.getString("effect");
            this.scene = MessageScene.fromCode(jsonReader.getInt("scene"));
            this.isGlobal = jsonReader.getBoolean("is_global");
            this.isLuck = jsonReader.getBoolean("is_luck");
            this.num = jsonReader.getInt("num");
            this.hasMusic = jsonReader.getInt("has_music");
            this.isDynamicShowed = jsonReader.getBoolean("is_dynamic_showed");
        }
    }
}
