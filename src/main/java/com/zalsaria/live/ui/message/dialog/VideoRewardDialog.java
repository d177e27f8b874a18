/*
 * Shows a full-screen notice that states a coin reward and the number of video calls left, with a
 * single OK button. create stores both numbers in the arguments together with the FragmentManager
 * that show later uses. onViewCreated reads the numbers back, locks the dialog against back
 * presses and outside taps, and fills the two texts. The OK button only forwards the click to the
 * registered listener, so closing the dialog is up to that listener.
 */
package com.zalsaria.live.ui.message.dialog;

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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseDialogFragment;
import com.zalsaria.live.databinding.ImVideoRewardDialogBinding;

import java.util.Locale;

public class VideoRewardDialog extends BaseDialogFragment<ImVideoRewardDialogBinding> {

    /**
     * Filled from the arguments in onViewCreated; they stay 0 if no arguments were set.
     */
    private int award;
    private int leftCount;
    private View.OnClickListener okClickListener;

    public static VideoRewardDialog create(FragmentManager fragmentManager, int award, int leftCount) {
        VideoRewardDialog dialog = new VideoRewardDialog();
        Bundle bundle = new Bundle();
        // Values go through the Bundle rather than straight into fields, so they survive the
        // fragment being recreated.
        bundle.putInt("award", award);
        bundle.putInt("leftCount", leftCount);
        dialog.setArguments(bundle);
        dialog.setFragmentManger(fragmentManager);
        return dialog;
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomDialog);
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the dialog stays cancellable and both numbers show as 0.
        if (bundle != null) {
            award = bundle.getInt("award");
            leftCount = bundle.getInt("leftCount");
            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            // Returning true for the back key consumes it, so back presses never close the dialog.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            });
        }

        // Negative values are clamped, so an award of -5 shows as 0. Locale.ENGLISH keeps the
        // digits in ASCII whatever the device language.
        mBinding.reward.setText(String.format(Locale.ENGLISH, getString(R.string.text_coins), Math.max(award, 0)));
        // The remaining count uses the same clamp, and its format string is video_call_times
        // instead of text_coins.
        mBinding.times.setText(String.format(Locale.ENGLISH, getString(R.string.video_call_times), Math.max(leftCount, 0)));

        mBinding.tvOk.setOnClickListener(this::onOkClick);
    }

    /**
     * With no listener set, tapping OK does nothing and the dialog stays open.
     */
    private void onOkClick(View v) {
        if (okClickListener != null)
            okClickListener.onClick(v);
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        // The window is made match_parent in both directions with zero decor padding and a
        // transparent ColorDrawable background, so the layout controls all of the visible framing.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            configWindow(window);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public int setRootView() {
        return R.layout.im_video_reward_dialog;
    }

    /**
     * 显示dialog
     */
    @Override
    public VideoRewardDialog show() {
        // The dialog can only be shown through the FragmentManager passed to create.
        show(mFragmentManager);
        return this;
    }

    /**
     * The listener can be set before or after show, because the click handler reads the field when
     * OK is tapped.
     */
    public void setOkClickListener(View.OnClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }
}
