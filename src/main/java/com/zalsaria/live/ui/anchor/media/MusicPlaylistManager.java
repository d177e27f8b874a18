package com.zalsaria.live.ui.anchor.media;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalsaria.live.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The music files found on the device and the room playlist (the saved ones, in the order they
 * were added), kept in the app's preferences. Lists handed out hold the stored items themselves,
 * so a change made to one is kept by {@link #update}.
 */
public class MusicPlaylistManager {

    private static final String PREFS = "room_music";
    private static final String KEY = "music";
    private static final MusicPlaylistManager INSTANCE = new MusicPlaylistManager();

    private final Gson gson = new Gson();
    private List<MusicItem> music;

    public static MusicPlaylistManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ResourceUtils.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private synchronized List<MusicItem> music() {
        if (music == null) {
            List<MusicItem> stored = gson.fromJson(prefs().getString(KEY, "[]"), new TypeToken<ArrayList<MusicItem>>() {
            }.getType());
            music = stored == null ? new ArrayList<>() : stored;
        }
        return music;
    }

    private synchronized void store() {
        prefs().edit().putString(KEY, gson.toJson(music())).apply();
    }

    public synchronized List<MusicItem> getAllMusic() {
        return new ArrayList<>(music());
    }

    public synchronized List<MusicItem> getSavedMusic() {
        List<MusicItem> saved = new ArrayList<>();
        for (MusicItem item : music()) {
            if (item.isSaved()) {
                saved.add(item);
            }
        }
        return saved;
    }

    /** The playlist: saved tracks, first added first. */
    public synchronized List<MusicItem> getMusicList() {
        List<MusicItem> list = getSavedMusic();
        Collections.sort(list, Comparator.comparingLong(MusicItem::getAddTime));
        return list;
    }

    public synchronized void insert(MusicItem item) {
        long next = 1;
        for (MusicItem known : music()) {
            next = Math.max(next, known.getId() + 1);
        }
        item.setId(next);
        music().add(item);
        store();
    }

    public synchronized void insertAll(List<MusicItem> items) {
        for (MusicItem item : items) {
            if (!music().contains(item)) {
                insert(item);
            }
        }
    }

    /** Keeps the item's new state; an item not stored yet is inserted. */
    public synchronized void update(MusicItem item) {
        int index = music().indexOf(item);
        if (index < 0) {
            insert(item);
            return;
        }
        music().set(index, item);
        store();
    }

    /** Empties the playlist; the files stay known. */
    public synchronized void clearAll() {
        for (MusicItem item : music()) {
            item.setSaved(false);
            item.setSelected(false);
        }
        store();
    }

    /** Forgets everything, as when the user signs out. */
    public synchronized void release() {
        music = new ArrayList<>();
        store();
    }
}
