/*
 * Shows a gift's image and price in the same layout as the send dialog, but read-only. The check
 * row and close icon are hidden, and the button, relabeled OK, just dismisses. create packs the
 * URL and price into the arguments and stores the FragmentManager, and onViewCreated reads them
 * back before binding. With the back key and outside touches blocked, the OK button is the only
 * way to close the dialog, and no listener is involved.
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

public class GiftViewDialog extends BaseDialogFragment<ImGiftDialogBinding> {
    private String giftImageUrl;
    private int price;

    public static GiftViewDialog create(FragmentManager manager, String giftImageUrl, int price) {
        GiftViewDialog dialog = new GiftViewDialog();
        Bundle bundle = new Bundle();
        // Uses the same "avatar" and "price" keys that onViewCreated reads.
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
            // Makes the dialog non-cancelable. With outside touches off and the back key
            // swallowed, the OK button is the only way out.
            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            // Returning true for the back key consumes both its down and up events. Other keys
            // return false.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
        Glide.with(mBinding.giftImage.getContext()).load(giftImageUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()).into(mBinding.giftImage);
        mBinding.giftPrice.setText(String.valueOf(price));

        // GONE rather than INVISIBLE, so the hidden row and icon take no space and the layout
        // closes up around them.
        mBinding.checkLayout.setVisibility(View.GONE);
        mBinding.ivClose.setVisibility(View.GONE);

        // The label is set in code to dialog_ok, whatever text the shared layout gives the button.
        mBinding.tvOk.setText(getString(R.string.dialog_ok));
        mBinding.tvOk.setOnClickListener(v -> onOkClick(v));
    }

    /**
     * Dismisses directly, so the caller gets no callback when the user taps OK.
     */
    private void onOkClick(View v) {
        dismiss();
    }


    @Override
    public void setDialogSize(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics display = new DisplayMetrics();
            getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(display);

            Window window = getDialog().getWindow();
            // Zero decor padding, MATCH_PARENT size and a colorless ColorDrawable let the layout
            // fill a transparent window.
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams layoutParam = window.getAttributes();
            layoutParam.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParam.height = WindowManager.LayoutParams.MATCH_PARENT;
            configWindow(window);
            window.setAttributes(layoutParam);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public GiftViewDialog show() {
        super.show(mFragmentManager);
        return this;
    }
}
