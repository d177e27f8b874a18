/*
 * Holds a private image message: the same image fields as MsgPictureEntity plus a price in
 * diamonds, an expiry, a status and the time it was unlocked. getText writes them as JSON under
 * the same keys as the plain image message, and the IMMessagePO constructor reads them back from
 * getExtra(). hasLoaded is the only field kept out of the JSON, and the constructor does not
 * restore it.
 */
package com.cloud.im.message.entity;

import java.io.Serializable;

import com.cloud.im.storage.entity.IMMessagePO;
import com.cloud.im.util.ObjectChecks;
import com.cloud.im.util.json.JsonReader;
import com.cloud.im.util.json.JsonWriter;

/** 发送的私密图片消息 */
public class MsgPrivacyPicEntity extends MsgExtensionData implements Serializable {

    /**
     * Shares PicType with MsgPictureEntity and, like it, is stored under the "callType" key.
     */
    public MsgPictureEntity.PicType picType;
    public String orgUrl;
    public String thumbUrl;
    public String localPath;
    public int size;
    public int width;
    public int heigh;
    public String fileId;
    public String fileMd5;
    public int diamond;
    public int expire;
    public int status;
    /**
     * Written with putLong and read with getLong, so it keeps the full long range, unlike the int
     * fields.
     */
    public long unlockedTimestamp;

    /**
     * Neither getText nor the constructor touches this field; it exists only on this object and
     * shows up in toString.
     */
    public boolean hasLoaded;

    public MsgPrivacyPicEntity() {
    }

    @Override
    public String getText() {
        JsonWriter jsonWriter = new JsonWriter();
        // picType must be set before this call, because its code is read here.
        jsonWriter.putInt("callType", picType.getCode());
        jsonWriter.putString("file_id", fileId);
        jsonWriter.putString("file_md5", fileMd5);
        jsonWriter.putString("local_path", localPath);
        jsonWriter.putString("org_url", orgUrl);
        jsonWriter.putString("thumb_url", thumbUrl);
        jsonWriter.putInt("size", size);
        jsonWriter.putInt("width", width);
        jsonWriter.putInt("height", heigh);
        jsonWriter.putInt("diamond", diamond);
        jsonWriter.putInt("expire", expire);
        jsonWriter.putInt("status", status);
        jsonWriter.putLong("unlockedTimestamp", unlockedTimestamp);
        jsonWriter.build();
        return jsonWriter.toString();
    }

    @Override
    public String toString() {
        return "MsgPrivacyPicEntity{" +
                "picType=" + picType +
                ", fileId='" + fileId + '\'' +
                ", fileMd5='" + fileMd5 + '\'' +
                ", orgUrl='" + orgUrl + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", localPath='" + localPath + '\'' +
                ", size=" + size +
                ", width=" + width +
                ", heigh=" + heigh +
                ", diamond=" + diamond +
                ", expire=" + expire +
                ", status=" + status +
                ", unlockedTimestamp=" + unlockedTimestamp +
                ", hasLoaded=" + hasLoaded +
                '}';
    }

    public MsgPrivacyPicEntity(IMMessagePO msg) {
        super(msg);
        // If extra is blank, every field keeps its default, including picType as null.
        if (ObjectChecks.isNotBlank(msg.getExtra())) {
            JsonReader jsonReader = new JsonReader(msg.getExtra());
            this.picType = MsgPictureEntity.PicType.fromCode(jsonReader.getInt("callType"));
            this.fileId = jsonReader.getString("file_id");
            this.fileMd5 = jsonReader.getString("file_md5");
            this.orgUrl = jsonReader.getString("org_url");
            this.thumbUrl = jsonReader.getString("thumb_url");
            this.localPath = jsonReader.getString("local_path");
            this.size = jsonReader.getInt("size");
            this.width = jsonReader.getInt("width");
            this.heigh = jsonReader.getInt("height");
            this.diamond = jsonReader.getInt("diamond");
            this.expire = jsonReader.getInt("expire");
            this.status = jsonReader.getInt("status");
            this.unlockedTimestamp = jsonReader.getLong("unlockedTimestamp");
        }
    }
}
