/*
 * Holder for received gift requests. After the base receive binding, it loads the requested gift's
 * image from a MsgGiftRequestEntity and schedules the same three-stage pop animation 100 ms later.
 * That animation scales from 0 to 1 in 250 ms, to 0.8 in 150 ms, and back to 1 in 150 ms. The
 * content area and the send button each report their own action. A rebind or release cancels the
 * pending start held in pendingAnim, and status updates are ignored.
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
import com.cloud.im.message.entity.MsgGiftRequestEntity;
import com.cloud.im.ui.R;
import com.opensource.svgaplayer.SVGAImageView;

public class IMMessageVHGiftRequestRecv extends IMMessageVHBaseRecv {

    public ViewGroup giftContent;
    public TextView send;
    public ImageView image;
    public SVGAImageView svg;
    /**
     * Built on the first play and reused on every later run; its listener starts the second stage.
     */
    private ScaleAnimation animation;
    /**
     * Stays null until the first bind, which is why each removal below is guarded.
     */
    private Runnable pendingAnim;

    public IMMessageVHGiftRequestRecv(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        giftContent = (ViewGroup) contentLayoutRecv.findViewById(R.id.im_gift_content);
        send = (TextView) contentLayoutRecv.findViewById(R.id.im_gift_send);
        image = (ImageView) contentLayoutRecv.findViewById(R.id.im_msg_image);
        svg = contentLayoutRecv.findViewById(R.id.im_msg_svg);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_gift_request_recv;
    }

    @Override
    protected int baseContentResourceId() {
        // Shares the gift base layout, which must contain the ids that the receive base
        // constructor looks up.
        return R.layout.im_message_item_gift_base_recv;
    }

    @Override
    public void bindView(IMMessage msg, int position, UserInfo userBase) {
        super.bindView(msg, position, userBase);
        // Any other extension type clears the image, so a recycled holder never shows a stale
        // gift.
        if (msg.extensionData instanceof MsgGiftRequestEntity) {
            MsgGiftRequestEntity giftEntity = (MsgGiftRequestEntity) msg.extensionData;
            Glide.with(image.getContext()).load(giftEntity.image).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()).into(image);
        } else {
            Glide.with(image.getContext()).clear(image);
        }
        // Drops an earlier bind's pending start, so only the latest bind animates.
        if (pendingAnim != null) {
            image.removeCallbacks(pendingAnim);
        }
        pendingAnim = new Runnable() {
            @Override
            public void run() {
                playAnim();
            }
        };
        // The animation begins 100 ms after the bind.
        image.postDelayed(pendingAnim, 100l);
        registerItemAction(giftContent, "ACTION_CLICK_GIFT_REQUEST", msg, position);
        // The send button reports its own action, separate from the content area's
        // ACTION_CLICK_GIFT_REQUEST.
        registerItemAction(send, "ACTION_CLICK_GIFT_REQUEST_SEND", msg, position);
    }

    @Override
    public void release() {
        super.release();
        // Stops the SVGA view and then cancels the scale animation and any pending start.
        svg.stopAnimation();
        cancelAnim();
    }

    @Override
    public void updateStatus(IMMessage msg) {
    }

    /**
     * Cancels the first stage, removes a pending start when one exists, and clears the image's
     * running animation.
     */
    private void cancelAnim() {
        if (animation != null) {
            animation.cancel();
        }
        if (image != null) {
            if (pendingAnim != null) {
                image.removeCallbacks(pendingAnim);
            }
            image.clearAnimation();
        }
    }

    /**
     * Each run replays the shared first stage; the two shorter stages are created anew inside its
     * end listener.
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
                    // The second stage shrinks the image to 0.8 about its center once the first
                    // stage ends.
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
                            // The third stage scales the image from 0.8 back to full size, and
                            // fillAfter keeps it there.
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
