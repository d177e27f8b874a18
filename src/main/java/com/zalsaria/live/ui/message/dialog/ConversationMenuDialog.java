/*
 * Shows a full-screen menu with clean, mark and cancel actions for a conversation. Callers build
 * it with create, register handlers through the two setters, and then call show, which uses the
 * FragmentManager stored by create. Clean and mark only forward the click to the registered
 * handler and do not close the dialog, so the handler must dismiss it if needed. Cancel always
 * dismisses.
 */
package com.zalsaria.live.ui.message.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseDialogFragment;
import com.zalsaria.live.databinding.ImDialogConvMenuBinding;

public class ConversationMenuDialog extends BaseDialogFragment<ImDialogConvMenuBinding> {

    /**
     * Both handler fields may stay null; a click on their button then does nothing.
     */
    private View.OnClickListener markListener;
    private View.OnClickListener celanListener;

    public static ConversationMenuDialog create(FragmentManager fragmentManager) {
        ConversationMenuDialog dialog = new ConversationMenuDialog();
        Bundle bundle = new Bundle();
        // The empty Bundle matters: onViewCreated blocks back and outside touches only when
        // arguments are present.
        dialog.setArguments(bundle);
        dialog.setFragmentManger(fragmentManager);
        return dialog;
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomDialog);
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Back press and outside taps cannot close the menu, so it leaves only through a
            // button or dismiss().
            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes the back key; any other key goes on to the default
                    // handling.
                    return true;
                }
                return false;
            });
        }

        // Method references read the listener fields at click time, so the setters still take
        // effect after show().
        mBinding.clean.setOnClickListener(this::onCleanClick);
        mBinding.mark.setOnClickListener(this::onMarkClick);
        mBinding.cancel.setOnClickListener(this::onCancelClick);
    }

    private void onCleanClick(View v) {
        if (celanListener != null)
            celanListener.onClick(v);
    }

    private void onMarkClick(View v) {
        if (markListener != null)
            markListener.onClick(v);
    }

    private void onCancelClick(View v) {
        this.dismiss();
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        // The window fills the screen with no decor padding, and a default ColorDrawable, which is
        // transparent, replaces the themed background so that the layout draws its own dimming.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // configWindow runs before setAttributes, so the full-screen width and height are
            // applied together with whatever it changes.
            configWindow(window);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public int setRootView() {
        return R.layout.im_dialog_conv_menu;
    }

    /**
     * 显示dialog
     */
    @Override
    public ConversationMenuDialog show() {
        // mFragmentManager is set only through create, so an instance built with the plain
        // constructor has nothing to show with.
        show(mFragmentManager);
        return this;
    }

    public void setMarkListener(View.OnClickListener markListener) {
        this.markListener = markListener;
    }

    public void setCleanListener(View.OnClickListener celanListener) {
        this.celanListener = celanListener;
    }
}
