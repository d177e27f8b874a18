/*
 * Bottom-sheet text input dialog that keeps its draft text and its @-mentions in static fields, so
 * both carry over from one dialog instance to the next. The constructor inflates the layout and
 * calls the overridden setContentView, which finds the sheet behavior, installs a dismiss listener
 * and posts a delayed keyboard request. A text watcher copies each edit into the static draft and
 * removes the last mention as a whole when a deletion cuts into it. Send passes the text and a
 * copy of the mentions to the callback, then clears both. addAtUser appends to the statics, so it
 * only shows in the field of a dialog built afterwards.
 */
package com.cloud.im.ui.widget.liveinput;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cloud.im.audioroom.AtUinInfo;
import com.cloud.im.ui.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class IMLiveEditDialog extends BottomSheetDialog {

    private EditText input;
    private ImageView send;
    private BottomSheetBehavior behavior;
    private InputMethodManager imm;

    /**
     * Static, so mentions outlive the dialog; kept in insertion order, and only the last entry is
     * ever checked for whole-mention deletion.
     */
    private static List<AtUinInfo> atUserInfos = new ArrayList<>();
    /**
     * Static draft, written on every edit and loaded into the field by each new dialog; it is
     * reset to empty only by a send with a callback set.
     */
    private static String cachedContent = "";
    private EditInputCallback inputCallback;
    /**
     * Length and text before each edit, captured in beforeTextChanged so afterTextChanged can tell
     * a deletion from an insertion.
     */
    private int preInputLength;
    private String preInputText = "";


    public IMLiveEditDialog(@NonNull Context context, int theme, boolean fullScreen) {
        super(context, theme);
        Window window = getWindow();
        if (null != window) {
            // Asks for the keyboard on open and resizes the window so the sheet sits above it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            if (fullScreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        // setContentView is overridden below, so initialize, the dismiss listener and the delayed
        // keyboard request all run here during construction.
        View contentView = View.inflate(context, R.layout.im_live_input_edit, null);
        setContentView(contentView);

        input = contentView.findViewById(R.id.input);
        send = contentView.findViewById(R.id.send);

        // A tap on the root layout that no child consumes hides the keyboard and closes the
        // dialog.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                dismiss();
            }
        });

        input.setText(cachedContent);
        // Puts the cursor after the restored draft.
        input.setSelection(cachedContent.length());
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                preInputLength = s.length();
                preInputText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cachedContent = s.toString();
                // Deleting into the last mention removes the whole mention text at once
                if (s.length() < preInputLength && atUserInfos.size() > 0) {
                    AtUinInfo atUserInfo = atUserInfos.get(atUserInfos.size() - 1);
                    // Matches only when the mention was at the very end before the edit and the
                    // edit cut into it. For
                    // example, "hi @Ann" with atText "@Ann" becomes "hi " after one backspace.
                    if (preInputText.endsWith(atUserInfo.atText) && !s.toString().endsWith(atUserInfo.atText)) {
                        atUserInfos.remove(atUserInfo);
                        cachedContent = preInputText.substring(0, preInputText.length() - atUserInfo.atText.length());
                        // setText runs this watcher again; by then the mention is gone from the
                        // list, so the nested pass only compares against the next earlier mention.
                        input.setText(cachedContent);
                        input.setSelection(cachedContent.length());
                    }
                }

                // When the field becomes empty the callback is not told.
                if (inputCallback != null && !TextUtils.isEmpty(s)) {
                    inputCallback.onInputChanged(s.toString());
                }
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputCallback != null) {
                    // A copy is passed because the static list is cleared straight after.
                    inputCallback.onSend(input.getText().toString(), new ArrayList<>(atUserInfos));
                    atUserInfos.clear();
                    cachedContent = "";
                    input.setText(cachedContent);
                    hideKeyboard();
                }
                // Without a callback the dialog still closes, but the draft and mentions are kept.
                dismiss();
            }
        });
    }

    public static void addAtUser(AtUinInfo atUserInfo) {
        atUserInfos.add(atUserInfo);
        // Appends to the draft only; the field of a dialog that is already open is not updated.
        cachedContent = String.format("%s%s", cachedContent, atUserInfo.atText);
    }

    public static String getCachedContent() {
        return cachedContent;
    }

    /**
     * Must run after super.setContentView, because the parent is the sheet container that call
     * creates; the cast expects CoordinatorLayout params on it.
     */
    private void initialize(View contentView) {
        ViewGroup parent = (ViewGroup) contentView.getParent();
        parent.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
        behavior = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) parent.getLayoutParams())
                .getBehavior();
        if (null == behavior) {
            return;
        }
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A swipe that hides the sheet closes the dialog, and the state is reset so the
                // behavior is not left hidden.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
    }

    /**
     * Fetches the input service on first use; the callback hears "hidden" even when no input
     * method was active.
     */
    public void hideKeyboard() {
        if (null == imm) {
            imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (imm.isActive()) {
            input.clearFocus();
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        if (inputCallback != null) {
            inputCallback.onKeyboardVisibilityChanged(false);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initialize(view);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (behavior != null) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                hideKeyboard();
            }
        });

        // The Handler is tied to the constructing thread's looper; the keyboard request fires 50
        // ms after construction, not after show.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 50);
    }

    public void setInputCallback(EditInputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }

    @Override
    public void show() {
        super.show();
        // Opens fully expanded instead of at the default peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void showKeyboard() {
        if (null == imm) {
            imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        input.requestFocus();
        imm.showSoftInput(input, 0);
    }
}
