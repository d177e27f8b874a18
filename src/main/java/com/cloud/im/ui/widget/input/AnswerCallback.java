package com.cloud.im.ui.widget.input;

import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgAnswerInfo;

/**
 * The answer picked for a scripted question shown on IMInputView.
 */
public interface AnswerCallback {
    void onAnswerSelected(IMMessage message, String question, MsgAnswerInfo answerInfo);
}
