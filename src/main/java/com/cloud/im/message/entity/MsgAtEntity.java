/*
 * Wraps an @-mention message. The text is kept in content, and the translation source and the
 * mentioned users are carried in a JSON extra string. getText builds that JSON, and the
 * IMMessagePO constructor reads it back from getExtra() under the same keys, so a change to one
 * must be matched in the other. Content is never written into the JSON; on load it comes from the
 * stored message's content.
 */
package com.cloud.im.message.entity;

import android.util.Base64;

import com.cloud.im.proto.PbMessage;
import com.cloud.im.storage.entity.IMMessagePO;
import com.cloud.im.util.ObjectChecks;
import com.cloud.im.util.json.JsonReader;
import com.cloud.im.util.json.JsonWriter;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.List;

/** 发送的@消息 */
public class MsgAtEntity extends MsgExtensionData {

    public String content;
    public String translate_origin_content; // 翻译文本来源的原始内容
    /**
     * Mentioned users as protobuf messages; in JSON each becomes one Base64 string in the list
     * under "atUinListNew".
     */
    public List<PbMessage.AtUserInfo> atUinListList;

    public MsgAtEntity(String content) {
        this.content = content;
    }

    @Override
    public String getText() {
        JsonWriter json = new JsonWriter();
        if (!ObjectChecks.isBlank(translate_origin_content)) {
            json.putString("translate_origin_content", translate_origin_content);
        }
        if (!ObjectChecks.isEmptyCollection(atUinListList)) {
            ArrayList<String> atUinListNew = new ArrayList<>();
            for (PbMessage.AtUserInfo item : atUinListList) {
                try {
                    // Each entry is encoded as its protobuf bytes in Base64 with DEFAULT flags. An
                    // entry that throws is logged and skipped, so the written list can be shorter
                    // than atUinListList.
                    atUinListNew.add(Base64.encodeToString(item.toByteString().toByteArray(), Base64.DEFAULT));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            json.putList("atUinListNew", atUinListNew);
        }
        json.build();
        return json.toString();
    }

    public MsgAtEntity(IMMessagePO msg) {
        super(msg);
        this.content = msg.getContent();

        if (ObjectChecks.isNotBlank(msg.getExtra())) {
            JsonReader jsonReader = new JsonReader(msg.getExtra());
            this.translate_origin_content = jsonReader.getString("translate_origin_content");

            List<String> atUinListNew = jsonReader.getStringList("atUinListNew");
            if (!ObjectChecks.isEmptyCollection(atUinListNew)) {
                atUinListList = new ArrayList<>(atUinListNew.size());
                for (String item : atUinListNew) {
                    try {
                        // Reverses the encoding in getText: Base64-decode, then parse as
                        // AtUserInfo. An entry that fails is logged and dropped while the others
                        // still load.
                        atUinListList.add(PbMessage.AtUserInfo.parseFrom(ByteString.copyFrom(Base64.decode(item, Base64.DEFAULT))));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
