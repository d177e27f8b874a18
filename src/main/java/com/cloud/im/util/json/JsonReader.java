/*
 * Wraps an org.json JSONObject parsed once in the constructor. Each getter reads one key and turns
 * a missing or mistyped value into a default instead of throwing. getString and getStringList give
 * null for a missing key. getOptString gives an empty string. The numeric and boolean getters give
 * 0 or false.
 */
package com.cloud.im.util.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the JSON object of a stored message extension. Missing keys read as null / 0 / false;
 * text that is not a JSON object throws IllegalArgumentException.
 */
public class JsonReader {
    private final JSONObject json;

    public JsonReader(String text) {
        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getString(String key) {
        // isNull is true both for a missing key and for an explicit JSON null, so both read as
        // null. Any other value, such as a number, comes back as its text through optString.
        return json.isNull(key) ? null : json.optString(key);
    }

    public String getOptString(String key) {
        return json.optString(key, "");
    }

    public int getInt(String key) {
        return json.optInt(key);
    }

    public long getLong(String key) {
        return json.optLong(key);
    }

    public boolean getBoolean(String key) {
        return json.optBoolean(key);
    }

    public double getDouble(String key) {
        return json.optDouble(key, 0);
    }

    public List<String> getStringList(String key) {
        // optJSONArray is null when the key is missing or its value is not an array, so both cases
        // return null rather than an empty list.
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
