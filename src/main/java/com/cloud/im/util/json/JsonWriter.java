package com.cloud.im.util.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Writes the JSON object of a stored message extension; toString() gives the text. Null values
 * are left out.
 */
public class JsonWriter {
    private final JSONObject json = new JSONObject();

    public JsonWriter put(String key, Object value) {
        try {
            json.putOpt(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public JsonWriter putString(String key, String value) {
        return put(key, value);
    }

    public JsonWriter putInt(String key, int value) {
        return put(key, value);
    }

    public JsonWriter putLong(String key, long value) {
        return put(key, value);
    }

    public JsonWriter putBoolean(String key, boolean value) {
        return put(key, value);
    }

    public JsonWriter putDouble(String key, double value) {
        return put(key, value);
    }

    public JsonWriter putList(String key, List<String> values) {
        return put(key, values != null ? new JSONArray(values) : null);
    }

    /** Ends the object; the text is complete after every put. */
    public JsonWriter build() {
        return this;
    }

    public JsonWriter endObject() {
        return build();
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
