/*
 * Dialog fragment whose whole view is a ProgressBar. create stores the fragment manager that show
 * later uses, and setCancelable(false) leaves closing to the code that showed it.
 */
package com.zalsaria.live.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import com.zalsaria.live.base.BaseDialogFragment;

/**
 * A spinner over the screen while a request runs; it cannot be cancelled by the user.
 */
public class CommonLoadingDialog extends BaseDialogFragment<ViewDataBinding> {

    public static CommonLoadingDialog create(FragmentManager fragmentManager) {
        CommonLoadingDialog dialog = new CommonLoadingDialog();
        dialog.setFragmentManger(fragmentManager);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public int setRootView() {
        // No layout resource; onCreateView returns the spinner directly.
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new ProgressBar(inflater.getContext());
    }

    @Override
    public CommonLoadingDialog show() {
        // Shows through the manager set in create and returns this for chaining.
        show(mFragmentManager);
        return this;
    }
}
