/*
 * Drives the audio room's bottom input bar, which switches between four modes: COMMON shows only
 * the bar, INPUT shows the bar plus a freshly built text dialog, and EMOJI or GIFT shows the
 * matching panel and hides the bar itself. Button clicks set up in the constructor either change
 * the mode through setInputType or report to the MenuCallback. Typing, sending and keyboard
 * changes in the dialog are passed on to the LiveExtendsInputCallback. Panels and callbacks are
 * injected by the host through setters, and every use of them is null-checked, so a missing one is
 * skipped. Mic, emoji and music states are pushed in by the host as ints, while the speaker state
 * is kept and flipped here.
 */
package com.cloud.im.ui.widget.liveinput;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cloud.im.audioroom.AtUinInfo;
import com.cloud.im.ui.R;

import java.util.List;

/**
 * The audio room's input bar: a text field that opens the text input dialog (IMLiveEditDialog,
 * with @mentions), the mic, speaker, emoji, gift, music (owner only) and share buttons, and the
 * emoji and gift panels it opens. Mic states: 0 on, 1 turned off by the user, 2 not allowed (not
 * on a seat, or closed by the room).
 */
public class IMLiveInputView extends LinearLayout {

    public enum InputMode {
        COMMON, INPUT, GIFT, EMOJI
    }

    private final View micButton;
    private final View speakerButton;
    private final View emojiButton;
    private final View musicButton;
    /**
     * Current mode; the dismiss listener in showEditDialog reads it to tell whether the dialog
     * closed by itself.
     */
    private InputMode inputType = InputMode.COMMON;
    private IMLiveEmojiPanel emojiPanel;
    private IMLiveGiftPanel giftPanel;
    private LiveExtendsInputCallback inputCallback;
    private MenuCallback menuCallback;
    private IMLiveEditDialog editDialog;
    private int speakState;
    /**
     * Holds the last mic state other than 2, so a temporary "not allowed" does not erase the
     * user's own on/off choice.
     */
    private int lastSpeakState;
    private int emojiState;
    private int musicState;
    private int speakerState;

