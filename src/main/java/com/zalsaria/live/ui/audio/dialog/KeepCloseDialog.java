/*
 * Full-screen transparent dialog offering two choices, close and keep, each forwarded to its own
 * listener; neither button dismisses by itself. Tapping the background area dismisses the dialog.
 * create sets an empty arguments bundle and hands over the fragment manager that show() uses.
 * onViewCreated sizes the window before wiring the three click handlers.
 */
package com.zalsaria.live.ui.audio.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseBottomDialogFragment;
import com.zalsaria.live.databinding.KeepCloseDialogBinding;

public class KeepCloseDialog extends BaseBottomDialogFragment<KeepCloseDialogBinding> {

    /**
     * Listeners for the close and keep buttons; a null one makes its button do nothing.
     */
    private View.OnClickListener closeOnclickListener;
    private View.OnClickListener okOnclickListener;

    private void onCloseClick(View v) {
        if (closeOnclickListener != null){
            closeOnclickListener.onClick(v);
        }
    }

    private void onKeepClick(View v) {
        if (okOnclickListener != null){
            okOnclickListener.onClick(v);
        }
    }

    public static KeepCloseDialog create(FragmentManager fragmentManager) {
        KeepCloseDialog rocketHelpDialog = new KeepCloseDialog();
        rocketHelpDialog.setArguments(new Bundle());
        rocketHelpDialog.setFragmentManger(fragmentManager);
        return rocketHelpDialog;
    }

    /**
     * The background tap is the only handler in this class that dismisses.
     */
    private void onBgClick(View v) {
        dismiss();
    }

    @Override
    public int setRootView() {
        return R.layout.keep_close_dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.TransparentDialogStyle);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sized here, once the dialog exists, because setDialogSize returns early on a null
        // dialog.
        setDialogSize(getDialog());

        mBinding.imgClose.setOnClickListener(v -> onCloseClick(v));
        mBinding.imgKeep.setOnClickListener(v -> onKeepClick(v));
        mBinding.consBgClick.setOnClickListener(v -> onBgClick(v));
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Both dimensions are MATCH_PARENT so the window covers the whole screen. The empty
        // ColorDrawable keeps it transparent.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        configWindow(window);
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable());
    }

    public void setCancelOnclickListener(View.OnClickListener closeOnclickListener) {
        this.closeOnclickListener = closeOnclickListener;
    }

    public void setOKOnclickListener(View.OnClickListener okOnclickListener) {
        this.okOnclickListener = okOnclickListener;
    }

    /**
     * Returns this for chaining after create and the setters.
     */
    public KeepCloseDialog show() {
        show(mFragmentManager);
        return this;
    }
}
