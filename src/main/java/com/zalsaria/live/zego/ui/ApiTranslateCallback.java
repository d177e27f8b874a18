/*
 * Handles the server-side translation that runs when on-device translation fails. It reuses the
 * message, row position and activity held by the wrapping ClientTranslateCallback, writes the
 * outcome into that message and refreshes its row in the message list. Both outcomes record an
 * analytics event. A success also logs a virtual-currency spend priced from the stored translation
 * price.
 */
package com.zalsaria.live.zego.ui;

import com.cloud.im.socket.api.SocketClient;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.firebase.FirebaseTracker;

import java.util.HashMap;
import java.util.Map;

class ApiTranslateCallback implements SocketClient.IdCallback {
    final ClientTranslateCallback clientCallback;
    ApiTranslateCallback(ClientTranslateCallback clientCallback){
        this.clientCallback = clientCallback;
    }
    @Override
    public void onCode(int code) {
        AnalyticsTracker.getInstance().trackEvent("chat_translate_api_fail_times");
        // A failure sets the same state 2 as a success before the row is refreshed. Codes of zero
        // or below skip handleTranslateError.
        clientCallback.message.tranlateState = 2;
        clientCallback.liveActivity.mBinding.includeConnected.msgList.refreshItem(clientCallback.position);
        if(code>0) {
            clientCallback.liveActivity.handleTranslateError(code);
        }
    }

    @Override
    public void onMessage(String msg) {
        AnalyticsTracker.getInstance().trackEvent("chat_translate_api_succ_times");
        clientCallback.message.tranlateState = 2;
        clientCallback.message.tranlatedContent = msg;
        clientCallback.liveActivity.mBinding.includeConnected.msgList.refreshItem(clientCallback.position);
        Map<String, Object> params1 = new HashMap<>();
        params1.put("item_name", "translate");
        params1.put("virtual_currency_name", "gem");
        params1.put("value", String.valueOf(AppPrefs.getInstance().getTranslationPrice()));
        FirebaseTracker.getInstance().logEvent("spend_virtual_currency", params1);
    }
}
