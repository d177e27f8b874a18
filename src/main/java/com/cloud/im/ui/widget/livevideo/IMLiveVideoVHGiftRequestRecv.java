/*
 * Holder for a received gift request. On bind it loads the gift image from the message's
 * MsgGiftRequestEntity with Glide, then after 100 ms plays a three-step scale on the image: grow
 * from 0 to full in 250 ms, shrink to 0.8 in 150 ms and return to full in 150 ms. Each step is
 * started from the previous step's end callback. The gift area and the send button each get their
 * own action. pendingAnim holds the latest posted start so a rebind or release can remove it, and
 * release also stops any running step.
 */
package com.cloud.im.ui.widget.livevideo;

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
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgExtensionData;
import com.cloud.im.message.entity.MsgGiftRequestEntity;
import com.cloud.im.ui.R;

public class IMLiveVideoVHGiftRequestRecv extends IMLiveVideoVHBase {
    public ViewGroup giftContent;
    public TextView send;
    public ImageView image;

    public IMLiveVideoVHGiftRequestRecv(@NonNull View itemView, @NonNull IMLiveVideoAdapter adapter) {
        super(itemView, adapter);

        // These ids are looked up in the content layout that the base constructor inflated from
        // contentResourceId.
        giftContent = this.contentLayout.findViewById(R.id.im_gift_content);
        send = this.contentLayout.findViewById(R.id.im_gift_send);
        image = this.contentLayout.findViewById(R.id.im_msg_image);

    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_live_video_item_gift_request_recv;
    }


    /**
     * Built on the first play and reused afterwards, along with its listener chain.
     */
    private ScaleAnimation animation;

    /**
     * The delayed start posted by the latest bind, if any.
     */
    private Runnable pendingAnim;

    /**
     * Cancels the grow step, removes a start still waiting to run and clears whatever step is on
     * the image, so a recycled holder does not go on animating the previous message.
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

    private void playAnim() {

        if (animation == null) {
            // Grows from 0 to full size around the centre. The pivots are RELATIVE_TO_SELF, so
            // 0.5f is the view's midpoint.
            animation = new ScaleAnimation(0.0f, 1.0f, 0f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // fillAfter keeps each step's end scale on the image between steps; the whole sequence
            // runs 250 + 150 + 150 = 550 ms after the 100 ms delay.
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
                    // New shrink and restore steps are created at every end of the grow step; only
                    // the grow step is reused. This one shrinks from full size to 80% around the
                    // centre.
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
                            ScaleAnimation restoreAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            restoreAnimation.setDuration(150);
                            restoreAnimation.setRepeatCount(0);
                            restoreAnimation.setRepeatMode(0);
                            restoreAnimation.setFillAfter(true);
                            // Ends at scale 1.0 with fillAfter, so the image stays at full size.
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
        // Any other extension, including null, clears the image so a reused holder does not show
        // the previous message's gift.
        if (msgExtension instanceof MsgGiftRequestEntity) {
            MsgGiftRequestEntity msgGiftRequestEntity = (MsgGiftRequestEntity) msgExtension;
            Glide.with(image.getContext()).load(msgGiftRequestEntity.image).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()).into(image);
        } else {
            Glide.with(image.getContext()).clear(image);
        }
        // Removes the start posted by the previous bind first, so quick rebinds do not stack
        // starts.
        image.removeCallbacks(pendingAnim);
        pendingAnim = new Runnable() {
            @Override
            public void run() {
                playAnim();
            }
        };
        // A fresh Runnable is stored in pendingAnim so cancelAnim removes exactly this post.
        image.postDelayed(pendingAnim, 100);

        // These run after super.bindView, so taps on the gift area and the send button report
        // their own actions, while taps elsewhere on the row report the item action.
        registerItemAction(giftContent, "ACTION_CLICK_GIFT_REQUEST", messageEntity, position);
        registerItemAction(send, "ACTION_CLICK_GIFT_REQUEST_SEND", messageEntity, position);

    }

    @Override
    public void release() {
        super.release();
        // Called from the adapter's onViewRecycled.
        cancelAnim();
    }
}
