package com.zalsaria.live.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.zalsaria.live.data.AppPrefs;

import java.util.Locale;

/**
 * Applies the language the user picked ({@link LocaleManager}) to the app's resources.
 */
public class LanguageUtil {

    /** The picked locale ("zh_TW" gives language zh, country TW), or the device's. */
    public static Locale getLocale(Context context) {
        String code = LocaleManager.getInstance(context).getLanguage();
        if (TextUtils.isEmpty(code)) {
            return Resources.getSystem().getConfiguration().locale;
        }
        String[] parts = code.split("_");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    public static void applyLocale(Context context) {
        applyLocale(context, context.getResources().getConfiguration());
    }

    /** Puts the picked locale into {@code config} and makes the context's resources use it. */
    @SuppressWarnings("deprecation")
    public static void applyLocale(Context context, Configuration config) {
        Locale locale = getLocale(context);
        Locale.setDefault(locale);
        Configuration updated = new Configuration(config);
        updated.setLocale(locale);
        Resources resources = context.getResources();
        resources.updateConfiguration(updated, resources.getDisplayMetrics());
    }

    /** Name of the picked language in the language list, or of the device's language. */
    public static String getLanguageName(Context context) {
        int index = LocaleManager.getInstance(context).getLanguageIndex();
        if (index >= 0 && index < AppPrefs.languageNames.size()) {
            return AppPrefs.languageNames.get(index);
        }
        return getLocale(context).getDisplayLanguage();
    }
}
