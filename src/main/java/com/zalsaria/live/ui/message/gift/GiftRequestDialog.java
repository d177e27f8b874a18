/*
 * Shows a full-window, non-cancelable dialog with a gift image and a price, whose message and
 * button text depend on a type flag. A caller builds it through create, which packs the image URL,
 * price and type into the fragment arguments and hands over the FragmentManager. The caller can
 * then set the OK listener and call show. onViewCreated reads the arguments back and fills the
 * bound views. The close icon dismisses the dialog, but the OK button only forwards to the
 * listener, so the listener decides whether the dialog goes away.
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
import com.zalsaria.live.databinding.ImGiftRequestDialogBinding;

public class GiftRequestDialog extends BaseDialogFragment<ImGiftRequestDialogBinding> {
    private String giftImageUrl;
    /**
     * Kept only in this field, not in the arguments, so it must be set on the same instance that
     * is shown. While it is null, the OK button does nothing.
     */
    private View.OnClickListener okOnClickListener;
    private int price;
    private int type;

    public static GiftRequestDialog create(FragmentManager manager, String giftImageUrl, int price, int type) {
        GiftRequestDialog dialog = new GiftRequestDialog();
        Bundle bundle = new Bundle();
        // The image URL goes under the key "avatar", and onViewCreated reads that same key back,
        // so both sides must change together.
        bundle.putString("avatar", giftImageUrl);
        bundle.putInt("price", price);
        bundle.putInt("type", type);
        dialog.setArguments(bundle);
        dialog.setFragmentManger(manager);
        return dialog;
    }


    @Override
    public int setRootView() {
        return R.layout.im_gift_request_dialog;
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
            type = bundle.getInt("type");
            // setCancelable(false), the blocked outside touch and the swallowed back key leave the
            // close icon and the listener as the only ways out. They apply only when arguments
            // exist, and create always provides them.
            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            // Returning true consumes every back-key event, both down and up, so the dialog never
            // reacts to back. Other keys return false and pass through.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
        Glide.with(mBinding.giftImage.getContext()).load(giftImageUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()).into(mBinding.giftImage);
        mBinding.giftPrice.setText(String.valueOf(price));

        // Type 1 shows the received wording with the send label on the button. Any other value,
        // including the 0 left when no arguments exist, shows the sent wording with a plain OK
        // label.
        if (type == 1) {
            mBinding.tvContent.setText(R.string.gift_request_received);
            mBinding.tvOk.setText(getString(R.string.gift_request_send));
        } else {
            mBinding.tvContent.setText(R.string.gift_request_sent);
            mBinding.tvOk.setText(getString(R.string.dialog_ok));
        }


        mBinding.ivClose.setOnClickListener(v -> onCancelClick(v));
        mBinding.tvOk.setOnClickListener(v -> onOkClick(v));
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Does not dismiss. A listener that starts a send must call dismiss itself, or the dialog
     * stays on screen.
     */
    private void onOkClick(View v) {
        if (okOnClickListener != null) {
            okOnClickListener.onClick(v);
        }
    }

    public void setOkOnClickListener(View.OnClickListener okOnClickListener) {
        this.okOnClickListener = okOnClickListener;
    }


    @Override
    public void setDialogSize(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics display = new DisplayMetrics();
            getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(display);

            Window window = getDialog().getWindow();
            // Zero decor padding plus MATCH_PARENT width and height let the layout fill the whole
            // window. new ColorDrawable() has color 0, so the window background is transparent and
            // only the layout draws.
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams layoutParam = window.getAttributes();
            layoutParam.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParam.height = WindowManager.LayoutParams.MATCH_PARENT;
            // configWindow runs on the same attributes object before setAttributes writes the
            // full-window size back.
            configWindow(window);
            window.setAttributes(layoutParam);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public GiftRequestDialog show() {
        super.show(mFragmentManager);
        return this;
    }
}
