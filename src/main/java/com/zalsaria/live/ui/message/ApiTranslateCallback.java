/*
 * Records the outcome of a server-side translation that was requested after on-device translation
 * failed, and updates the chat row that TranslateCallback started. Both outcomes set the message's
 * translate state to 2 and refresh the row, which ends the in-progress display. Only a successful
 * result stores the translated text and logs a gem-spend event. Only a positive failure code opens
 * the activity's paid-translation dialog.
 */
package com.zalsaria.live.ui.message;

import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.socket.api.SocketClient;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.firebase.FirebaseTracker;

import java.util.HashMap;
import java.util.Map;

class ApiTranslateCallback implements SocketClient.IdCallback {
    /**
     * Supplies the message, its list position and the chat activity, all fixed when the user
     * tapped translate.
     */
    final TranslateCallback translateCallback;

    ApiTranslateCallback(TranslateCallback translateCallback) {
        this.translateCallback = translateCallback;
    }

    @Override
    public void onCode(int code) {
        AnalyticsTracker.getInstance().trackEvent("chat_translate_api_fail_times");
        IMMessage message = this.translateCallback.message;
        message.tranlateState = 2;
        this.translateCallback.activity.msgList.refreshItem(this.translateCallback.position);
        // A code of zero or below only ends the pending state. A positive code is passed on and
        // becomes the price offered in the purchase dialog.
        if(code > 0){
            translateCallback.activity.handleTranslateError(code);
        }
    }

    @Override
    public void onMessage(String text) {
        AnalyticsTracker.getInstance().trackEvent("chat_translate_api_succ_times");
        IMMessage message = this.translateCallback.message;
        message.tranlateState = 2;
        message.tranlatedContent = text;
        this.translateCallback.activity.msgList.refreshItem(this.translateCallback.position);
        // firebase event for the gems spent on translation
        Map<String, Object> params = new HashMap<>();
        params.put("item_name", "translate");
        params.put("virtual_currency_name", "gem");
        // The spend value comes from the stored translation price, not from the server reply.
        params.put("value", String.valueOf(AppPrefs.getInstance().getTranslationPrice()));
        FirebaseTracker.getInstance().logEvent("spend_virtual_currency", params);
    }
}
