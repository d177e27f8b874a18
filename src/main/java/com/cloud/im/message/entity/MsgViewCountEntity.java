/*
 * Holds a daily and a total view count. getText writes them as JSON and the IMMessagePO
 * constructor reads them back from getExtra() under the same snake_case keys.
 */
package com.cloud.im.message.entity;

import com.cloud.im.storage.entity.IMMessagePO;
import com.cloud.im.util.ObjectChecks;
import com.cloud.im.util.json.JsonReader;
import com.cloud.im.util.json.JsonWriter;

/** 浏览数量消息 */
public class MsgViewCountEntity extends MsgExtensionData {

    public int dailyViewCount;
    public int totalViewCount;

    public MsgViewCountEntity() {
    }

    @Override
    public String getText() {
        JsonWriter json = new JsonWriter();
        json.putInt("daily_view_count", dailyViewCount);
        json.putInt("total_view_count", totalViewCount);
        json.build();
        return json.toString();
    }

    public MsgViewCountEntity(IMMessagePO msg) {
        super(msg);
        // With a blank extra both counts stay 0, which is the same value a real count of zero
        // would load as.
        if (ObjectChecks.isNotBlank(msg.getExtra())) {
            JsonReader jsonReader = new JsonReader(msg.getExtra());
            this.dailyViewCount = jsonReader.getInt("daily_view_count");
            this.totalViewCount = jsonReader.getInt("total_view_count");
        }
    }
}
