/*
 * Asks the user to confirm one price option in a bottom sheet. create stores the option in the
 * arguments bundle together with the fragment manager. onViewCreated reads the option back and
 * shows its value next to the coin balance from AppPrefs. Confirm passes that same option to the
 * listener and closes the sheet. Callers attach the listener with setOnPriceInfoSelectedListener,
 * then call show.
 */
package com.zalsaria.live.ui.audio.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.zalsaria.live.R;
import com.zalsaria.live.network.bean.PriceList;
import com.zalsaria.live.base.BaseBottomDialogFragment;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.DialogRoomTimeConfirmBinding;

/**
 * 加时间确认弹窗
 */
public class AddRoomTimeConfirmDialog extends BaseBottomDialogFragment<DialogRoomTimeConfirmBinding> {

    /**
     * Bundle key under which create stores the option and onViewCreated reads it.
     */
    private static final String INTENT_PRICE = "intent_price";
    private ConfirmPriceSelectedListener onPriceInfoSelectedListener;
    /**
     * Filled from the arguments in onViewCreated; onConfirmClicked hands it to the listener.
     */
    private PriceList.PriceInfo priceInfo;

    private void onConfirmClicked(View view) {
        // Without a listener, a confirm tap does nothing and the sheet stays open.
        if (onPriceInfoSelectedListener != null) {
            onPriceInfoSelectedListener.onPriceInfoSelected(priceInfo);
            dismiss();
        }
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    public static AddRoomTimeConfirmDialog create(FragmentManager fragmentManager, PriceList.PriceInfo item) {
        AddRoomTimeConfirmDialog fragment = new AddRoomTimeConfirmDialog();
        Bundle bundle = new Bundle();
        // The option travels through the arguments bundle, so PriceInfo must be Serializable, and
        // it is restored when the fragment is recreated.
        bundle.putSerializable(INTENT_PRICE, item);
        fragment.setArguments(bundle);
        // show() later uses this manager, so create must come before show.
        fragment.setFragmentManger(fragmentManager);
        return fragment;
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_room_time_confirm;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.tvBalance.setText(
                String.valueOf(AppPrefs.getInstance().getUserInfo().getCoin()));
        Bundle bundle = getArguments();
        if (bundle != null) {
            priceInfo = (PriceList.PriceInfo) bundle.getSerializable(INTENT_PRICE);
            // Confirm gets a click handler only when an option was passed in; cancel is wired in
            // every case.
            if (priceInfo != null) {
                // Spaces are added on both sides of the value inside the text view.
                mBinding.tvValue.setText(" " + priceInfo.getValue() + " ");
                mBinding.tvConfirm.setOnClickListener(v -> onConfirmClicked(v));
            }
        }
        mBinding.tvCancel.setOnClickListener(v -> onCancelClicked(v));
    }

    public void setOnPriceInfoSelectedListener(
            ConfirmPriceSelectedListener onPriceInfoSelectedListener) {
        this.onPriceInfoSelectedListener = onPriceInfoSelectedListener;
    }

    public AddRoomTimeConfirmDialog show() {
        show(mFragmentManager);
        return this;
    }

    public interface ConfirmPriceSelectedListener {
        void onPriceInfoSelected(PriceList.PriceInfo item);
    }

}
