/*
 * Bottom sheet that lets the user pick and send a gift to one chat partner. onViewCreated reads
 * the partner, scene and request flag from the arguments. initGift then fetches the full gift list
 * off the main thread, and initIMInputView wires the picker, balance, input mode and target.
 * Picking a gift hands it to a UserSession whose result reaches onGiftSent, which reports failure
 * or refreshes user info and may show GiftAnimationDialog, then dismisses the sheet. The gift-list
 * subscription is disposed on result, on error or on dismissal.
 */
package com.zalsaria.live.zego.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.http.model.IMGiftList;
import com.cloud.im.message.UserInfo;
import com.cloud.im.msg.type.MessageScene;
import com.cloud.im.ui.widget.input.GiftCallback;
import com.cloud.im.ui.widget.input.IMInputView;

import com.cloud.im.util.FileUtils;
import com.cloud.im.util.ObjectChecks;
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
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 送礼
 */
public class GiftUnRechargeDialog extends BaseBottomDialogFragment<DialogGiftBinding> {

    private Disposable mGiftSubscribe;

    private UserInfo mIMUser;//私信的用户信息
    private long mUserId;
    private int balance;
    private boolean isRequest;

    private MessageScene scene;

    private final static String REQUEST = "request";
    private final static String IM_USER = "im_user";
    private final static String SCENE = "scene";

    @Override
    public int setRootView() {
        return R.layout.dialog_gift;
    }

    public GiftUnRechargeDialog show() {
        this.show(mFragmentManager);
        return this;
    }

    /**
     * This factory leaves out the request flag and the scene, so onViewCreated reads false and
     * scene code 0.
     */
    @Deprecated
    public static GiftUnRechargeDialog create(FragmentManager mFragmentManager, UserInfo userInfo) {
        GiftUnRechargeDialog dlg = new GiftUnRechargeDialog();
        dlg.setFragmentManger(mFragmentManager);
        Bundle bundle = new Bundle();
        bundle.putSerializable(IM_USER, userInfo);
        dlg.setArguments(bundle);
        return dlg;
    }

    /**
     * code is stored as the scene code and turned into a MessageScene by MessageScene.fromCode
     * when the view is created.
     */
    public static GiftUnRechargeDialog create(FragmentManager mFragmentManager, UserInfo userInfo, boolean mRequest, int code) {
        GiftUnRechargeDialog dlg = new GiftUnRechargeDialog();
        dlg.setFragmentManger(mFragmentManager);
        Bundle bundle = new Bundle();
        bundle.putSerializable(IM_USER, userInfo);
        bundle.putBoolean(REQUEST, mRequest);
        bundle.putInt(SCENE, code);
        dlg.setArguments(bundle);
        return dlg;
    }

    private void onGiftListLoaded(ApiResponse response) throws Exception {
        //礼物列表
        if (ObjectUtils.isValid(response)) {
            IMGiftList giftList = (IMGiftList) response.getData();
            mBinding.imInputView.showGiftList(getChildFragmentManager(), giftList.getGiftList());
        }
        RxUtils.dispose(mGiftSubscribe);
    }

    private void onGiftLoadFailed(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        RxUtils.dispose(mGiftSubscribe);
    }

    /**
     * Each request carries a fresh random UUID and the current time. The network work runs on the
     * io scheduler, and the result is handled on the main thread, where the binding may be
     * touched.
     */
    private void initGift() {
        //礼物列表
        mGiftSubscribe = ApiClient.getService()
                .requestGiftAllList(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onGiftListLoaded(response),
                        throwable -> onGiftLoadFailed(throwable));
    }

    private void initIMInputView() {
        mBinding.imInputView.setGiftCallback(new GiftCallback() {
            @Override
            public void onBuyGemsClick(View view) {}
            @Override
            public void onGiftSelected(int code, IMGiftBean imGiftBean, int squareIndex) {
                // The analytics event with the gift id is logged right after the send starts,
                // before its result is known.
                sendGift(imGiftBean);
                Map<String, String> giftExtraMap = new HashMap<>();
                giftExtraMap.put("giftItemId", imGiftBean.getId());
                MobclickAgent.onEvent(SocialApplication.getContext(), "chat_message_gift", giftExtraMap);
            }
        });
        // The balance is shown only when stored user info exists; otherwise balance stays 0 and
        // the picker is not given one.
        if (ObjectChecks.isNotNull(AppPrefs.getInstance().getUserInfo())) {
            balance = AppPrefs.getInstance().getUserInfo().getCoin();
            mBinding.imInputView.setGiftBalance(balance);
        }
        // A request dialog uses GIFT_REQUEST. Otherwise a user whose type is 5 gets GIFT_ANCHOR
        // and everyone else gets GIFT_UN_RECHARGE.
        if (isRequest) {
            mBinding.imInputView.setInputType(IMInputView.InputType.GIFT_REQUEST);
        } else {
            mBinding.imInputView.setInputType(AppPrefs.getInstance().getUserInfo().getUserType() == 5 ? IMInputView.InputType.GIFT_ANCHOR : IMInputView.InputType.GIFT_UN_RECHARGE);
        }
        mBinding.imInputView.setTargetUser(mIMUser.getAvatar(), mIMUser.getNickname());
    }

    private void onGiftSent(IMGiftBean giftBean, boolean isError) {
        if (isError) {
            ToastUtils.makeText(SocialApplication.getContext(), SocialApplication.getContext().getString(R.string.gift_send_failed), Toast.LENGTH_SHORT).show();
        } else {
            if (scene != MessageScene.ANCHOR_SEND_GIFT) {
                //通知更新用户信息
                EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
            }
            // The fallback animation dialog appears only when the gift has no effect string, or
            // when the effect's file, named after the effect inside the net resource directory, is
            // not ready.
            boolean exists = false;
            if (!ObjectChecks.isBlank(giftBean.getEffect())) {
                exists = FileUtils.isGiftReady(FileUtils.getNetResDir() + FileUtils.getFileName(giftBean.getEffect()));
            }
            if (!exists) {
                // The activity's fragment manager is used so the animation outlives this sheet,
                // which is dismissed just after. The checks keep the dialog from being shown on a
                // destroyed or finishing activity.
                if (getLifecycleActivity() != null && !getLifecycleActivity().isDestroyed() && !getLifecycleActivity().isFinishing()) {
                    GiftAnimationDialog.create(getLifecycleActivity().getSupportFragmentManager(), giftBean.getImage(), GiftAnimationDialog.FROM_SEND).show();
                }
            }
        }
        // This line is reached on success and on failure alike, so each send attempt closes the
        // sheet.
        dismiss();
    }

    private void sendGift(IMGiftBean giftBean) {
        UserSession userSession = UserSession.create(
                getLifecycleActivity(),
                mBinding.imInputView,
                null,
                mUserId,
                mIMUser,
                giftBean,
                scene);
        // When UserSession.create returns null, nothing is sent and the sheet stays open.
        if (userSession != null) {
            userSession.setOnResultListener(isError -> {
                onGiftSent(giftBean, isError);
            });
            userSession.send();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Disposing here keeps a still-pending gift-list result from reaching a dismissed view.
        RxUtils.dispose(mGiftSubscribe);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mIMUser = (UserInfo) bundle.getSerializable(IM_USER);
            if (mIMUser != null) {
                mUserId = mIMUser.getUserId();
            }
            scene = MessageScene.fromCode(bundle.getInt(SCENE));
            isRequest = bundle.getBoolean(REQUEST);
        }
        initGift();
        //IMInputView
        initIMInputView();
    }
}
