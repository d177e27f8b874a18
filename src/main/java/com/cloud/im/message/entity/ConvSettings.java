/*
 * Holds per-conversation settings, a single remind flag, and serializes them to and from a JSON
 * object under the key isRemind.
 */
package com.cloud.im.message.entity;

import android.util.Log;
import com.cloud.im.util.json.JsonReader;
import com.cloud.im.util.json.JsonWriter;

public class ConvSettings {

    private boolean remind;


    /**
     * Reminders default to on until parseJson overrides them.
     */
    public ConvSettings() {
        this.remind = true;
    }


    /**
     * Returns true only when isRemind was read; on any exception the error is logged and remind
     * keeps its previous value.
     */
    public boolean parseJson(final String json) {
        boolean isSuccess = false;

        try {
            JsonReader r = new JsonReader(json);

            remind = r.getBoolean("isRemind");
            isSuccess = true;
        } catch (Exception e) {
            Log.e("ConvSettings", "json error", e);
        }

        return isSuccess;
    }

    @Override
    public String toString() {
        // IMConversation.toPO stores this JSON text, and IMConversation.fromPO passes it back to
        // parseJson.
        JsonWriter w = new JsonWriter();

        w.put("isRemind", remind);

        w.endObject();
        return w.toString();
    }
}
