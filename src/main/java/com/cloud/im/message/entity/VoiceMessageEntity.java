/*
 * Holds a voice message's file id, name, local path, duration, size and format, stored as JSON in
 * the record's extra field under voice_* keys. The record constructor parses that JSON and getText
 * writes it back. Both methods must use the same keys for a message to survive a round trip.
 */
package com.cloud.im.message.entity;

import com.cloud.im.storage.entity.IMMessagePO;
import com.cloud.im.util.ObjectChecks;
import com.cloud.im.util.json.JsonReader;
import com.cloud.im.util.json.JsonWriter;

import java.io.Serializable;

public class VoiceMessageEntity extends MsgExtensionData {
    public enum VoiceType implements Serializable {
        AMR(1),
        UNKNOWN(0),
        ;

        private final int code;

        VoiceType(int code) {
            this.code = code;
        }

        /**
         * Scans every constant and falls back to UNKNOWN, so an unrecognized format code still
         * parses.
         */
        public static VoiceType fromCode(int code) {
            for (VoiceType type : values()) {
                if (code == type.code) {
                    return type;
                }
            }
            return UNKNOWN;
        }

        public int getCode() {
            return code;
        }
    }

    public String fId; // 文件ID
    public String name;
    public String localPath;
    public int duration;
    public long size;
    public VoiceType type;

    public VoiceMessageEntity() {
    }

    /**
     * With a blank extra, every field keeps its default and type stays null.
     */
    public VoiceMessageEntity(IMMessagePO record) {
        super(record);
        if (ObjectChecks.isNotBlank(record.getExtra())) {
            JsonReader jr = new JsonReader(record.getExtra());
            fId = jr.getString("voice_fid");
            name = jr.getString("voice_name");
            localPath= jr.getString("voice_path");
            duration = jr.getInt("voice_time");
            size = jr.getLong("voice_size");
            type = VoiceType.fromCode(jr.getInt("voice_type"));
        }
    }

    /**
     * Reads type.getCode(), so type must be set before calling. Duration is written as an int and
     * size as a long, matching the getters used in the constructor.
     */
    @Override
    public String getText() {
        JsonWriter jw = new JsonWriter();
        jw.putString("voice_fid", fId);
        jw.putString("voice_name", name);
        jw.putString("voice_path", localPath);
        jw.putInt("voice_time", duration);
        jw.putInt("voice_type", type.getCode());
        jw.putLong("voice_size", size);
        return jw.toString();
    }

    @Override
    public String toString() {
        return "MsgVoiceEntity{" +
                "fId='" + fId + '\'' +
                ", name='" + name + '\'' +
                ", callType=" + type +
                ", duration=" + duration +
                ", size=" + size +
                '}';
    }
}
