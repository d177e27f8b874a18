/*
 * Base class for the app's preference stores. Each subclass passes a file name and gets typed put
 * and get helpers for that one file. The SharedPreferences instance is looked up on the first
 * helper call through ResourceUtils.getContext() and reused after that. Every write goes through
 * edit().apply(), so the value is visible to readers at once while the disk write happens in the
 * background. Objects are turned into JSON strings with one shared Gson.
 */
package com.zalsaria.live.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zalsaria.live.utils.ResourceUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * One preferences file of the app, opened on first use. Objects are stored as JSON.
 */
public class BasePrefs {
    /**
     * One Gson instance, shared by all subclasses for putObject and getObject.
     */
    private static final Gson GSON = new Gson();
    private final String prefName;
    /**
     * Null until the first call to prefs(); only prefs() sets it.
     */
    private SharedPreferences prefs;

    protected BasePrefs(String prefName) {
        this.prefName = prefName;
    }

    /**
     * Synchronized so two threads that reach it first at the same time open the file only once.
     * ResourceUtils must already hold a Context when the first call arrives.
     */
    private synchronized SharedPreferences prefs() {
        if (prefs == null) {
            prefs = ResourceUtils.getContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    protected void putBoolean(String key, boolean value) {
        // apply() updates the in-memory copy at once and writes to disk asynchronously, so a read
        // that follows sees the new value.
        prefs().edit().putBoolean(key, value).apply();
    }

    protected boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    protected void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    protected int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    protected void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    protected long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    protected void putFloat(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }

    protected float getFloat(String key, float defValue) {
        return prefs().getFloat(key, defValue);
    }

    protected void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    protected String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    protected void putStringSet(String key, Set<String> value) {
        prefs().edit().putStringSet(key, value).apply();
    }

    /** A copy of the stored set (empty when none), which the caller may change. */
    protected Set<String> getStringSet(String key) {
        // Android requires that the set returned by getStringSet not be modified, so it is copied
        // into a new HashSet that callers may change.
        return new HashSet<>(prefs().getStringSet(key, new HashSet<>()));
    }

    /** Stores {@code value} as JSON; null removes the key. */
    protected void putObject(Context context, String key, Object value) {
        if (value == null) {
            // Removing the key, rather than storing a JSON null, makes getObject return null for
            // it afterwards.
            prefs().edit().remove(key).apply();
        } else {
            prefs().edit().putString(key, GSON.toJson(value)).apply();
        }
    }

    /** The object stored under {@code key}, or null. */
    protected <T> T getObject(Context context, String key, Class<T> type) {
        String json = prefs().getString(key, null);
        // Gson rebuilds the object as the given type. A key that was never stored, or was removed,
        // returns null instead of being parsed.
        return json == null ? null : GSON.fromJson(json, type);
    }
}
