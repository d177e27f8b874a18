/*
 * Describes a video message and writes it as JSON with keys prefixed by video_. The class is only
 * written to JSON and has no constructor that reads it back. The numeric format code is written as
 * a name string rather than as a number.
 */
package com.cloud.im.message.entity;

import java.io.Serializable;

import com.cloud.im.util.json.JsonWriter;

public class MsgVideoEntity extends MsgExtensionData {

    /**
     * Video format code, which getText maps through VideoFormat before writing.
     */
    public int type; // 1-mp4
    public String fId;
    public String md5;
    public String thumb_fid;
    public int duration;
    public long size;
    public int width;
    public int height;

    @Override
    public String getText() {
        JsonWriter json = new JsonWriter();
        json.putString("video_fid", fId);
        json.putString("video_thumbnail", thumb_fid);
        json.putInt("video_time", duration);
        json.putLong("video_length", size);
        // Writes the enum name: type 1 gives "mp4" and any other value gives "UNKNOWN".
        json.putString("video_format", VideoFormat.fromCode(type).name());
        json.putString("video_md5", md5);
        json.putInt("video_width", width);
        json.putInt("video_height", height);
        return json.toString();
    }

    @Override
    public String toString() {
        return "MsgVideoEntity{" +
                "callType=" + type +
                ", fId='" + fId + '\'' +
                ", md5='" + md5 + '\'' +
                ", thumb_fid='" + thumb_fid + '\'' +
                ", duration=" + duration +
                ", size=" + size +
                ", width=" + width +
                ", height=" + height +
                '}';
    }

    /**
     * Maps the numeric format code to a name. UNKNOWN's code, -1, is shared with no other
     * constant.
     */
    public enum VideoFormat implements Serializable {
        mp4(1),
        UNKNOWN(-1), ;

        private final int code;

        VideoFormat(int code) {
            this.code = code;
        }

        /**
         * Compares against the private code directly. A code with no match returns UNKNOWN, and so
         * does -1.
         */
        public static VideoFormat fromCode(int code) {
            for (VideoFormat item : VideoFormat.values()) {
                if (code == item.code) {
                    return item;
                }
            }
            return UNKNOWN;
        }
    }
}
