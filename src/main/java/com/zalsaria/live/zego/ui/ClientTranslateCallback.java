/*
 * Receives the on-device translation result for one chat message. On success it stores the
 * translated text with state 2 and refreshes the message list row at the saved position. On
 * failure it requests a server translation for the same text and sender type, passing itself to
 * ApiTranslateCallback so the fallback updates the same message and row.
 */
package com.zalsaria.live.zego.ui;

import com.cloud.im.IMConfig;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.ui.translate.TranslateHelper;
import com.zalsaria.live.analytics.AnalyticsTracker;

class ClientTranslateCallback implements TranslateHelper.ClientTranslateCallback {
    final LiveActivity liveActivity;
    final IMMessage message;
    /**
     * Row index in msgList that each result refreshes, whichever callback delivers it.
     */
    final int position;
    ClientTranslateCallback(LiveActivity liveActivity, IMMessage message, int position){
        this.liveActivity = liveActivity;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onClientTranslateSuccess(String msg) {
        AnalyticsTracker.getInstance().trackEvent("chat_translate_client_succ_times");
        message.tranlateState = 2;
        message.tranlatedContent = msg;
        liveActivity.mBinding.includeConnected.msgList.refreshItem(position);
    }

    @Override
    public void onClientTranslateFail(String msg) {
        AnalyticsTracker.getInstance().trackEvent("chat_translate_client_fail_times");
        AnalyticsTracker.getInstance().trackEvent("chat_translate_api_try_times");
        // Fall back to the server-side translation
        IMConfig.socketFactory.requestTranslation(message.getText(), message.fromUserType, new ApiTranslateCallback(ClientTranslateCallback.this));
    }
}
