package com.cloud.im.ui.widget.liveinput;

import com.cloud.im.audioroom.AtUinInfo;

import java.util.List;

/**
 * What the room's input bar reports to its host: typing, the input opening or closing, and a
 * message to send with its mentions.
 */
public interface LiveExtendsInputCallback {
    void onTextChanged(String message);

    void onInputStateChanged(boolean inputing);

    void onSend(String message, List<AtUinInfo> atUsers);
}
