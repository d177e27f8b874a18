package com.cloud.im.ui.widget.input;

/**
 * What the chat input bar reports to its host.
 */
public interface InputCallback {
    void onTextChanged(String text);

    void onFocusChanged(boolean focus);

    void onVoiceSend(String path, int duration);

    void onTextSend(String text);
}
