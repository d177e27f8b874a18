package com.zalsaria.live.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's dialogs. A dialog is made by its static create(fragmentManager, ...), which
 * hands the manager to {@link #setFragmentManger(FragmentManager)}; {@link #show()} then shows it
 * there. The layout of {@link #setRootView()} gives {@link #mBinding}, and
 * {@link #setDialogSize(Dialog)} sizes the window when the dialog starts.
 */
public abstract class BaseDialogFragment<B extends ViewDataBinding> extends DialogFragment {
    protected B mBinding;
    protected FragmentManager mFragmentManager;
    private DialogInterface.OnDismissListener onDismissListener;

    /** The dialog's layout. */
    public abstract int setRootView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, setRootView(), container, false);
        return mBinding != null ? mBinding.getRoot() : inflater.inflate(setRootView(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        setDialogSize(getDialog());
    }

    /** Sizes the window: by default its content's size, centred, on a see-through background. */
    public void setDialogSize(Dialog dialog) {
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            configWindow(window);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    /** Where the window sits on the screen. */
    protected void configWindow(Window window) {
        window.setGravity(Gravity.CENTER);
    }

    public void setFragmentManger(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    /** Shows the dialog in the manager given at creation. */
    public BaseDialogFragment<B> show() {
        show(mFragmentManager);
        return this;
    }

    /** Shows the dialog once; a dialog already added is left as it is. */
    public void show(FragmentManager fragmentManager) {
        if (fragmentManager == null || isAdded() || fragmentManager.isDestroyed()) {
            return;
        }
        mFragmentManager = fragmentManager;
        show(fragmentManager, getClass().getSimpleName());
    }

    public boolean isShow() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void setOnDisMissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /** The hosting activity, or null once detached. */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
