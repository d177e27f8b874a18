/*
 * Shows an incoming live-video invitation as a full-width dialog that cannot be cancelled. Its
 * content comes from one of two sources: an IM invite notification or a network InviteInfo. A
 * create factory stores the source object and the fragment manager on a fresh instance, and show()
 * then displays it through that manager, so create must come first. onViewCreated fills in the
 * avatar, name and age, country flag and country name from whichever source is set, and the
 * notification wins if both are set. Only the InviteInfo path also shows a price and plays an SVGA
 * animation.
 */
package com.zalsaria.live.ui.message.livevideo;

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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoInviteNotify;
import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseDialogFragment;
import com.zalsaria.live.databinding.ImInviteLiveVideoDialogBinding;
import com.zalsaria.live.network.bean.InviteInfo;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.SvgaLoader;
import com.umeng.analytics.MobclickAgent;

public class InviteLiveVideoDialog extends BaseDialogFragment<ImInviteLiveVideoDialogBinding> {


    /**
     * Set through setOkClickListener. While it is null, tapping OK does nothing. OK never
     * dismisses the dialog itself, so closing after OK is up to the listener.
     */
    private View.OnClickListener okClickListener;
    /**
     * Each factory sets only one of the two sources, and onViewCreated checks this one first.
     */
    private IMLiveVideoInviteNotify inviteNotify;

    private InviteInfo inviteInfo;

    /**
     * Dismisses first, then reports the "invite_close_click" analytics event against the hosting
     * activity.
     */
    private void onCloseClick(View v) {
        dismiss();
        MobclickAgent.onEvent(getLifecycleActivity(),"invite_close_click");
    }

    private void onOkClick(View v) {
        if (okClickListener != null) {
            okClickListener.onClick(v);
        }
    }


    public static InviteLiveVideoDialog create(FragmentManager fragmentManager,
                                               IMLiveVideoInviteNotify notify) {
        InviteLiveVideoDialog dialog = new InviteLiveVideoDialog();
        Bundle bundle = new Bundle();
        // The bundle stays empty. It is attached so that getArguments() is non-null in
        // onViewCreated, which is what locks the dialog and swallows the back key. The source
        // object itself is kept in a field, not in the bundle.
        dialog.setArguments(bundle);
        dialog.setFragmentManger(fragmentManager);
        dialog.inviteNotify = notify;
        return dialog;
    }

    public static InviteLiveVideoDialog create(FragmentManager fragmentManager,
                                               InviteInfo inviteInfo) {
        InviteLiveVideoDialog dialog = new InviteLiveVideoDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        dialog.setFragmentManger(fragmentManager);
        dialog.inviteInfo = inviteInfo;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style);
    }

    @Override
    public int setRootView() {
        return R.layout.im_invite_live_video_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            // Returning true for KEYCODE_BACK consumes both its down and up events, so back never
            // closes the dialog. Every other key returns false and is handled normally.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                // 禁止返回键默认行为
                return keyCode == KeyEvent.KEYCODE_BACK;
            });
        }

        if (inviteNotify != null) {
            // 头像
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            // The head view's current drawable (the layout's default image) serves as the
            // placeholder, so the view is not blank while the avatar loads.
            requestOptions.placeholder(mBinding.head.getDrawable());
            requestOptions.skipMemoryCache(false);
            Glide.with(mBinding.head)
                    .load(inviteNotify.avatar)
                    .apply(requestOptions)
                    .into(mBinding.head);

            // Joins name and age with one space; for example, nickname "Kai" and age 24 give "Kai
            // 24".
            mBinding.nickAge.setText(String.format("%s %s", inviteNotify.fromNickname, inviteNotify.age));

            // 国家
            Glide.with(mBinding.countryIcon)
                    .load(inviteNotify.countryIcon)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dpToPx(4)))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(mBinding.countryIcon);

            mBinding.country.setText(inviteNotify.country);
        } else if (inviteInfo != null) {
            // 头像
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            // Same avatar setup as the notification branch, so the layout's default image stays
            // until the download finishes.
            requestOptions.placeholder(mBinding.head.getDrawable());
            requestOptions.skipMemoryCache(false);
            Glide.with(mBinding.head)
                    .load(inviteInfo.getAvatar())
                    .apply(requestOptions)
                    .into(mBinding.head);

            mBinding.nickAge.setText(String.format("%s %s", inviteInfo.getNickname(), inviteInfo.getAge()));

            // 国家
            Glide.with(mBinding.countryIcon)
                    .load(inviteInfo.getCountryIcon())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dpToPx(4)))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(mBinding.countryIcon);

            mBinding.country.setText(inviteInfo.getCountry());

            // Converting to a String keeps setText from reading a numeric value as a string
            // resource id.
            mBinding.price.setText(String.valueOf(inviteInfo.getPrice()));

            // Only this branch starts the playing.svga animation. For notifications, the svga view
            // keeps whatever the layout gives it.
            SvgaLoader.load("playing.svga", mBinding.svga);
        }

        mBinding.ivClose.setOnClickListener(this::onCloseClick);
        mBinding.tvOk.setOnClickListener(this::onOkClick);
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        // Stretches the window to the full screen width and wraps its height to the content. Zero
        // decor padding lets the content reach the screen edges, and the default ColorDrawable is
        // transparent, so only the layout's own drawing shows.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window dialogWindow = getDialog().getWindow();
            View decorView = dialogWindow.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            configWindow(dialogWindow);
            dialogWindow.setAttributes(params);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        }
    }

    public void setOkClickListener(View.OnClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    @Override
    public InviteLiveVideoDialog show() {
        // Shows through mFragmentManager, the manager the create factories hand to
        // setFragmentManger, and returns this so calls can be chained.
        show(mFragmentManager);
        return this;
    }
}
