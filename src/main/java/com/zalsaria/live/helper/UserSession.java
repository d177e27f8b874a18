package com.zalsaria.live.helper;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cloud.im.IMClientManager;
import com.cloud.im.dispatch.ChatSessionManager;
import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.message.UserInfo;
import com.cloud.im.msg.type.MessageScene;
import com.cloud.im.ui.widget.input.IMInputView;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.ui.pay.PayActivity;
import com.zalsaria.live.utils.ToastPopupUtils;

/**
 * Sends one gift from the signed-in user to another user in a chat: the gift goes out as an IM
 * gift message, the input view's balance drops by its price and the result is reported to the
 * listener. A host (ANCHOR_SEND_GIFT) sends without paying. {@code userId} is the receiver's id,
 * the one of {@code targetUser}.
 */
public class UserSession {
    private final Activity activity;
    private final long userId;
    private final IMInputView inputView;
    private final ImageView dynamicView;
    private final UserInfo targetUser;
    private final IMGiftBean gift;
    private final MessageScene scene;
    private OnResultListener onResultListener;

    private UserSession(Activity activity, IMInputView inputView, ImageView dynamicView, long userId,
                        UserInfo targetUser, IMGiftBean gift, MessageScene scene) {
        this.activity = activity;
        this.userId = userId;
        this.inputView = inputView;
        this.dynamicView = dynamicView;
        this.targetUser = targetUser;
        this.gift = gift;
        this.scene = scene;
    }

    /**
     * A sender for {@code gift} to {@code targetUser}, or null when nothing can be sent: no
     * activity, gift or user, or a balance below the gift's price (then the gem store opens).
     */
    public static UserSession create(Activity activity, IMInputView inputView, ImageView dynamicView, long userId,
                                     UserInfo targetUser, IMGiftBean gift, MessageScene scene) {
        if (activity == null || activity.isFinishing() || gift == null || targetUser == null) {
            return null;
        }
        if (scene != MessageScene.ANCHOR_SEND_GIFT && AppPrefs.getInstance().getUserInfo().getCoin() < gift.getDiamond()) {
            ToastPopupUtils.showError(ToastPopupUtils.CODE_GEMS);
            PayActivity.start(activity);
            return null;
        }
        return new UserSession(activity, inputView, dynamicView, userId, targetUser, gift, scene);
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    /** Sends the gift; without an IM connection the listener hears an error at once. */
    public void send() {
        boolean isError = !IMClientManager.getInstance().isConnected();
        if (!isError) {
            ChatSessionManager.getInstance().sendGift(userId, targetUser, gift, scene, 1);
            if (inputView != null && scene != MessageScene.ANCHOR_SEND_GIFT) {
                inputView.setGiftBalance(AppPrefs.getInstance().getUserInfo().getCoin() - gift.getDiamond());
            }
            playDynamicGift(activity, dynamicView, gift);
        }
        if (onResultListener != null) {
            onResultListener.onResult(isError);
        }
    }

    /** Shows the gift's picture over the chat for a moment. */
    public static void playDynamicGift(Activity activity, ImageView view, IMGiftBean gift) {
        if (view == null || gift == null || activity == null || activity.isFinishing()) {
            return;
        }
        Glide.with(activity).load(gift.getImage()).into(view);
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1f);
        view.animate().alpha(0f).setStartDelay(1500).setDuration(500)
                .withEndAction(() -> view.setVisibility(View.GONE)).start();
    }

    /** The result of one send; {@code isError} is true when the gift did not go out. */
    public interface OnResultListener {
        void onResult(boolean isError);
    }
}
