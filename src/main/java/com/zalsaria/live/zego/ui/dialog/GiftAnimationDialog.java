/*
 * Shows a full-screen, undimmed overlay with a gift image and a sent or received caption, then
 * closes itself. create stores the image URL and the direction in the fragment arguments.
 * onViewCreated reads them back, sets the caption and loads the image with Glide. When the image
 * is ready, startAnim pulses its scale once and schedules dismissal 800 ms later; on a failed load
 * or an empty URL only the dismissal is scheduled. onDismiss cancels the pulse if it is still
 * running.
 */
package com.zalsaria.live.zego.ui.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseDialogFragment;
import com.zalsaria.live.databinding.DialogGiftAnimationBinding;

public class GiftAnimationDialog extends BaseDialogFragment<DialogGiftAnimationBinding> {
    /**
     * These are the direction codes passed to create. FROM_SEND picks the sent-gift caption and
     * FROM_RECEIVE the received-gift caption; any other value leaves the layout's caption
     * unchanged.
     */
    public static final int FROM_SEND = 1000;
    public static final int FROM_RECEIVE = 1001;
    private final static String GIFT_URL = "gift_url";
    private final static String TYPE = "type";

    private String giftUrl;
    private int fromType;

    /**
     * A new animator is created on each startAnim call, and it is released in onDismiss only while
     * it is still running.
     */
    private ValueAnimator mValueAnimator;

    @Override
    public int setRootView() {
        return R.layout.dialog_gift_animation;
    }

    /**
     * 更新礼物尺寸
     *
     * @param animation Animation
     */
    private void updateGiftScale(ValueAnimator animation) {
        // The animated value runs from 1 to 0.8 and back to 1. It is applied to both axes so the
        // image shrinks and regrows without changing its shape.
        float animValue = (float) animation.getAnimatedValue();
        mBinding.imgGift.setScaleX(animValue);
        mBinding.imgGift.setScaleY(animValue);
    }

    /**
     * Both values travel in the arguments Bundle rather than in fields, so they survive if the
     * fragment is recreated.
     */
    public static GiftAnimationDialog create(FragmentManager mFragmentManager, String giftUrl, int fromType) {
        GiftAnimationDialog dlg = new GiftAnimationDialog();
        dlg.setFragmentManger(mFragmentManager);
        Bundle bundle = new Bundle();
        bundle.putString(GIFT_URL, giftUrl);
        bundle.putInt(TYPE, fromType);
        dlg.setArguments(bundle);
        return dlg;
    }


    private void startAnim() {
        // The 800 ms auto-close is scheduled here once the image loads. A failed or missing image
        // schedules the same auto-close in onViewCreated.
        mBinding.tvGift.postDelayed(this::dismissAllowingStateLoss, 800L);
        // The pulse is linear over 150 ms: the scale reaches 0.8 at about 75 ms and is back to 1
        // at 150 ms, well before the 800 ms close.
        mValueAnimator = ValueAnimator.ofFloat(1, 0.8f, 1);
        mValueAnimator.addUpdateListener(animation -> updateGiftScale(animation));
        mValueAnimator.setInterpolator(new LinearInterpolator());

        mValueAnimator.setDuration(150);
        mValueAnimator.start();

    }

    @Override
    public GiftAnimationDialog show() {
        this.show(mFragmentManager);
        return this;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.removeAllListeners();
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, giftUrl stays null and fromType stays 0, so no caption is set and the
        // dialog only waits 800 ms and then closes.
        if (bundle != null) {
            giftUrl = bundle.getString(GIFT_URL);
            fromType = bundle.getInt(TYPE);
        }
        if (fromType == FROM_SEND) {
            mBinding.tvGift.setText(R.string.message_room_send_gift);
        }
        if (fromType == FROM_RECEIVE) {
            mBinding.tvGift.setText(R.string.message_room_send_gift_other);
        }

        // With an empty or null URL nothing is loaded, so no pulse runs and only the auto-close is
        // scheduled.
        if (!TextUtils.isEmpty(giftUrl)) {
            RequestBuilder<Drawable> giftRequest = Glide.with(mBinding.imgGift).load(giftUrl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter());
            giftRequest.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    startAnim();
                    // Returning false lets Glide still place the drawable into imgGift.
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // On failure nothing animates, but the auto-close is still scheduled.
                    mBinding.tvGift.postDelayed(GiftAnimationDialog.this::dismissAllowingStateLoss, 800L);
                    return false;
                }
            });

            giftRequest.into(mBinding.imgGift);
        } else {
            mBinding.tvGift.postDelayed(this::dismissAllowingStateLoss, 800L);
        }
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window dialogWindow = getDialog().getWindow();
            View decorView = dialogWindow.getDecorView();
            // Clearing the decor padding lets the window reach the screen edges, and a dimAmount
            // of 0 keeps the content behind fully visible.
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 获取对话框当前的参数值
            //设置宽度
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.dimAmount = 0f;
            configWindow(dialogWindow);
            dialogWindow.setGravity(Gravity.TOP);
            // setAttributes comes last so the width, height and dim set above take effect
            // together.
            dialogWindow.setAttributes(lp);
        }
    }
}
