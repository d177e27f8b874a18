/*
 * Full-screen dialog that announces a change in anchor level. The arguments levelUpStatus and
 * anchorLevel choose the background, title and description: 1 shows the level-up set, -1 shows the
 * level-down set, and any other value keeps the layout defaults. The level label is filled with
 * its punctuation removed. Once the view is set up, the logo plays an elastic scale pulse, and
 * when the pulse ends the current time is saved through AppPrefs.setShowLevelDialogTime. The close
 * icon dismisses the dialog.
 */
package com.zalsaria.live.ui.home.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseDialogFragment;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.DialogTaskLelvelBinding;
import com.zalsaria.live.utils.ScreenUtils;

public class TaskLevelDialog extends BaseDialogFragment<DialogTaskLelvelBinding> {
    @Override
    public int setRootView() {
        return R.layout.dialog_task_lelvel;
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }
    private void animLevelLogo(){
        // Posting to the view's queue delays the pulse until the view has been attached, rather
        // than starting it during onViewCreated.
        mBinding.taskLevelLogoIv.post(new Runnable() {
            @Override
            public void run() {
                // Both axes run 1 to 1.35 to 1 together over 1000 ms, shaped by
                // ElasticInterpolator.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(mBinding.taskLevelLogoIv, "scaleX", 1f, 1.35f, 1f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(mBinding.taskLevelLogoIv, "scaleY", 1f, 1.35f, 1f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(1000);
                animatorSet.setInterpolator(new ElasticInterpolator(0.4f));
                animatorSet.playTogether(scaleX, scaleY);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Records the time in milliseconds when the pulse finishes, not when the
                        // dialog opens.
                        AppPrefs.getInstance().setShowLevelDialogTime(System.currentTimeMillis());
                    }
                });
                animatorSet.start();
            }
        });
    }

    public class ElasticInterpolator implements Interpolator {
        private float period;
        public ElasticInterpolator(float period) {
            this.period = period;
        }
        @Override
        public float getInterpolation(float input) {
            // Computes f(t) = 2^(-10t) * sin((t - p/4) * 2π / p) + 1. At t = 0, sin(-π/2) = -1, so
            // f = 0. At t = 1 with p = 0.4, 2^-10 ≈ 0.000977 and sin(4.5π) = 1, so f ≈ 1.001.
            // Between those points it overshoots and rings around 1 with a period of p in input.
            return (float) (Math.pow(2, -10 * input) * Math.sin((input - period / 4) * (2 * Math.PI) / period) + 1);
        }
    }

    /**
     * These literal keys must match the ones read back in onViewCreated.
     */
    public static TaskLevelDialog create(FragmentManager fragmentManager,int levelUpStatus,int anchorLevel) {
        TaskLevelDialog taskLevelDialog = new TaskLevelDialog();
        taskLevelDialog.setFragmentManger(fragmentManager);
        Bundle args = new Bundle();
        args.putInt("levelUpStatus", levelUpStatus);
        args.putInt("anchorLevel", anchorLevel);
        taskLevelDialog.setArguments(args);
        return taskLevelDialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Both blocks get 70% of the screen width; for example, 1080 px gives 756. The casts
        // require both views to sit inside a RelativeLayout.
        int screenWidth = (int) (ScreenUtils.getScreenWidth() * 0.7);
        RelativeLayout.LayoutParams textLayoutParams = (RelativeLayout.LayoutParams) mBinding.llText.getLayoutParams();
        textLayoutParams.width = screenWidth;
        mBinding.llText.setLayoutParams(textLayoutParams);

        RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) mBinding.llImage.getLayoutParams();
        imageLayoutParams.width = screenWidth;
        mBinding.llImage.setLayoutParams(imageLayoutParams);
        if (bundle != null) {
            int levelUpStatus = bundle.getInt("levelUpStatus");
            int anchorLevel = bundle.getInt("anchorLevel");
            // Status values other than 1 and -1 leave the background, title and description as the
            // layout defines them.
            if (levelUpStatus == 1) {
                mBinding.taskLevelBgIv.setImageResource(R.mipmap.level_up_bg);
                String anchorLevelUp = String.format(getString(R.string.level_up_title), String.valueOf(anchorLevel));
                mBinding.taskLevelTitleTv.setText(anchorLevelUp);
                String chatUpDes= String.format(getString(R.string.level_up_des), String.valueOf(anchorLevel));
                mBinding.taskLevelDesTv.setText(chatUpDes);
            } else if (levelUpStatus == -1) {
                mBinding.taskLevelBgIv.setImageResource(R.mipmap.level_down_bg);
                String anchorLevelDown = String.format(getString(R.string.level_down_title), String.valueOf(anchorLevel));
                mBinding.taskLevelTitleTv.setText(anchorLevelDown);
                String chatDownDes= String.format(getString(R.string.level_down_des), String.valueOf(anchorLevel));
                mBinding.taskLevelDesTv.setText(chatDownDes);
            }

            String anchorLevelText = String.format(getResources().getString(R.string.live_item_anchor_level_txt), anchorLevel);
            // \p{P} matches any Unicode punctuation, so every such character is removed; a
            // formatted "Lv.5" would become "Lv5".
            String anchorLevelPunText = anchorLevelText.replaceAll("\\p{P}", "");
            mBinding.anchorLevelTv.setText(anchorLevelPunText);
        }
        mBinding.levelCloseIv.setOnClickListener(v -> onCloseClick(v));
        // The pulse runs even when there are no arguments.
        animLevelLogo();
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

    @Override
    public TaskLevelDialog show() {
        show(mFragmentManager);
        return this;
    }
}
