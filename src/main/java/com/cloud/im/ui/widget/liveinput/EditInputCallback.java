package com.cloud.im.ui.widget.liveinput;

import com.cloud.im.audioroom.AtUinInfo;

import java.util.List;

/**
 * What the room's text input dialog reports.
 */
public interface EditInputCallback {
    void onInputChanged(String text);

    void onSend(String text, List<AtUinInfo> atUsers);

    void onKeyboardVisibilityChanged(boolean visible);
}
