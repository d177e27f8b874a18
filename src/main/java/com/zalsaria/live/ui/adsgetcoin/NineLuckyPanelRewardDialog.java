/*
 * Shows the prize from one grid spin as a full-window popup. The item is handed in through create
 * before show, and onViewCreated reads its kind and amount to pick the images and the "+" text,
 * then plays a one-shot animation. Both the action button and the close button dismiss it with
 * state loss allowed, so a dismiss after the host has saved its state does not throw.
 */
package com.zalsaria.live.ui.adsgetcoin;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseDialogFragment;
import com.zalsaria.live.databinding.DialogNineLuckyPanelRewardBinding;
import com.zalsaria.live.utils.SvgaLoader;
import com.zalsaria.live.ui.adsgetcoin.model.CoinMultiItem;

/**
 * Full-screen popup for the reward just won. It must be built through create, because
 * onViewCreated needs the item; a recreated copy without it closes itself.
 */
public class NineLuckyPanelRewardDialog extends BaseDialogFragment<DialogNineLuckyPanelRewardBinding> {
    /**
     * Set only by setData from create; nothing here writes it to arguments or saved state.
     */
    private CoinMultiItem nineLuckyPanelBean;

    private void onCloseClicked(View v) {
        dismissAllowingStateLoss();
    }

    private void onActionClicked(View v) {
        dismissAllowingStateLoss();
    }

    @Override
    public NineLuckyPanelRewardDialog show() {
        // Uses the manager passed to create, so show must follow create.
        show(mFragmentManager);
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (nineLuckyPanelBean == null) {
            dismissAllowingStateLoss();
            return;
        }
        if (nineLuckyPanelBean.getColumnIndex() == 1) {
            // Kinds 1 and 2 switch to a larger image at 50 or more: kind 1 with 60 shows
            // ic_ad_x50, and with 10 shows img_base_x1_min. Any other kind shows gold coins and
            // also swaps the background.
            mBinding.ivReward.setImageResource(nineLuckyPanelBean.getRowIndex() >= 50 ? R.drawable.ic_ad_x50 : R.drawable.img_base_x1_min);
        } else if (nineLuckyPanelBean.getColumnIndex() == 2) {
            mBinding.ivReward.setImageResource(nineLuckyPanelBean.getRowIndex() >= 50 ? R.drawable.ic_dia_x50 : R.drawable.img_dia_min);
        } else {
            mBinding.ivReward.setImageResource(R.drawable.ic_gold_coins);
            mBinding.ivBg.setImageResource(R.drawable.ic_bg_coin);
        }
        // The amount is written only when positive, e.g. 30 gives "+30"; at zero or below the
        // layout's own text stays.
        if (nineLuckyPanelBean.getRowIndex() > 0) {
            mBinding.tvReward.setText("+" + nineLuckyPanelBean.getRowIndex());
        }
        mBinding.btnAction.setOnClickListener(this::onActionClicked);
        mBinding.ivClose.setOnClickListener(this::onCloseClicked);
        startRewardAnim();
    }

    private void startRewardAnim() {
        // One loop, so the animation plays once and stops.
        mBinding.ivAnim.setLoops(1);
        SvgaLoader.load("nine_lucky_reward_anim.svga", mBinding.ivAnim);
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        if (null != dialog) {
            DisplayMetrics dm = new DisplayMetrics();
            getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            Window window = getDialog().getWindow();
            // Clears the decor padding and sets both sizes to match parent so the popup covers the
            // whole window.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;

            //状态栏无缝隙处理
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            );
            //虚拟按键无缝隙处理
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            );

            window.setAttributes(params);
            // A ColorDrawable built with no color is transparent, so only the layout's own
            // background shows.
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    public static NineLuckyPanelRewardDialog create(FragmentManager manager, CoinMultiItem nineLuckyPanelBean) {
        // Sets the manager used by show and the item read in onViewCreated; neither is copied into
        // fragment arguments.
        NineLuckyPanelRewardDialog dialog = new NineLuckyPanelRewardDialog();
        dialog.setFragmentManger(manager);
        dialog.setData(nineLuckyPanelBean);
        return dialog;
    }

    private void setData(CoinMultiItem nineLuckyPanelBean) {
        this.nineLuckyPanelBean = nineLuckyPanelBean;
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_nine_lucky_panel_reward;
    }

}