    public IMLiveInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.im_live_input_view, this);
        micButton = findViewById(R.id.im_live_input_mic);
        speakerButton = findViewById(R.id.im_live_input_speaker);
        emojiButton = findViewById(R.id.im_live_input_emoji);
        musicButton = findViewById(R.id.im_live_input_music);
        findViewById(R.id.im_live_input_text).setOnClickListener(v -> setInputType(InputMode.INPUT));
        micButton.setOnClickListener(v -> toggleMic());
        speakerButton.setOnClickListener(v -> {
            // Flips between 0 and 1 only; the button shows selected when the speaker state is 1.
            speakerState = speakerState == 0 ? 1 : 0;
            speakerButton.setSelected(speakerState == 1);
            if (menuCallback != null) menuCallback.onSpeakerToggle(speakerState);
        });
        emojiButton.setOnClickListener(v -> {
            // Any non-zero emoji state refuses the panel and hands that state to onEmojiFail,
            // leaving the mode unchanged.
            if (emojiState != 0) {
                if (menuCallback != null) menuCallback.onEmojiFail(emojiState);
                return;
            }
            setInputType(InputMode.EMOJI);
        });
        findViewById(R.id.im_live_input_gift).setOnClickListener(v -> {
            if (menuCallback != null) menuCallback.onGiftClick();
            setInputType(InputMode.GIFT);
        });
        musicButton.setOnClickListener(v -> {
            if (menuCallback != null) menuCallback.onMusicClick(musicState);
        });
        findViewById(R.id.im_live_input_share).setOnClickListener(v -> {
            if (menuCallback != null) menuCallback.onShareClick();
        });
        // The music button starts hidden until the host calls setOwnerMode(true).
        setOwnerMode(false);
    }

    public void setEmojiPanel(IMLiveEmojiPanel panel) {
        this.emojiPanel = panel;
    }

    public void setGiftPanel(IMLiveGiftPanel panel) {
        this.giftPanel = panel;
    }

    public void setInputCallback(LiveExtendsInputCallback callback) {
        this.inputCallback = callback;
    }

    public void setMenuCallback(MenuCallback callback) {
        this.menuCallback = callback;
    }

    public InputMode getInputType() {
        return inputType;
    }

    /** COMMON closes the panels; INPUT opens the text dialog; GIFT and EMOJI open their panel. */
    public void setInputType(InputMode mode) {
        inputType = mode;
        if (emojiPanel != null) emojiPanel.setVisibility(mode == InputMode.EMOJI ? VISIBLE : GONE);
        if (giftPanel != null) giftPanel.setVisibility(mode == InputMode.GIFT ? VISIBLE : GONE);
        // The bar hides while the emoji or gift panel is open; for example, EMOJI makes the emoji
        // panel VISIBLE and both the gift panel and the bar GONE.
        setVisibility(mode == InputMode.COMMON || mode == InputMode.INPUT ? VISIBLE : GONE);
        if (mode == InputMode.INPUT) {
            showEditDialog();
        } else if (editDialog != null && editDialog.isShowing()) {
            editDialog.dismiss();
        }
    }

    /** Adds a mention to the text being written. */
    public void insertAtUser(AtUinInfo atUinInfo) {
        // A static call on the dialog class, so it works without this view holding a dialog
        // instance.
        IMLiveEditDialog.addAtUser(atUinInfo);
    }

    public void setCurrentSpeakState(int state) {
        speakState = state;
        if (state != 2) {
            // State 2 leaves lastSpeakState alone: 0 then 2 keeps 0, so getLastSpeakState still
            // reports the user's choice.
            lastSpeakState = state;
        }
        // Selected means the mic is not on (1 or 2); the button is disabled only while the state
        // is 2.
        micButton.setSelected(state != 0);
        micButton.setEnabled(state != 2);
    }

    /** The user's own last mic choice (0 on, 1 off), kept while the room does not allow it. */
    public int getLastSpeakState() {
        return lastSpeakState;
    }

    public void setCurrentEmojiState(int state) {
        emojiState = state;
        emojiButton.setSelected(state != 0);
    }

    public void setCurrentMusicState(int state) {
        musicState = state;
        musicButton.setSelected(state == 1);
    }

    public void setOwnerMode(boolean owner) {
        musicButton.setVisibility(owner ? VISIBLE : GONE);
    }

    private void toggleMic() {
        // While the room does not allow the mic, a click changes nothing and reports nothing.
        if (speakState == 2) {
            return;
        }
        setCurrentSpeakState(speakState == 0 ? 1 : 0);
        // Runs after setCurrentSpeakState, so the callback receives the new state; 0 becomes 1 and
        // 1 becomes 0.
        if (menuCallback != null) menuCallback.onMicToggle(speakState);
    }

    private void showEditDialog() {
        // A new dialog is built on each INPUT, replacing the reference to any earlier one.
        editDialog = new IMLiveEditDialog(getContext(), 0, false);
        editDialog.setInputCallback(new EditInputCallback() {
            @Override
            public void onInputChanged(String text) {
                if (inputCallback != null) inputCallback.onTextChanged(text);
            }

            @Override
            public void onSend(String text, List<AtUinInfo> atUsers) {
                if (inputCallback != null) inputCallback.onSend(text, atUsers);
                // After a send the view returns to COMMON, which also dismisses this dialog.
                setInputType(InputMode.COMMON);
            }

            @Override
            public void onKeyboardVisibilityChanged(boolean visible) {
                if (inputCallback != null) inputCallback.onInputStateChanged(visible);
            }
        });
        editDialog.setOnDismissListener(dialog -> {
            // Only resets when still in INPUT; if setInputType already moved to EMOJI or GIFT and
            // dismissed the dialog, that mode must not be overwritten. The panels are not touched
            // here, because in INPUT they are already hidden.
            if (inputType == InputMode.INPUT) {
                inputType = InputMode.COMMON;
            }
        });
        editDialog.show();
        // Reports the input as open straight away, before any keyboard change comes through the
        // dialog callback.
        if (inputCallback != null) inputCallback.onInputStateChanged(true);
    }
}
