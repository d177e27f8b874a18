/*
 * Reward pop-up with three face-down cards, where the first tap on a card plays a click sound and
 * sends one check-in reward request. On success, onRewardResult fills the tapped card with the
 * amount and a tier image and flips it. It then queues a flip sound 500ms later and places an SVGA
 * animation over the same card. mClickPosition, shouldClick and hasReward are shared between the
 * click handlers, the result and error callbacks and the animation runnable: they decide which
 * card is updated and whether taps are accepted. Build the dialog with create, then call show;
 * sounds are loaded in onViewCreated and released, along with any pending request, in onDestroy.
 */
package com.zalsaria.live.ui.signin;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseDialogFragment;
import com.zalsaria.live.databinding.DialogSigninRewardBinding;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.net.model.checkin.CheckInResponse;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.SvgaLoader;
import com.zalsaria.live.ui.signin.bean.SignInRewardDays;
import com.zalsaria.live.widget.SoundPlayer;

import io.reactivex.disposables.Disposable;

import java.util.UUID;

public class SignInRewardDialog extends BaseDialogFragment<DialogSigninRewardBinding> {

    /**
     * Which card was tapped: -1 means none, and 0 to 2 choose the views that onRewardResult and
     * showSvgEffect update.
     */
    private int mClickPosition = -1;
    /**
     * False while a request is in flight, so taps on other cards are ignored. Both the result and
     * the error callback set it back to true.
     */
    private boolean shouldClick = true;
    /**
     * Becomes true after a successful reward and is never cleared by success, so no further card
     * can be chosen while this dialog exists.
     */
    private boolean hasReward;
    /**
     * Sound index 0 is the click and index 1 the flip, following the load order in initSound.
     */
    private SoundPlayer mSoundPoolManager;

    /**
     * Subscription for the pending reward request. It is disposed after a result, after an error
     * and in onDestroy.
     */
    private Disposable mRewardDisposable;

    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Both flags are checked and shouldClick is cleared before the request is sent, so a second
     * tap made before the response arrives does nothing.
     */
    private void onCardOneClicked(View view) {
        if (shouldClick && !hasReward) {
            shouldClick = false;
            mClickPosition = 0;
            mSoundPoolManager.playSoundNoLoop(0);
            requestCheckInReward();
        }
    }

    /**
     * Same guard and sequence as card one, recording index 1.
     */
    private void onCardTwoClicked(View view) {
        if (shouldClick && !hasReward) {
            shouldClick = false;
            mClickPosition = 1;
            mSoundPoolManager.playSoundNoLoop(0);
            requestCheckInReward();
        }
    }

    /**
     * Same guard and sequence as card one, recording index 2.
     */
    private void onCardThreeClicked(View view) {
        if (shouldClick && !hasReward) {
            shouldClick = false;
            mClickPosition = 2;
            mSoundPoolManager.playSoundNoLoop(0);
            requestCheckInReward();
        }
    }


