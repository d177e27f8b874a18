/*
 * Shows a full-screen dialog with an SVGA background and logs a Firebase event when it appears and
 * when each button is tapped. The event name is chosen by the type passed to create. That type is
 * carried in the arguments bundle, read into mType in onViewCreated, and reused by both click
 * handlers. Cancel logs and then forwards to the listener without dismissing, while confirm logs
 * and dismisses without calling the listener.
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
import com.zalsaria.live.databinding.DialogPayKeepBindingImpl;
import com.zalsaria.live.firebase.FirebaseTracker;
import com.zalsaria.live.utils.SvgaLoader;

public class PayKeepDialog extends BaseDialogFragment<DialogPayKeepBindingImpl> {
    /**
     * Accepted type values; each one selects its own group of show, cancel and confirm event
     * names.
     */
    public static final int KEEP_VIP = 1001;
    public static final int KEEP_GEM = 1002;
    public static final int KEEP_LIMITED = 1003;
    private static final String TYPE = "type";
    private View.OnClickListener onClickListener;
    /**
     * Type read from the arguments and reused by both click handlers; it stays 0 when no arguments
     * are present.
     */
    private int mType;

    /**
     * The type is stored as given. A value other than the three constants still shows the dialog,
     * but no event is logged.
     */
    public static PayKeepDialog create(FragmentManager fragmentManager, int type) {
        PayKeepDialog dialogFragment = new PayKeepDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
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
        mBinding.tvOk.setOnClickListener(v -> onConfirmClick(v));
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 for a missing key, which matches none of the cases. Example: a type
            // of 1002 is KEEP_GEM and logs gem_buy_exit_window_show.
            mType = bundle.getInt(TYPE);
            switch (mType) {
                case KEEP_VIP:
                    FirebaseTracker.getInstance().logEvent("vip_buy_exit_window_show");
                    break;
                case KEEP_GEM:
                    FirebaseTracker.getInstance().logEvent("gem_buy_exit_window_show");
                    break;
                case KEEP_LIMITED:
                    FirebaseTracker.getInstance().logEvent("limit_buy_exit_window_show");
                    break;
            }
        }
        // The same pay_keep.svga asset that PayGuideDialog loads is loaded into svgBg here.
        SvgaLoader.load("pay_keep.svga", mBinding.svgBg);
    }

    /**
     * Logs the cancel event for mType, then calls the listener, but does not dismiss the dialog.
     */
    private void onCancelClick(View v) {
        switch (mType) {
            case KEEP_VIP:
                FirebaseTracker.getInstance().logEvent("vip_buy_exit_window_cancel");
                break;
            case KEEP_GEM:
                FirebaseTracker.getInstance().logEvent("gem_buy_exit_window_cancel");
                break;
            case KEEP_LIMITED:
                FirebaseTracker.getInstance().logEvent("limit_buy_exit_window_cancel");
                break;
        }
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }

    /**
     * Logs the confirm event and dismisses; the listener set through setOnClickListener is not
     * called on this path.
     */
    private void onConfirmClick(View v) {
        switch (mType) {
            case KEEP_VIP:
                FirebaseTracker.getInstance().logEvent("vip_buy_exit_window_confirm");
                break;
            case KEEP_GEM:
                FirebaseTracker.getInstance().logEvent("gem_buy_exit_window_confirm");
                break;
            case KEEP_LIMITED:
                FirebaseTracker.getInstance().logEvent("limit_buy_exit_window_confirm");
                break;
        }
        dismiss();
    }

    @Override
    public int setRootView() {
        // Layout resource this dialog supplies to the base class.
        return R.layout.dialog_pay_keep;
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
    public PayKeepDialog show() {
        show(mFragmentManager);
        return this;
    }

    /**
     * Only the cancel button reaches this listener; null leaves cancel with just its logged event.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
