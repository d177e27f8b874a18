package com.cloud.im.ui.translate;

/**
 * On-device translation of chat texts. No on-device translation engine can be had here (it is a
 * device service), so every request reports a failure and callers fall back to the server's
 * translation, as they do when the device has no model.
 */
public class TranslateHelper {

    public interface ClientTranslateCallback {
        void onClientTranslateSuccess(String text);

        void onClientTranslateFail(String error);
    }

    public static void translate(String language, String text, ClientTranslateCallback callback) {
        if (callback != null) {
            callback.onClientTranslateFail("no on-device translation model for " + language);
        }
    }
}
