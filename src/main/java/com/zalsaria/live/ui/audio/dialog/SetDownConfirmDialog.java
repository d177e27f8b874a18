/*
 * Shows a bottom sheet that asks the user to pay for a seat, in one of three modes chosen by the
 * type argument: first use, renewal or a forced takeover. The type picks the title, message and
 * button texts and reads the matching price from the cached config, while the balance line shows
 * the user's stored coin count. Tapping confirm hands the room id, user id and type to the
 * registered listener without dismissing, so the listener decides what happens next; cancel just
 * dismisses.
 */
package com.zalsaria.live.ui.audio.dialog;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseBottomDialogFragment;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.DialogSetDownConfirmBinding;
import com.zalsaria.live.net.bean.ConfigData;
import com.zalsaria.live.utils.ResourceUtils;

public class SetDownConfirmDialog extends BaseBottomDialogFragment<DialogSetDownConfirmBinding> {

    /**
     * Type codes passed to create and switched on in onViewCreated; any other value keeps the
     * layout's default texts and attaches no confirm click handler.
     */
    public static final int DEF = 1000;
    public static final int RENEW = 1001;
    public static final int FORCE = 1002;

    private static final String INTENT_ROOM_ID = "intent_room_id";
    private static final String INTENT_USER_ID = "intent_user_id";
    private static final String INTENT_TYPE = "intent_type";

    private OnConfirmListener onConfirmListener;

    /**
     * Keeps room id, user id and type in the arguments Bundle so onViewCreated can read them back;
     * the fragment manager is held only as a field, for show to use.
     */
    public static SetDownConfirmDialog create(FragmentManager fragmentManager, long roomId, int userId, int type) {
        SetDownConfirmDialog fragment = new SetDownConfirmDialog();
        Bundle arguments = new Bundle();
        arguments.putLong(INTENT_ROOM_ID, roomId);
        arguments.putInt(INTENT_USER_ID, userId);
        arguments.putInt(INTENT_TYPE, type);
        fragment.setArguments(arguments);
        fragment.setFragmentManger(fragmentManager);
        return fragment;
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_set_down_confirm;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Filled before the arguments check, so the coin count appears even when no arguments were
        // set.
        mBinding.tvBalanceValue.setText(String.valueOf(AppPrefs.getInstance().getUserInfo().getCoin()));
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            final long roomId = arguments.getLong(INTENT_ROOM_ID);
            final int userId = arguments.getInt(INTENT_USER_ID);
            final int type = arguments.getInt(INTENT_TYPE);
            final ConfigData configData = AppPrefs.getInstance().getConfigInfo();
            final int balance = configData.getBalance();
            @StringRes int titleResId = 0;
            @StringRes int contentResId = 0;
            @StringRes int confirmResId = 0;
            int cost = 80;
            switch (type) {
                case DEF:
                    titleResId = R.string.first_use_seat_down;
                    contentResId = R.string.you_down_seat_msg;
                    confirmResId = R.string.seat_down;
                    cost = configData.getSeatDownPrice();
                    break;
                case RENEW:
                    titleResId = R.string.seat_down_renew;
                    contentResId = R.string.reseat_after_your_first_time;
                    confirmResId = R.string.continue_to_use;
                    cost = configData.getRenewPrice();
                    break;

                case FORCE:
                    titleResId = R.string.down_fair_room_seat;
                    contentResId = R.string.have_answer_not_seat_down;
                    confirmResId = R.string.down_fair_room_seat_ok;
                    cost = configData.getForcePrice();
                    break;
            }
            if (titleResId != 0) {
                mBinding.tvTitle.setText(titleResId);
            }
            if (contentResId != 0) {
                // The message string takes the price and the config balance as its two format
                // values, in that order.
                mBinding.tvContent.setText(ResourceUtils.getString(contentResId, String.valueOf(cost), String.valueOf(balance)));
            }
            if (confirmResId != 0) {
                // The button reads label, " ( ", two spaces, price, gold text, ")". The coin image
                // replaces the first of the two spaces: for a label "Sit", preText is "Sit ( "
                // with length 6, so the span covers index 6 to 7 and the second space stays as a
                // gap before the price.
                final String preText = ResourceUtils.getString(confirmResId) + " ( ";
                final String sufText = "  " + cost + " " + ResourceUtils.getString(R.string.icon_gold) + ")";
                final SpannableString builder = new SpannableString(preText + sufText);
                builder.setSpan(new ImageSpan(SocialApplication.getContext(), R.drawable.seat_down_coin, ImageSpan.ALIGN_BASELINE),
                        preText.length(), preText.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mBinding.tvConfirm.setText(builder);
                // The lambda captures the values read from the arguments, and notifyConfirm looks
                // up the listener only at click time, so a listener set after the view is built
                // still receives them.
                mBinding.tvConfirm.setOnClickListener(v -> notifyConfirm(roomId, userId, type, v));
            }
            mBinding.tvCancel.setOnClickListener(this::onCancelClicked);
        }
    }

    private void notifyConfirm(long roomId, int userId, int type, View v) {
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm(roomId, userId, type);
        }
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    /**
     * Uses the fragment manager stored by create, so instances have to come from create before
     * show is called.
     */
    public SetDownConfirmDialog show() {
        super.show(mFragmentManager);
        return this;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(long roomId, int userId, int type);
    }

}
