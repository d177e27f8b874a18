/*
 * Full-screen dialog that collects a rating from 1 to 5 stars and toggles for four reasons. A star
 * tap sets rate and selects every star up to the one tapped. Any rate below 5 shows the text-entry
 * area and its divider. The confirm button only forwards its click to the listener set through
 * setOnclickListner, and the caller reads the rating with getRate. The back key and outside
 * touches are ignored, and the close image dismisses the dialog.
 */
package com.zalsaria.live.ui.home.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseDialogFragment;
import com.zalsaria.live.databinding.RateHomeDialogBinding;

import java.util.ArrayList;
import java.util.List;

public class RateHomeDialog extends BaseDialogFragment<RateHomeDialogBinding> {

    /**
     * While this is null, confirm does nothing. The dialog never dismisses itself on confirm, so
     * closing it is left to this listener.
     */
    View.OnClickListener listener;

    private void onConfirmClick(View view){
        if(listener!=null){
            listener.onClick(view);
        }
    }

    public static RateHomeDialog create(FragmentManager fragmentManager){
        RateHomeDialog inviteFriendsDialog = new RateHomeDialog();
        inviteFriendsDialog.setArguments(new Bundle());
        inviteFriendsDialog.setFragmentManger(fragmentManager);
        return inviteFriendsDialog;
    }

    List<View> rateList;
    /**
     * Holds the number of the last reason layout tapped, from 1 to 4, or 0 before any tap. Which
     * reasons are currently on is kept only in the selected state of iv1 to iv4.
     */
    int reason = 0;

    private void updateUi(){
        // rate starts at 0, so the text area is visible before any star is tapped. Only 5 hides
        // it; for example, tapping rate3 sets 4 and keeps it visible.
        if(rate < 5){
            mBinding.llEditText.setVisibility(View.VISIBLE);
            mBinding.view.setVisibility(View.VISIBLE);
        }else {
            mBinding.llEditText.setVisibility(View.GONE);
            mBinding.view.setVisibility(View.GONE);
        }
    }

    /**
     * Returns 0 until a star has been tapped.
     */
    public int getRate(){
        return rate;
    }

    private void clickRate(View view){
        // Star rateN sets rate to N+1 and selects stars 0 to N while clearing the rest, so the
        // stars always show a filled run from the left. Each reason layout flips only its own
        // icon, so several reasons can be on at once.
        switch (view.getId()){
            case R.id.rate0:
                rate = 1;
                mBinding.rate0.setSelected(true);
                mBinding.rate1.setSelected(false);
                mBinding.rate2.setSelected(false);
                mBinding.rate3.setSelected(false);
                mBinding.rate4.setSelected(false);
                break;
            case R.id.rate1:
                rate = 2;
                mBinding.rate0.setSelected(true);
                mBinding.rate1.setSelected(true);
                mBinding.rate2.setSelected(false);
                mBinding.rate3.setSelected(false);
                mBinding.rate4.setSelected(false);
                break;
            case R.id.rate2:
                rate = 3;
                mBinding.rate0.setSelected(true);
                mBinding.rate1.setSelected(true);
                mBinding.rate2.setSelected(true);
                mBinding.rate3.setSelected(false);
                mBinding.rate4.setSelected(false);
                break;
            case R.id.rate3:
                rate = 4;
                mBinding.rate0.setSelected(true);
                mBinding.rate1.setSelected(true);
                mBinding.rate2.setSelected(true);
                mBinding.rate3.setSelected(true);
                mBinding.rate4.setSelected(false);
                break;
            case R.id.rate4:
                rate = 5;
                mBinding.rate0.setSelected(true);
                mBinding.rate1.setSelected(true);
                mBinding.rate2.setSelected(true);
                mBinding.rate3.setSelected(true);
                mBinding.rate4.setSelected(true);
                break;
            case R.id.img_close:
                dismiss();
                break;
            case R.id.reasonLayout1:
                reason = 1;
                mBinding.iv1.setSelected(!mBinding.iv1.isSelected());
                break;
            case R.id.reasonLayout2:
                reason = 2;
                mBinding.iv2.setSelected(!mBinding.iv2.isSelected());
                break;
            case R.id.reasonLayout3:
                reason = 3;
                mBinding.iv3.setSelected(!mBinding.iv3.isSelected());
                break;
            case R.id.reasonLayout4:
                reason = 4;
                mBinding.iv4.setSelected(!mBinding.iv4.isSelected());
                break;
        }
        // Runs after every handled tap, reason and close taps included.
        updateUi();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Turning off cancelable and outside-touch cancel, and returning true for KEYCODE_BACK,
        // together keep the dialog open until the close image dismisses it. Other keys return
        // false and are passed on.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if(keyCode == KeyEvent.KEYCODE_BACK){
                return true;
            }
            return false;
        });
        mBinding.rate0.setOnClickListener(v->clickRate(v));
        mBinding.rate1.setOnClickListener(v->clickRate(v));
        mBinding.rate2.setOnClickListener(v->clickRate(v));
        mBinding.rate3.setOnClickListener(v->clickRate(v));
        mBinding.rate4.setOnClickListener(v->clickRate(v));
        mBinding.imgClose.setOnClickListener(v->clickRate(v));
        mBinding.reasonLayout1.setOnClickListener(v->clickRate(v));
        mBinding.reasonLayout2.setOnClickListener(v->clickRate(v));
        mBinding.reasonLayout3.setOnClickListener(v->clickRate(v));
        mBinding.reasonLayout4.setOnClickListener(v->clickRate(v));
        mBinding.tvOk.setOnClickListener(this::onConfirmClick);

        rateList = new ArrayList<>();
        rateList.add(mBinding.rate0);
        rateList.add(mBinding.rate1);
        rateList.add(mBinding.rate2);
        rateList.add(mBinding.rate3);
        rateList.add(mBinding.rate4);

    }

    @Override
    public void setDialogSize(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            configWindow(window);
            window.setAttributes(lp); // 使设置好的LayoutParams应用到Window
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    public void setOnclickListner(View.OnClickListener onclickListner) {
        listener = onclickListner;
    }

    @Override
    public int setRootView() {
        return R.layout.rate_home_dialog;
    }

    /**
     * 0 until a star is tapped, then 1 to 5.
     */
    int rate;
}
