/*
 * Shows an invitation to take a seat in a room, built from a received LiveMessage whose payload is
 * an InviteExtData. create keeps the message in a field and sets an empty arguments bundle, whose
 * presence onViewCreated uses to make the dialog non-cancelable. onViewCreated then fills in the
 * sender's avatar and nickname and records the seat id from the payload. When room info is
 * present, it also fills in the owner's avatar, location icon, gender-dependent texts, room score
 * and an icon picked by a digit of the sender's uin. Close dismisses, while OK forwards the click
 * to the listener, which can read getSeatId.
 */
package com.zalsaria.live.ui.audio.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.audioroom.AudioRoom;
import com.cloud.im.audioroom.InviteExtData;
import com.cloud.im.audioroom.LiveMessage;
import com.cloud.im.message.UserInfo;
import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseDialogFragment;
import com.zalsaria.live.databinding.ImInviteDialogBinding;
import com.zalsaria.live.utils.ScreenUtils;

import java.util.Locale;

public class InviteEnterSeatDialog extends BaseDialogFragment<ImInviteDialogBinding> {

    /**
     * Held only in a field, not in the arguments, so a fragment recreated by the framework has no
     * message and shows only the layout defaults.
     */
    private LiveMessage message;
    private View.OnClickListener okClickListener;
    /**
     * Seat offered by the invitation. It stays 0 until onViewCreated reads an InviteExtData
     * payload, so getSeatId is meaningful only after the view is created.
     */
    private int seatId;

    private void onCloseClick(View v) {
        dismiss();
    }

    public static InviteEnterSeatDialog create(FragmentManager fragmentManager, LiveMessage message) {
        InviteEnterSeatDialog levelDialog = new InviteEnterSeatDialog();
        // Needed even though empty, because the non-cancelable setup in onViewCreated runs only
        // when arguments exist.
        levelDialog.setArguments(new Bundle());
        levelDialog.setFragmentManger(fragmentManager);
        levelDialog.message = message;
        return levelDialog;
    }

    /**
     * Leaves the dialog open; the listener decides whether to dismiss.
     */
    private void onOkClick(View v) {
        if (okClickListener != null) {
            okClickListener.onClick(v);
        }
    }

    public int getSeatId() {
        return seatId;
    }

    public void setOkClickListener(View.OnClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    @Override
    public int setRootView() {
        return R.layout.im_invite_dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.TransparentDialogStyle);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Cancel, outside taps and the BACK key are all blocked (the key listener consumes
            // BACK by returning true). Only the close and OK buttons can end the dialog.
            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
        if (message != null) {
            RequestOptions options1 = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(mBinding.imgHeaderIcon.getDrawable())
                    .skipMemoryCache(false);
            Glide.with(mBinding.fromHead)
                    .load(message.fromAvatar)
                    .apply(options1)
                    .into(mBinding.fromHead);
            mBinding.formNick.setText(message.fromNick);

            // Payloads of any other type leave seatId at 0 and the room fields at their layout
            // values.
            if (message.extData instanceof InviteExtData) {
                InviteExtData inviteExtData = (InviteExtData) message.extData;
                // Read before the roomInfo check, so the seat is known even when room info is
                // missing.
                seatId = inviteExtData.seatId;
                if (inviteExtData.roomInfo != null) {
                    AudioRoom roomInfo = inviteExtData.roomInfo;
                    UserInfo userInfo = roomInfo.userInfo;
                    if (userInfo != null) {
                        RequestOptions options = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(mBinding.imgHeaderIcon.getDrawable())
                                .skipMemoryCache(false);
                        Glide.with(mBinding.imgHeaderIcon)
                                .load(userInfo.getAvatar())
                                .apply(options)
                                .into(mBinding.imgHeaderIcon);
                        Glide.with(mBinding.imgLocation)
                                .load(userInfo.getLocationIcon())
                                .apply(RequestOptions
                                        .bitmapTransform(new RoundedCorners(ScreenUtils.dpToPx(4)))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                                .into(mBinding.imgLocation);

                        // Any gender other than 1 falls through to the female texts.
                        if (userInfo.getGender() == 1) {
                            mBinding.formTips.setText(getString(R.string.male_invite_tips));
                            mBinding.tvOk.setText(getString(R.string.invite_ok_male));
                        } else {
                            mBinding.formTips.setText(getString(R.string.female_invite_tips));
                            mBinding.tvOk.setText(getString(R.string.invite_ok_female));
                        }
                    }
                    // Locale.ENGLISH keeps ASCII digits on every device locale, so a score of 960
                    // shows as "960".
                    mBinding.tvPeopleNum.setText(String.format(Locale.ENGLISH, "%d", roomInfo.score));
                    // The last digit of the sender's uin picks one of ten icons
                    String uin = String.valueOf(message.fromUin);
                    // Example: fromUin 55512 yields "2", which selects anchor_img_avatar_140 at
                    // index 2.
                    String last = uin.substring(uin.length() - 1);

                    int[] avatarIconRes = {R.drawable.anchor_img_avatar_100, R.drawable.anchor_img_avatar_120, R.drawable.anchor_img_avatar_140, R.drawable.anchor_img_avatar_160, R.drawable.anchor_img_avatar_180, R.drawable.anchor_img_avatar_200, R.drawable.anchor_img_avatar_220, R.drawable.anchor_img_avatar_240, R.drawable.anchor_img_avatar_260, R.drawable.anchor_img_avatar_280};

                    mBinding.imgIcon.setImageResource(avatarIconRes[Integer.parseInt(last)]);

                }
            }
        }
        mBinding.ivClose.setOnClickListener(v -> onCloseClick(v));
        mBinding.tvOk.setOnClickListener(v -> onOkClick(v));
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        configWindow(window);
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public InviteEnterSeatDialog show() {
        // Returns this so the call can follow create and the setters in one chain.
        show(mFragmentManager);
        return this;
    }
}
