/*
 * Holder for received gift messages. After the base receive binding, it shows the gift image and
 * count from a MsgGiftEntity, then starts a pop animation 100 ms later. The animation scales the
 * image from 0 to 1 over 250 ms, down to 0.8 over 150 ms, and back to 1 over 150 ms. pendingAnim
 * holds the runnable currently posted, so a rebind or release can cancel it. The gift layout
 * replaces the receive base layout, and status updates are ignored.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgGiftEntity;
import com.cloud.im.ui.R;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.Locale;

public class IMMessageVHGiftRecv extends IMMessageVHBaseRecv {

    public ViewGroup giftlayout;
    public ImageView image;
    public SVGAImageView svg;
    public TextView num;
    /**
     * Built lazily on the first play and reused afterwards; its listener chains the other two
     * stages.
     */
    private ScaleAnimation animation;
    private Runnable pendingAnim;

    public IMMessageVHGiftRecv(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        giftlayout = (ViewGroup) contentLayoutRecv.findViewById(R.id.im_gift_layout);
        image = (ImageView) contentLayoutRecv.findViewById(R.id.im_msg_image);
        svg = contentLayoutRecv.findViewById(R.id.im_msg_svg);
        num = (TextView) contentLayoutRecv.findViewById(R.id.im_msg_num);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_gift_recv;
    }

    /**
     * This layout replaces the receive base layout, so it must contain the ids that the
     * IMMessageVHBaseRecv constructor looks up, such as im_msg_content_layout_recv.
     */
    @Override
    protected int baseContentResourceId() {
        return R.layout.im_message_item_gift_base_recv;
    }

    /**
     * Left empty, so the receive holder's read and unread dot is never updated for gifts.
     */
    @Override
    public void updateStatus(IMMessage msg) {
    }

    @Override
    public void bindView(IMMessage msg, int position, UserInfo userBase) {
        super.bindView(msg, position, userBase);
        if (msg.extensionData instanceof MsgGiftEntity) {
            MsgGiftEntity giftEntity = (MsgGiftEntity) msg.extensionData;
            Glide.with(image.getContext()).load(giftEntity.image).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()).into(image);
            // A count of zero or below becomes 1 and is written back to the entity, so later
            // readers see it. For example, num 0 shows "× 1" and num 3 shows "× 3".
            int count = giftEntity.num > 0 ? giftEntity.num : 1;
            giftEntity.num = count;
            // Locale.ENGLISH keeps the digits in ASCII whatever the device locale is.
            num.setText(String.format(Locale.ENGLISH, "× %d", count));
        } else {
            // Clears any image that a recycled holder kept from another message.
            Glide.with(image.getContext()).clear(image);
        }
        // Removes the runnable from an earlier bind, so quick rebinds start only one animation.
        image.removeCallbacks(pendingAnim);
        pendingAnim = new Runnable() {
            @Override
            public void run() {
                playAnim();
            }
        };
        // Waits 100 ms before the pop animation starts.
        image.postDelayed(pendingAnim, 100l);
        registerItemAction(giftlayout, "ACTION_CLICK_GIFT", msg, position);
    }

    @Override
    public void release() {
        super.release();
        // Stops the SVGA view's animation, then cancels the scale stages and any pending start.
        svg.stopAnimation();

        cancelAnim();
    }

    /**
     * Cancels the reused first stage, drops the pending start and clears whatever animation the
     * image is running.
     */
    private void cancelAnim() {
        if (animation != null) {
            animation.cancel();
        }
        if (image != null) {
            image.removeCallbacks(pendingAnim);
            image.clearAnimation();
        }
    }

    /**
     * All three stages keep their end scale through fillAfter, so the image ends at full size
     * after 550 ms in total.
     */
    private void playAnim() {
        if (animation == null) {
            animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(250);//设置动画持续时间
            animation.setRepeatCount(0);//设置重复次数
            animation.setRepeatMode(0);
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The second stage starts only when the first one ends, and is built fresh on
                    // each run.
                    ScaleAnimation animationSmall = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animationSmall.setDuration(150);//设置动画持续时间
                    animationSmall.setRepeatCount(0);//设置重复次数
                    animationSmall.setRepeatMode(0);
                    animationSmall.setFillAfter(true);
                    animationSmall.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The third stage returns the image from 0.8 to its full size.
                            ScaleAnimation animationBack = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            animationBack.setDuration(150);//设置动画持续时间
                            animationBack.setRepeatCount(0);//设置重复次数
                            animationBack.setRepeatMode(0);
                            animationBack.setFillAfter(true);
                            image.startAnimation(animationBack);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    image.startAnimation(animationSmall);
                }
            });
        }
        image.startAnimation(animation);
    }
}
