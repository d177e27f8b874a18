/*
 * Holds an image message: the picture kind, original and thumbnail URLs, local path, size,
 * dimensions and file identifiers. getText writes these to JSON and the IMMessagePO constructor
 * reads them back from getExtra(). The class is Serializable, and so is its PicType enum.
 * MsgPrivacyPicEntity reuses the same key layout and PicType.
 */
package com.cloud.im.message.entity;

import java.io.Serializable;

import com.cloud.im.storage.entity.IMMessagePO;
import com.cloud.im.util.ObjectChecks;
import com.cloud.im.util.json.JsonReader;
import com.cloud.im.util.json.JsonWriter;

/** 发送的图片消息 */
public class MsgPictureEntity extends MsgExtensionData implements Serializable {

    /**
     * Stored in JSON under the key "callType", not "picType"; getText and the constructor both use
     * that key.
     */
    public PicType picType;
    public String orgUrl;
    public String thumbUrl;
    public String localPath;
    public int size;
    public int width;
    /**
     * The field is spelled heigh, but it is written and read under the JSON key "height".
     */
    public int heigh;
    public String fileId;
    public String fileMd5;

    /** 图片类型 */
    public enum PicType implements Serializable {
        NORMAL(0),  // 普通图片
        GIF(1),     // gif图片
        UNKNOWN(100), ;

        private final int code;

        PicType(int code) {
            this.code = code;
        }

        /**
         * Returns the first constant whose code matches, otherwise UNKNOWN. For example, 1 gives
         * GIF and 5 gives UNKNOWN.
         */
        public static PicType fromCode(int code) {
            for (PicType item : PicType.values()) {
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

    public MsgPictureEntity() {
    }

    @Override
    public String getText() {
        JsonWriter jsonWriter = new JsonWriter();
            // picType must be non-null here, since its code is read directly.
            jsonWriter.putInt("callType", picType.getCode());
            jsonWriter.putString("file_id", fileId);
            jsonWriter.putString("file_md5", fileMd5);
            jsonWriter.putString("local_path", localPath);
            jsonWriter.putString("org_url", orgUrl);
            jsonWriter.putString("thumb_url", thumbUrl);
            jsonWriter.putInt("size", size);
            jsonWriter.putInt("width", width);
            jsonWriter.putInt("height", heigh);
        jsonWriter.build();
        return jsonWriter.toString();
    }

    @Override
    public String toString() {
        return "MsgPictureEntity{" +
                "picType=" + picType +
                ", fileId='" + fileId + '\'' +
                ", fileMd5='" + fileMd5 + '\'' +
                ", orgUrl='" + orgUrl + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", localPath='" + localPath + '\'' +
                ", size=" + size +
                ", width=" + width +
                ", heigh=" + heigh +
                '}';
    }

    public MsgPictureEntity(IMMessagePO msg) {
        super(msg);
        // A blank extra leaves all fields at their defaults, with picType null rather than
        // UNKNOWN.
        if (ObjectChecks.isNotBlank(msg.getExtra())) {
            JsonReader jsonReader = new JsonReader(msg.getExtra());
            this.picType = PicType.fromCode(jsonReader.getInt("callType"));
            this.fileId = jsonReader.getString("file_id");
            this.fileMd5 = jsonReader.getString("file_md5");
            this.orgUrl = jsonReader.getString("org_url");
            this.thumbUrl = jsonReader.getString("thumb_url");
            this.localPath = jsonReader.getString("local_path");
            this.size = jsonReader.getInt("size");
            this.width = jsonReader.getInt("width");
            this.heigh = jsonReader.getInt("height");
        }
    }
}
