// Stand-in for the FaceUnity beauty SDK demo module (beauty parameter store): the chosen beauty
// values, saved to preferences; unsaved changes can be checked and thrown away.
package com.faceunity.param;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton holding working values and a saved copy; init loads saved floats from preferences,
 * restore discards edits, save persists them, and isChanged compares the two maps.
 */
public class BeautyParams {
    private static final BeautyParams INSTANCE = new BeautyParams();
    private SharedPreferences prefs;
    private final Map<String, Float> values = new HashMap<>();
    private final Map<String, Float> saved = new HashMap<>();

    public static BeautyParams getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("faceunity_beauty", Context.MODE_PRIVATE);
        saved.clear();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (e.getValue() instanceof Float) {
                saved.put(e.getKey(), (Float) e.getValue());
            }
        }
        restore();
    }

    public float get(String name, float defaultValue) {
        Float value = values.get(name);
        return value == null ? defaultValue : value;
    }

    public boolean isChanged() {
        return !values.equals(saved);
    }

    public void save() {
        saved.clear();
        saved.putAll(values);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit().clear();
            for (Map.Entry<String, Float> e : saved.entrySet()) {
                editor.putFloat(e.getKey(), e.getValue());
            }
            editor.apply();
        }
    }

    public void restore() {
        values.clear();
        values.putAll(saved);
    }
}
