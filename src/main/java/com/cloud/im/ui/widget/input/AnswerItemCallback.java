package com.cloud.im.ui.widget.input;

import android.view.View;

import com.cloud.im.message.entity.MsgAnswerInfo;

/**
 * A tap on one answer chip of IMAnswerAdapter.
 */
public interface AnswerItemCallback {
    void onItemClick(View view, String action, MsgAnswerInfo answerInfo, int position);
}
