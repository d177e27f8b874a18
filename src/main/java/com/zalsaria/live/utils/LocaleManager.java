package com.zalsaria.live.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The language the user picked: its position in the language list (10 = not chosen yet, follow
 * the device) and its locale code.
 */
public class LocaleManager {
    /** Index stored before the user picks a language. */
    public static final int INDEX_UNSET = 10;
    private static LocaleManager instance;
    private final SharedPreferences prefs;

    private LocaleManager(Context context) {
        prefs = context.getSharedPreferences("com.zalsaria.live.LOCALE", Context.MODE_PRIVATE);
    }

    public static synchronized LocaleManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocaleManager(context);
        }
        return instance;
    }

    public int getLanguageIndex() {
        return prefs.getInt("language_index", INDEX_UNSET);
    }

    public void setLanguageIndex(int index) {
        prefs.edit().putInt("language_index", index).apply();
    }

    /** The chosen locale code ("en", "ar", "zh_TW" ...), or "" to follow the device. */
    public String getLanguage() {
        return prefs.getString("language", "");
    }

    public void setLanguage(String language) {
        prefs.edit().putString("language", language).apply();
    }
}
