/*
 * Shows a full-window, non-cancelable confirmation for sending a gift, with the gift image, its
 * price and a check toggle that starts selected. create packs the image URL and price into the
 * arguments and stores the FragmentManager. onViewCreated reads them back, fills the views and
 * wires the toggle, close and confirm handlers. On confirm, the toggle's state is saved to
 * AppPrefs before the caller's listener runs. Closing saves nothing.
 */
package com.zalsaria.live.ui.message.gift;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseDialogFragment;
import com.zalsaria.live.databinding.ImGiftDialogBinding;
import com.zalsaria.live.data.AppPrefs;

public class GiftSendDialog extends BaseDialogFragment<ImGiftDialogBinding> {
    private String giftImageUrl;
    /**
     * Held only in this field, so it must be set on the shown instance. If it is null, a confirm
     * tap only writes the preference.
     */
    private View.OnClickListener okClickListener;
    private int price;

    public static GiftSendDialog create(FragmentManager manager, String giftImageUrl, int price) {
        GiftSendDialog dialog = new GiftSendDialog();
        Bundle bundle = new Bundle();
        // The key "avatar" carries the gift image URL and must match the key read in
        // onViewCreated.
        bundle.putString("avatar", giftImageUrl);
        bundle.putInt("price", price);
        dialog.setArguments(bundle);
        dialog.setFragmentManger(manager);
        return dialog;
    }


    @Override
    public int setRootView() {
        return R.layout.im_gift_dialog;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomDialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            giftImageUrl = bundle.getString("avatar");
            price = bundle.getInt("price");
            // Together with the blocked outside touch and the swallowed back key, this leaves the
            // close icon and the confirm listener as the only exits.
            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            // true for the back key consumes both its down and up events. Other keys return false.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
        Glide.with(mBinding.giftImage.getContext()).load(giftImageUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()).into(mBinding.giftImage);
        mBinding.giftPrice.setText(String.valueOf(price));
        // The toggle starts selected on every showing. Its value is not read back from AppPrefs
        // here.
        mBinding.ivCheck.setSelected(true);

        mBinding.ivCheck.setOnClickListener(v -> onCheckClick(v));
        mBinding.ivClose.setOnClickListener(v -> onCloseClick(v));
        mBinding.tvOk.setOnClickListener(v -> onConfirmClick(v));

    }

    private void onCheckClick(View v) {
        mBinding.ivCheck.setSelected(!mBinding.ivCheck.isSelected());
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onConfirmClick(View v) {
        // Stores the inverse of the toggle. Selected, the default, writes false, and unselected
        // writes true. The write happens on every confirm tap, before the listener runs and
        // whether or not one is set. The dialog stays open unless the listener dismisses it.
        AppPrefs.getInstance().setGiftDialog(!mBinding.ivCheck.isSelected());
        if (okClickListener != null) {
            okClickListener.onClick(v);
        }
    }

    public void setOkClickListener(View.OnClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }


    @Override
    public void setDialogSize(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics display = new DisplayMetrics();
            getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(display);

            Window window = getDialog().getWindow();
            // No decor padding, MATCH_PARENT in both directions and the colorless ColorDrawable
            // make the layout fill a transparent window.
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams layoutParam = window.getAttributes();
            layoutParam.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParam.height = WindowManager.LayoutParams.MATCH_PARENT;
            // configWindow sees the same attributes object before setAttributes applies the
            // full-window size.
            configWindow(window);
            window.setAttributes(layoutParam);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public GiftSendDialog show() {
        super.show(mFragmentManager);
        return this;
    }
}
