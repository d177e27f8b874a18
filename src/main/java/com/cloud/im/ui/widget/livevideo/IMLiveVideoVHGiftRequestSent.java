/*
 * Holder for a sent gift request. It works like the received holder but has one clickable area and
 * no send button. On bind it loads the gift image from a MsgGiftRequestEntity with Glide, or
 * clears the image, then posts playRunnable to start the scale sequence 100 ms later. The sequence
 * grows the image from 0 to full, shrinks it to 0.8 and restores it to full, with each step
 * started when the previous one ends. release, called on recycle, removes the pending start and
 * stops the running animation.
 */
package com.cloud.im.ui.widget.livevideo;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgExtensionData;
import com.cloud.im.message.entity.MsgGiftRequestEntity;
import com.cloud.im.ui.R;

public class IMLiveVideoVHGiftRequestSent extends IMLiveVideoVHBase {
    public ViewGroup giftlayout;
    public ImageView image;

    public IMLiveVideoVHGiftRequestSent(@NonNull View itemView, @NonNull IMLiveVideoAdapter adapter) {
        super(itemView, adapter);

        giftlayout = this.contentLayout.findViewById(R.id.im_gift_layout);
        image = this.contentLayout.findViewById(R.id.im_msg_image);

    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_live_video_item_gift_request_sent;
    }


    /**
     * Created on the first play and kept for later binds.
     */
    private ScaleAnimation animation;

    /**
     * One final instance is both posted and removed, so removeCallbacks matches whatever bindView
     * last posted.
     */
    private final Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            playAnim();
        }
    };

    private void cancelAnim() {

        if (animation != null) {
            animation.cancel();
        }

        if (image != null) {
            image.removeCallbacks(playRunnable);
            image.clearAnimation();
        }

    }

    private void playAnim() {

        if (animation == null) {
            // Scales from 0 to 1 on both axes around the image's centre over 250 ms.
            animation = new ScaleAnimation(0.0f, 1.0f, 0f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(250);
            animation.setRepeatCount(0);
            animation.setRepeatMode(0);
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Each end of the grow step builds new shrink and restore steps rather than
                    // reusing them.
                    ScaleAnimation shrinkAnimation = new ScaleAnimation(1.0f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    shrinkAnimation.setDuration(150);
                    shrinkAnimation.setRepeatCount(0);
                    shrinkAnimation.setRepeatMode(0);
                    shrinkAnimation.setFillAfter(true);
                    shrinkAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Goes from 80% back to 100% in 150 ms; fillAfter keeps the final full
                            // size.
                            ScaleAnimation restoreAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            restoreAnimation.setDuration(150);
                            restoreAnimation.setRepeatCount(0);
                            restoreAnimation.setRepeatMode(0);
                            restoreAnimation.setFillAfter(true);
                            image.startAnimation(restoreAnimation);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    image.startAnimation(shrinkAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        image.startAnimation(animation);
    }

    @Override
    public void bindView(IMMessage messageEntity, int position) {
        super.bindView(messageEntity, position);

        MsgExtensionData msgExtension = messageEntity.extensionData;
        // A null or different extension clears the image, so a reused holder shows no leftover
        // gift.
        if (msgExtension instanceof MsgGiftRequestEntity) {
            MsgGiftRequestEntity msgGiftRequestEntity = (MsgGiftRequestEntity) msgExtension;
            Glide.with(image.getContext()).load(msgGiftRequestEntity.image).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()).into(image);
        } else {
            Glide.with(image.getContext()).clear(image);
        }
        // Removing the previous post first means a rebind within 100 ms starts the animation only
        // once.
        image.removeCallbacks(playRunnable);
        image.postDelayed(playRunnable, 100);

        // Only the gift layout gets its own action; other taps on the row report the base item
        // action.
        registerItemAction(giftlayout, "ACTION_CLICK_GIFT_REQUEST", messageEntity, position);

    }

    @Override
    public void release() {
        super.release();
        cancelAnim();
    }
}
