/*
 * Shows a full-screen two-button confirmation dialog that takes no options. onViewCreated connects
 * the cancel and OK buttons to listeners that callers set, and a tap on the rlDialog view
 * dismisses the dialog. The buttons do not dismiss it, so any closing after a choice has to come
 * from the caller's listener.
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
import com.zalsaria.live.databinding.CustemeDeleteAccountDialogBinding;

public class DeleteAccountDialog extends BaseDialogFragment<CustemeDeleteAccountDialogBinding> {

    /**
     * Run on the matching button tap; null means that tap does nothing.
     */
    private View.OnClickListener cancelOnclicklistener;
    private View.OnClickListener okOnclicklistener;

    /**
     * The arguments bundle stays empty; only the fragment manager is recorded, for the no-argument
     * show().
     */
    public static DeleteAccountDialog create(FragmentManager fragmentManager) {
        DeleteAccountDialog dialogFragment = new DeleteAccountDialog();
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
        getArguments();
        // Both buttons go through forwarders that read the listener fields at tap time, so
        // listeners can be set before or after show.
        mBinding.tvCancel.setOnClickListener(v -> onCancelClick(v));
        mBinding.tvOk.setOnClickListener(v -> onOkClick(v));
        mBinding.rlDialog.setOnClickListener(v -> onBackgroundClick(v));
    }

    /**
     * dismissAllowingStateLoss avoids the exception that dismiss throws after the host has saved
     * its state, though the dismissal may then be lost if that state is restored.
     */
    private void onBackgroundClick(View v) {
        dismissAllowingStateLoss();
    }

    private void onCancelClick(View v) {
        if (cancelOnclicklistener != null) {
            cancelOnclicklistener.onClick(v);
        }
    }

    private void onOkClick(View v) {
        if (okOnclicklistener != null) {
            okOnclicklistener.onClick(v);
        }
    }

    @Override
    public int setRootView() {
        // Layout resource this dialog supplies to the base class.
        return R.layout.custeme_delete_account_dialog;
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
    public DeleteAccountDialog show() {
        show(mFragmentManager);
        return this;
    }

    public void setCancelOnclickListener(View.OnClickListener cancelOnclicklistener) {
        this.cancelOnclicklistener = cancelOnclicklistener;
    }

    /**
     * Replaces any earlier OK listener; null turns the OK tap into a no-op.
     */
    public void setOKOnclickListener(View.OnClickListener okOnclicklistener) {
        this.okOnclicklistener = okOnclicklistener;
    }
}
