// Stand-in for MultiLanguages (jokar, MultiLanguage): applies the app's chosen language, through
// the listener given to init, to the application and to each context handed in.
package com.jokar.multilanguages.library;

import android.content.Context;

public class MultiLanguage {
    private static LanguageLocalListener languageLocalListener;

    public static void init(LanguageLocalListener listener) {
        languageLocalListener = listener;
    }

    /** Applies the language to the context and returns it; before init it is returned unchanged. */
    public static Context setLocal(Context context) {
        if (languageLocalListener != null && context != null) {
            languageLocalListener.getSetLanguageLocale(context);
        }
        return context;
    }

    public static void setApplicationLanguage(Context context) {
        setLocal(context.getApplicationContext());
    }

    public static void onConfigurationChanged(Context context) {
        setApplicationLanguage(context);
    }
}
