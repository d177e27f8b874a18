/*
 * Carries one translate tap's activity, message and list position, and receives the on-device
 * translation result for it. Success stores the text, sets state 2 and redraws the row. Failure
 * falls back to a server request through the socket factory, whose ApiTranslateCallback reads
 * these same fields.
 */
package com.zalsaria.live.ui.message;

import com.cloud.im.IMConfig;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.ui.translate.TranslateHelper;
import com.zalsaria.live.analytics.AnalyticsTracker;

class TranslateCallback implements TranslateHelper.ClientTranslateCallback {
    final IMChatActivity activity;
    final IMMessage message;
    final int position;

    TranslateCallback(IMChatActivity activity, IMMessage message, int position) {
        this.activity = activity;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onClientTranslateSuccess(String text) {
        AnalyticsTracker.getInstance().trackEvent("chat_translate_client_succ_times");
        this.message.tranlateState = 2;
        this.message.tranlatedContent = text;
        this.activity.msgList.refreshItem(this.position);
    }

    @Override
    public void onClientTranslateFail(String error) {
        AnalyticsTracker.getInstance().trackEvent("chat_translate_client_fail_times");
        AnalyticsTracker.getInstance().trackEvent("chat_translate_api_try_times");
        // The fallback sends the original text and the sender's user type. The row stays in state
        // 1 until ApiTranslateCallback answers.
        IMConfig.socketFactory.requestTranslation(this.message.getText(), this.message.fromUserType, new ApiTranslateCallback(this));
    }
}
