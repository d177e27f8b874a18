// Stand-in for MultiLanguages (jokar, LanguageLocalListener): the app's hook that applies its
// chosen language to a context.
package com.jokar.multilanguages.library;

import android.content.Context;

public interface LanguageLocalListener {
    void getSetLanguageLocale(Context context);
}
