/*
 * Holds a shared location as coordinates plus a title and a description. getText writes them to
 * JSON and the IMMessagePO constructor restores them from getExtra().
 */
package com.cloud.im.message.entity;

import com.cloud.im.storage.entity.IMMessagePO;
import com.cloud.im.util.ObjectChecks;
import com.cloud.im.util.json.JsonReader;
import com.cloud.im.util.json.JsonWriter;

/** 发送的位置信息消息 */
public class MsgLocationEntity extends MsgExtensionData {

    public double latitude;
    public double longitude;
    public String locationTitle;
    public String locationDesc;

    public MsgLocationEntity() {
    }

    @Override
    public String getText() {
        JsonWriter json = new JsonWriter();
        json.putDouble("latitude", latitude);
        json.putDouble("longitude", longitude);
        // The keys are "title" and "desc", not the field names, and the constructor reads them
        // under the same short keys.
        json.putString("title", locationTitle);
        json.putString("desc", locationDesc);
        json.build();
        return json.toString();
    }

    @Override
    public String toString() {
        return "MsgLocationEntity{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", locationTitle=" + locationTitle +
                ", locationDesc=" + locationDesc +
                '}';
    }

    public MsgLocationEntity(IMMessagePO msg) {
        super(msg);
        if (ObjectChecks.isNotBlank(msg.getExtra())) {
            JsonReader jsonReader = new JsonReader(msg.getExtra());
            this.latitude = jsonReader.getDouble("latitude");
            this.longitude = jsonReader.getDouble("longitude");
            // Title and description are read with getOptString, while the coordinates use
            // getDouble. A blank extra leaves both coordinates at 0.0.
            this.locationTitle = jsonReader.getOptString("title");
            this.locationDesc = jsonReader.getOptString("desc");
        }
    }
}
