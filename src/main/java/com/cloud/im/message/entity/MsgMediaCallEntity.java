/*
 * Records a call entry: call type, description, duration, room and exception code. getText writes
 * them as JSON, and the IMMessagePO constructor reads the same keys from getExtra(), mapping
 * "callType" back through MediaCallType.fromCode.
 */
package com.cloud.im.message.entity;

import com.cloud.im.model.mediacall.MediaCallType;
import com.cloud.im.storage.entity.IMMessagePO;
import com.cloud.im.util.ObjectChecks;
import com.cloud.im.util.json.JsonReader;
import com.cloud.im.util.json.JsonWriter;

/** 通话记录消息 */
public class MsgMediaCallEntity extends MsgExtensionData {

    public MediaCallType type;
    public String desc;
    public int duration;
    public String roomId;
    public int exception;

    public MsgMediaCallEntity() {
    }

    @Override
    public String getText() {
        JsonWriter jsonWriter = new JsonWriter();
        // type must be set before this call, since its code is read here.
        jsonWriter.putInt("callType", type.getCode());
        jsonWriter.putString("desc", desc);
        jsonWriter.putInt("duration", duration);
        jsonWriter.putString("room_id", roomId);
        jsonWriter.putInt("exception", exception);
        jsonWriter.build();
        return jsonWriter.toString();
    }

    @Override
    public String toString() {
        return "MsgMediaCallEntity{" +
                "type=" + type +
                ", desc='" + desc + '\'' +
                ", duration=" + duration +
                ", roomId='" + roomId + '\'' +
                ", exception=" + exception +
                '}';
    }

    public MsgMediaCallEntity(IMMessagePO msg) {
        super(msg);
        if (ObjectChecks.isNotBlank(msg.getExtra())) {
            // Any Throwable during parsing is logged and swallowed. Fields read before the failure
            // keep their values and later ones stay at 0 or null. For example, a failure on
            // "duration" leaves type and desc set but roomId null.
            try {
                JsonReader jsonReader = new JsonReader(msg.getExtra());
                this.type = MediaCallType.fromCode(jsonReader.getInt("callType"));
                this.desc = jsonReader.getString("desc");
                this.duration = jsonReader.getInt("duration");
                this.roomId = jsonReader.getString("room_id");
                this.exception = jsonReader.getInt("exception");
            } catch (Throwable tr){
                tr.printStackTrace();
            }
        }
    }
}