    /**
     * Runs on the main thread because of observeOn. Reward tiers for each card are: 0 shows the
     * front image with no number; 1 to 100 shows the luck back and a toast; anything else,
     * including negative values, shows the super back and a toast. For example, 50 gives luck and
     * 250 gives super.
     */
    private void onRewardResult(ApiResponse<CheckInResponse> response) throws Exception {

        shouldClick = true;
        hasReward = true;
        SignInRewardDays signInRewardDays = response.getData().getRewardDays();

        if (mClickPosition == 0) {

            if (signInRewardDays.getReward() == 0) {
                mBinding.signinRewardDiaOneTv.setVisibility(View.GONE);
                mBinding.signinRewardDiaOneIv.setImageResource(R.drawable.popup_reward_front);
            } else if (signInRewardDays.getReward() > 0 && signInRewardDays.getReward() <= 100) {
                mBinding.signinRewardDiaOneTv.setVisibility(View.VISIBLE);
                mBinding.signinRewardDiaOneIv.setImageResource(R.drawable.popup_reward_back_luck);
                mBinding.signinRewardDiaOneTv.setText(String.valueOf(signInRewardDays.getReward()));
                showToastTips(signInRewardDays.getReward());
            } else {
                mBinding.signinRewardDiaOneTv.setVisibility(View.VISIBLE);
                mBinding.signinRewardDiaOneIv.setImageResource(R.drawable.popup_reward_back_super);
                mBinding.signinRewardDiaOneTv.setText(String.valueOf(signInRewardDays.getReward()));
                showToastTips(signInRewardDays.getReward());
            }

            mBinding.rewardFlipViewOne.flip();
        } else if (mClickPosition == 1) {


            if (signInRewardDays.getReward() == 0) {
                mBinding.signinRewardDiaTwoTv.setVisibility(View.GONE);
                mBinding.signinRewardDiaTwoIv.setImageResource(R.drawable.popup_reward_front);
            } else if (signInRewardDays.getReward() > 0 && signInRewardDays.getReward() <= 100) {
                mBinding.signinRewardDiaTwoTv.setVisibility(View.VISIBLE);
                mBinding.signinRewardDiaTwoIv.setImageResource(R.drawable.popup_reward_back_luck);
                mBinding.signinRewardDiaTwoTv.setText(String.valueOf(signInRewardDays.getReward()));
                showToastTips(signInRewardDays.getReward());
            } else {
                mBinding.signinRewardDiaTwoTv.setVisibility(View.VISIBLE);
                mBinding.signinRewardDiaTwoIv.setImageResource(R.drawable.popup_reward_back_super);
                mBinding.signinRewardDiaTwoTv.setText(String.valueOf(signInRewardDays.getReward()));
                showToastTips(signInRewardDays.getReward());
            }

            mBinding.rewardFlipViewTwo.flip();
        } else if (mClickPosition == 2) {


            if (signInRewardDays.getReward() == 0) {
                mBinding.signinRewardDiaThreeTv.setVisibility(View.GONE);
                mBinding.signinRewardDiaThreeIv.setImageResource(R.drawable.popup_reward_front);
            } else if (signInRewardDays.getReward() > 0 && signInRewardDays.getReward() <= 100) {
                mBinding.signinRewardDiaThreeTv.setVisibility(View.VISIBLE);
                mBinding.signinRewardDiaThreeIv.setImageResource(R.drawable.popup_reward_back_luck);
                mBinding.signinRewardDiaThreeTv.setText(String.valueOf(signInRewardDays.getReward()));
                showToastTips(signInRewardDays.getReward());
            } else {
                mBinding.signinRewardDiaThreeTv.setVisibility(View.VISIBLE);
                mBinding.signinRewardDiaThreeIv.setImageResource(R.drawable.popup_reward_back_super);
                mBinding.signinRewardDiaThreeTv.setText(String.valueOf(signInRewardDays.getReward()));
                showToastTips(signInRewardDays.getReward());
            }

            mBinding.rewardFlipViewThree.flip();
        }

        // The Handler is created on the main thread here, so the flip sound plays 500ms after the
        // card flip starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSoundPoolManager.playSoundNoLoop(1);

            }
        }, 500);


        // The animation reads mClickPosition, which is still set to the tapped card at this point.
        showSvgEffect();
        RxUtils.dispose(mRewardDisposable);

    }


    /**
     * The array order defines the sound indices used elsewhere: 0 for the click and 1 for the
     * flip.
     */
    private void initSound() {
        mSoundPoolManager = new SoundPlayer();
        mSoundPoolManager.loadSounds(getContext(), new int[]{R.raw.reward_click_sound, R.raw.reward_flip_sound});
    }

    /**
     * Clears the chosen card and reopens all three cards to taps, so the user can try again.
     */
    private void onRewardError(Throwable throwable) throws Exception {
        mClickPosition = -1;
        shouldClick = true;
        hasReward = false;
        RxUtils.dispose(mRewardDisposable);
    }

    @Override
    public void setDialogSize(Dialog mDialog) {
        if (null != mDialog) {
            DisplayMetrics dm = new DisplayMetrics();
            getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            Window dialogWindow = getDialog().getWindow();
            View decorView = dialogWindow.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            configWindow(dialogWindow);
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_signin_reward;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.signinRewardCloseIv.setOnClickListener(this::onCloseClicked);
        mBinding.signinRewardOneForIv.setOnClickListener(this::onCardOneClicked);
        mBinding.signinRewardTwoForIv.setOnClickListener(this::onCardTwoClicked);
        mBinding.signinRewardThreeForIv.setOnClickListener(this::onCardThreeClicked);

        initSound();
    }

    /**
     * Inserts the amount, as a string, into the localized reward template.
     */
    private void showToastTips(int coin) {
        String content = String.format(getResources().getString(R.string.sign_in_reward_tips), String.valueOf(coin));
        Toast.makeText(getContext(), content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each request carries a fresh random UUID and the current time in milliseconds. The network
     * call runs on the io scheduler, and its callbacks run on the main thread.
     */
    private void requestCheckInReward() {
        mRewardDisposable = ApiClient.getService().requestCheckInReward(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onRewardResult, this::onRewardError);
    }

    private void showSvgEffect() {
        // Posting to the view defers the positioning until after layout, so the on-screen location
        // and sizes are available.
        mBinding.signinRewardOneForIv.post(new Runnable() {
            @Override
            public void run() {
                int[] mLocation = new int[2];
                if (mClickPosition == 0) {
                    mBinding.signinRewardOneForIv.getLocationOnScreen(mLocation);
                } else if (mClickPosition == 1) {
                    mBinding.signinRewardTwoForIv.getLocationOnScreen(mLocation);
                } else if (mClickPosition == 2) {
                    mBinding.signinRewardThreeForIv.getLocationOnScreen(mLocation);
                }

                Rect rect = new Rect();
                rect.left = mLocation[0];
                rect.top = mLocation[1];

                // center the animation over the clicked card
                int marginLeft = (mBinding.signinRewardOneForIv.getWidth() - mBinding.svgFree.getWidth()) / 2;
                // Card one's width and height are used whichever card was tapped, so all three
                // cards are treated as the same size.
                int marginTop = (mBinding.signinRewardOneForIv.getHeight() - mBinding.svgFree.getHeight()) / 2;
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(mBinding.svgFree.getLayoutParams());
                // The left margin is the card's screen x plus half the spare width. For example, a
                // card at x 100 and 300px wide with a 200px animation gives 100 + 50 = 150.
                params.setMargins(marginLeft + rect.left, marginTop + rect.top, rect.left + params.width, rect.top + params.height);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(params);
                mBinding.svgFree.setLayoutParams(layoutParams);

                // Plays the named SVGA asset in the repositioned view.
                SvgaLoader.load("card_flip.svga", mBinding.svgFree);
            }
        });
    }


    @Override
    public SignInRewardDialog show() {
        show(mFragmentManager);
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxUtils.dispose(mRewardDisposable);
        if (mSoundPoolManager != null) {
            mSoundPoolManager.stopSound(0);
            mSoundPoolManager.stopSound(1);
            mSoundPoolManager.release();
        }

    }

    /**
     * Factory that stores the FragmentManager that show later depends on.
     */
    public static SignInRewardDialog create(FragmentManager fragmentManager) {

        SignInRewardDialog dialog = new SignInRewardDialog();
        dialog.setFragmentManger(fragmentManager);
        return dialog;
    }
}
