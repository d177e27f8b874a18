/*
 * Shows a full-screen dialog with an SVGA asset loaded into its background view and two buttons.
 * Both buttons call the same single listener with the tapped view and then dismiss, so a caller
 * can tell them apart only by the view passed in. Window setup and show follow the same pattern as
 * the other dialogs in this package.
 */
package com.zalsaria.live.ui.dialog;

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
import com.zalsaria.live.base.BaseDialogFragment;
import com.zalsaria.live.databinding.DialogPayGuideBinding;
import com.zalsaria.live.utils.SvgaLoader;

public class PayGuideDialog extends BaseDialogFragment<DialogPayGuideBinding> {
    /**
     * Shared by both buttons; if it is null, a tap only dismisses.
     */
    private View.OnClickListener onClickListener;

    /**
     * Takes no options; create only sets an empty arguments bundle and stores the fragment
     * manager.
     */
    public static PayGuideDialog create(FragmentManager fragmentManager) {
        PayGuideDialog dialogFragment = new PayGuideDialog();
        Bundle bundle = new Bundle();
        dialogFragment.setArguments(bundle);
        dialogFragment.setFragmentManger(fragmentManager);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.tvCancel.setOnClickListener(v -> onCancelClick(v));
        mBinding.tvOk.setOnClickListener(v -> onOkClick(v));
        // The asset is loaded again each time the view is created.
        SvgaLoader.load("pay_keep.svga", mBinding.svgBg);
    }

    /**
     * The listener runs before dismiss, so it is called while the dialog is still showing.
     */
    private void onCancelClick(View v) {
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
        dismiss();
    }

    /**
     * Same sequence as cancel; only the view handed to the listener differs.
     */
    private void onOkClick(View v) {
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
        dismiss();
    }

    @Override
    public int setRootView() {
        // Layout resource this dialog supplies to the base class.
        return R.layout.dialog_pay_guide;
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        if (null != dialog) {
            DisplayMetrics dm = new DisplayMetrics();
            getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window dialogWindow = getDialog().getWindow();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            configWindow(dialogWindow);
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public PayGuideDialog show() {
        show(mFragmentManager);
        return this;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
