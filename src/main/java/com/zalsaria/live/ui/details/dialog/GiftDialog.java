/*
 * Bottom-sheet gift picker aimed at one IM user. The dialog reads the target UserInfo from its
 * arguments. It fetches the full gift list in the background and hands it to the embedded
 * IMInputView. It also wires that view's callback so that choosing a gift builds a UserSession and
 * sends it. The send result comes back through onGiftSent, which reports the outcome and dismisses
 * the dialog; the one Disposable field holds the gift-list request and is released by whichever
 * comes first of the response, an error or the dismissal.
 */
package com.zalsaria.live.ui.details.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.http.model.IMGiftList;
import com.cloud.im.ui.widget.input.IMInputView;
import com.cloud.im.ui.widget.input.GiftCallback;
import com.cloud.im.msg.type.MessageScene;
import com.cloud.im.util.FileUtils;
import com.cloud.im.util.ObjectChecks;

import com.cloud.im.message.UserInfo;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseBottomDialogFragment;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.DialogGiftBinding;
import com.zalsaria.live.helper.UserSession;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.ToastUtils;
import com.zalsaria.live.ui.pay.PayActivity;
import com.zalsaria.live.zego.ui.dialog.GiftAnimationDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.UUID;

public class GiftDialog extends BaseBottomDialogFragment<DialogGiftBinding> {
    /**
     * Coin count copied from the stored user profile in initIMInputView; it stays 0 when no
     * profile is stored.
     */
    private int balance;
    private static final String IM_USER = "im_user";
    /**
     * Live gift-list request, disposed in handleGiftList, handleGiftError or onDismiss, whichever
     * runs.
     */
    private Disposable mGiftSubscribe;
    /**
     * Copy of the target user's id, left 0 when the arguments or the UserInfo are absent.
     */
    private long mUserId;
    private UserInfo mIMUser;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        RxUtils.dispose(mGiftSubscribe);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are written by create; a dialog built any other way keeps mIMUser null and
        // mUserId 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mIMUser = (UserInfo) bundle.getSerializable(IM_USER);
            if (mIMUser != null) {
                mUserId = mIMUser.getUserId();
            }
        }

        // The list request only starts here; its response is delivered later on the main thread,
        // after the input view has been configured below.
        initGift();
        initIMInputView();
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_gift;
    }

    /**
     * Only a successful response is shown, and its data is cast to IMGiftList, so the endpoint
     * must return that type. The subscription is disposed either way because its single result has
     * been consumed.
     */
    private void handleGiftList(ApiResponse response) throws Exception {
        if (ObjectUtils.isSuccess(response)) {
            mBinding.imInputView.showGiftList(getChildFragmentManager(), ((IMGiftList) response.getData()).getGiftList());
        }
        RxUtils.dispose(mGiftSubscribe);
    }

    /**
     * Failure only logs the stack trace, and the input view is left without a gift list.
     */
    private void handleGiftError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        RxUtils.dispose(mGiftSubscribe);
    }

    /**
     * Factory to use instead of the constructor: it stores the manager that show() uses and puts
     * the user under IM_USER, which onViewCreated reads back.
     */
    public static GiftDialog create(FragmentManager fm, UserInfo IMUser) {
        GiftDialog dialog = new GiftDialog();
        dialog.setFragmentManger(fm);
        Bundle bundle = new Bundle();
        bundle.putSerializable(IM_USER, IMUser);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Depends on the manager passed to create; returns this so calls can be chained.
     */
    public GiftDialog show() {
        show(mFragmentManager);
        return this;
    }

    private void onGiftSent(IMGiftBean bean, boolean success) {
        if (success) {
            ToastUtils.makeText(SocialApplication.getContext(), SocialApplication.getContext().getString(R.string.tips_send_gift_success), 500).show();
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
            boolean isPreLoadSVGA = !ObjectChecks.isBlank(bean.getEffect()) && FileUtils.isGiftReady(FileUtils.getNetResDir() + FileUtils.getFileName(bean.getEffect()));
            if (!isPreLoadSVGA && getLifecycleActivity() != null && !getLifecycleActivity().isDestroyed() && !getLifecycleActivity().isFinishing()) {
                // 动画播放
                GiftAnimationDialog.create(getLifecycleActivity().getSupportFragmentManager(), bean.getImage(), GiftAnimationDialog.FROM_SEND).show();
            }
        }
        // The dialog closes after every send result, whatever the outcome.
        this.dismiss();
    }

    private void initGift() {
        // Each request carries a fresh random UUID and the current time in milliseconds. The work
        // runs on the IO scheduler and results come back on the main thread, where the binding may
        // be touched.
        mGiftSubscribe = ApiClient.getInstance().requestGiftAllList(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleGiftList, this::handleGiftError);
    }

    private void initIMInputView() {
        // Buying gems opens the pay screen with the application context. Picking a gift first
        // sends it and then logs an analytics event keyed by the gift id.
        mBinding.imInputView.setGiftCallback(new GiftCallback() {
            @Override
            public void onBuyGemsClick(View view) {
                PayActivity.start(SocialApplication.getContext());
            }

            @Override
            public void onGiftSelected(int giftId, IMGiftBean bean, int util) {
                sendGift(bean);
                //event
                HashMap<String, String> map = new HashMap<>();
                map.put("giftItemId", bean.getId());
                MobclickAgent.onEvent(SocialApplication.getContext(), "chat_message_gift", map);
            }
        });

        // The balance is pushed to the view only when a stored profile exists.
        if (ObjectChecks.isNotNull(AppPrefs.getInstance().getUserInfo())) {
            balance = AppPrefs.getInstance().getUserInfo().getCoin();
            mBinding.imInputView.setGiftBalance(balance);
        }
        mBinding.imInputView.setInputType(AppPrefs.getInstance().getUserInfo().getUserType() == 5 ? IMInputView.InputType.GIFT_ANCHOR : IMInputView.InputType.GIFT_UN_RECHARGE);
        mBinding.imInputView.setTargetUser(mIMUser.getAvatar(), mIMUser.getNickname());
    }

    private void sendGift(IMGiftBean giftBean) {
        // User type 5 selects the anchor gift scene, matching the anchor input type chosen in
        // initIMInputView; any other type uses the normal scene. A null session means nothing is
        // sent and no result callback fires.
        UserSession session = UserSession.create(getLifecycleActivity(), mBinding.imInputView, null, mUserId, mIMUser, giftBean,
                AppPrefs.getInstance().getUserInfo().getUserType() == 5 ? MessageScene.ANCHOR_SEND_GIFT : MessageScene.NORMAL);
        if (session != null) {
            // Routes the session's result back to this dialog, where onGiftSent reacts to it and
            // dismisses.
            session.setOnResultListener(success -> {
                onGiftSent(giftBean, success);
            });
            session.send();
        }
    }
}
