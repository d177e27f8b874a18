/*
 * Asks the user to confirm spending a price to unlock a private picture, with a checkbox whose
 * state is saved to AppPrefs when OK is pressed. create stores the price in the fragment
 * arguments. onViewCreated reads it back, makes the dialog non-cancelable, formats the price into
 * the content text through SpanUtils and starts with the checkbox selected. OK writes the
 * preference and then calls the caller's listener, while close dismisses without saving anything.
 */
package com.zalsaria.live.ui.message.privacypic;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.cloud.im.ui.span.SpanUtils;
import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseDialogFragment;
import com.zalsaria.live.databinding.ImPrivacyPicUnlockDialogBinding;
import com.zalsaria.live.data.AppPrefs;

public class PrivacyUnlockDialog extends BaseDialogFragment<ImPrivacyPicUnlockDialogBinding> {


    /**
     * If this is null, OK still saves the preference but nothing else happens. The dialog never
     * dismisses itself on OK.
     */
    private View.OnClickListener okClickListener;
    private int price;

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onOkClick(View v) {
        boolean selected = mBinding.ivCheck.isSelected();
        // Stores the inverse of the checkbox: checked, which is the default, saves false, and
        // unchecked saves true. The preference is written before the listener runs and only on OK.
        AppPrefs.getInstance().setUnlockPrivacyPicDialog(!selected);
        if (okClickListener != null) {
            okClickListener.onClick(v);
        }
    }

    private void onCheckClick(View v) {
        // ivCheck uses its selected state as the check mark, and each tap flips it.
        mBinding.ivCheck.setSelected(!mBinding.ivCheck.isSelected());
    }


    public static PrivacyUnlockDialog create(FragmentManager fragmentManager, int price) {
        PrivacyUnlockDialog dialog = new PrivacyUnlockDialog();
        Bundle bundle = new Bundle();
        // Kept in the arguments so the price survives recreation of the fragment.
        bundle.putInt("price", price);
        dialog.setArguments(bundle);
        dialog.setFragmentManger(fragmentManager);
        return dialog;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style);
    }

    @Override
    public int setRootView() {
        return R.layout.im_privacy_pic_unlock_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            price = arguments.getInt("price");
            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                // 禁止返回键默认行为
                return keyCode == KeyEvent.KEYCODE_BACK;
            });
        }

        // The price is formatted into the content string resource before the text is turned into a
        // spannable.
        String content = String.format(getString(R.string.im_privacy_pic_unlock_content), price);
        mBinding.tvContent.setText(SpanUtils.toSpannable(getContext(), content, 16));
        // The checkbox starts selected each time the view is created, so pressing OK without
        // touching it stores false.
        mBinding.ivCheck.setSelected(true);

        mBinding.ivCheck.setOnClickListener(this::onCheckClick);
        mBinding.ivClose.setOnClickListener(this::onCloseClick);
        mBinding.tvOk.setOnClickListener(this::onOkClick);
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        // Full-screen window with zero decor padding and a transparent background, the same setup
        // as the privacy-picture send dialog.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window dialogWindow = getDialog().getWindow();
            View decorView = dialogWindow.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            configWindow(dialogWindow);
            dialogWindow.setAttributes(params);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        }
    }

    public void setOkClickListener(View.OnClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    @Override
    public PrivacyUnlockDialog show() {
        // Shows through the manager that create stored, and returns this for chaining.
        show(mFragmentManager);
        return this;
    }
}
