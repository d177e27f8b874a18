/*
 * Shows an incoming gift message as a banner carried by a CustomToast. The banner slides in from
 * the side, stays about three seconds, then slides out. showGiftMessage builds a new view on the
 * application context, sizes its inner layout, binds the message, shows the toast for 3500 ms and
 * starts playEntrance. Two static fields remember the latest toast and its view so dismissCurrent
 * can cancel it from anywhere. resetState clears them when this view's slide-out ends, unless a
 * newer banner has already replaced them.
 */
package com.zalsaria.live.ui.message.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.IMSApplication;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgGiftEntity;
import com.cloud.im.ui.image.AvatarTransform;
import com.cloud.im.util.SystemInfoUtils;
import com.zalsaria.live.R;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.widget.toast.CustomToast;

import java.util.Locale;

public class GlobalGiftView extends FrameLayout {
    /**
     * The latest toast shown, or null once its banner has finished sliding out.
     */
    private static CustomToast currentToast;
    /**
     * The banner that currentToast shows. CustomToast is a singleton, so banners are told apart by
     * their view, not by the toast object.
     */
    private static GlobalGiftView currentView;
    private ImageView avatarView;
    private ImageView userAvatarView;
    private TextView nickView;
    private TextView infoView;
    private ImageView giftImageView;
    private TextView countView;
    private ObjectAnimator slideOutAnimator;
    private ObjectAnimator slideInAnimator;
    /**
     * Points at this FrameLayout itself, not the inflated child with id rootLayout. Its width sets
     * how far both slides travel.
     */
    private ViewGroup rootLayout;
    /**
     * Starts at 1 and is replaced by the entity's num in setData.
     */
    private int count = 1;

    public GlobalGiftView(@NonNull Context context) {
        super(context);
        initViews();
    }

    /**
     * Runs when slide-out ends. It stops both animators and drops the static toast reference if it
     * still belongs to this banner, so a later dismissCurrent() does nothing.
     */
    private void resetState() {
        if (slideInAnimator != null) {
            slideInAnimator.cancel();
        }
        if (slideOutAnimator != null) {
            slideOutAnimator.cancel();
        }

        if (giftImageView != null) {
            giftImageView.clearAnimation();
        }
        clearAnimation();
        // For example, if banner A is still sliding out when banner B is shown, currentView is B,
        // so A's end leaves B's references intact.
        if (currentView == this) {
            currentToast = null;
            currentView = null;
        }
    }


    /**
     * Cancels the toast but leaves the static fields alone, since only resetState clears them.
     * Does nothing if no banner has been shown or the last one already slid out.
     */
    public static void dismissCurrent() {
        if (currentToast != null) {
            currentToast.cancel();
        }
    }

    private void initViews() {
        rootLayout = this;
        // Inflated with a null parent, then added with full width and wrapped height. The params
        // given here set the child's size within this FrameLayout.
        View view = View.inflate(getContext(), R.layout.im_gift_global_view, null);
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        avatarView = view.findViewById(R.id.avatarView);
        userAvatarView = view.findViewById(R.id.userAvater);
        nickView = view.findViewById(R.id.nickView);
        infoView = view.findViewById(R.id.infoView);
        giftImageView = view.findViewById(R.id.iv_gift);
        countView = view.findViewById(R.id.countView);

    }

    private void autoDismiss() {
        startSlideOut();
    }


    private void startSlideIn() {
        // Posting defers reading rootLayout.getWidth() until the queued runnable runs, instead of
        // reading it at call time on a freshly built view.
        post(new Runnable() {
            @Override
            public void run() {
                slideInAnimator = ObjectAnimator.ofFloat(GlobalGiftView.this, "translationX",
                        SystemInfoUtils.isRtl() ? -rootLayout.getWidth() : rootLayout.getWidth(), 0);
                slideInAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }
                });
                slideInAnimator.setDuration(500);
                slideInAnimator.start();
            }
        });
    }

    private void startSlideOut() {
        slideOutAnimator = ObjectAnimator.ofFloat(this, "translationX", 0,
                SystemInfoUtils.isRtl() ? rootLayout.getWidth() : -rootLayout.getWidth());
        slideOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                resetState();
            }
        });
        slideOutAnimator.setDuration(500);
        slideOutAnimator.start();
    }

    public static void showGiftMessage(IMMessage imMessage) {
        Context context = IMSApplication.getInstance().getApplicationContext();

        GlobalGiftView giftView = new GlobalGiftView(context);
        // The casts need the view with id rootLayout to be a ConstraintLayout whose layout params
        // are ConstraintLayout.LayoutParams.
        ConstraintLayout constraintLayout = (ConstraintLayout) giftView.findViewById(R.id.rootLayout);

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) constraintLayout.getLayoutParams();
        // Screen width less 20 dp. If the screen is 1080 px and dpToPx(20) returns 60, the banner
        // is 1020 px wide and dpToPx(70) tall.
        int width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(20);
        int height = ScreenUtils.dpToPx(70);
        lp.width = width;
        lp.height = height;
        constraintLayout.setLayoutParams(lp);
        giftView.setData(imMessage);
        giftView.setTranslationX(SystemInfoUtils.isRtl() ? -giftView.getWidth() : giftView.getWidth());
        // The 3500 ms toast time matches playEntrance: a 3000 ms delay plus the 500 ms slide-out.
        currentToast = CustomToast.getInstance().showView(giftView, 3500L);
        // Recorded after showView, so when an older banner's slide-out ends later, resetState sees
        // a different view and keeps these.
        currentView = giftView;
        currentToast.show();
        giftView.playEntrance();
    }

    private void setCount(int count) {
        // Locale.ENGLISH keeps ASCII digits in every locale, e.g. count 5 gives "X 5".
        String text = String.format(Locale.ENGLISH, "X %d", count);
        countView.setText(text);
    }

    private void setData(IMMessage imMessage) {
        // A null message, or one whose extension is not a MsgGiftEntity, leaves the inflated
        // layout's defaults and count at 1.
        if (imMessage == null || !(imMessage.extensionData instanceof MsgGiftEntity)) {
            return;
        }
        MsgGiftEntity entity = (MsgGiftEntity) imMessage.extensionData;
        // Avatars use DiskCacheStrategy.RESOURCE, which caches the transformed result. The gift
        // image uses ALL, which caches both the source and the result.
        Glide.with(avatarView.getContext()).load(imMessage.avater).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.im_default_head).transform(new AvatarTransform(avatarView.getContext()))).into(avatarView);
        // Without userInfo, an empty string is loaded here and the second nickname below is blank.
        Glide.with(userAvatarView.getContext()).load(entity.userInfo != null ? entity.userInfo.getAvatar() : "").apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.im_default_head).transform(new AvatarTransform(userAvatarView.getContext()))).into(userAvatarView);
        nickView.setText(imMessage.fromNick);
        infoView.setText(entity.userInfo != null ? entity.userInfo.getNickname() : "");
        Glide.with(giftImageView.getContext()).load(entity.image).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()).into(giftImageView);
        count = entity.num;
        setCount(count);


    }

    /**
     * Timeline: the slide-in runs from 0 to 500 ms. At 3000 ms, autoDismiss starts the 500 ms
     * slide-out, which ends near the toast's 3500 ms limit and then calls resetState.
     */
    public void playEntrance() {
        startSlideIn();
        postDelayed(() -> autoDismiss(), 3000);
    }
}
