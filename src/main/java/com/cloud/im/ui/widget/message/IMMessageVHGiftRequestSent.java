/*
 * Renders a sent gift-request message. bindView loads the gift picture from a
 * MsgGiftRequestEntity, posts a delayed pop-in animation on the image and registers the gift area
 * for clicks. The pop-in is a chain of three scale stages: 0 to 1 in 250 ms, then 1 to 0.8 in 150
 * ms, then back to 1 in 150 ms. Each stage is started from the end listener of the one before it.
 * The fields animation and pendingAnim are shared by bindView, playAnim and cancelAnim, and
 * release stops the SVGA view and calls cancelAnim so nothing keeps playing on a recycled holder.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgExtensionData;
import com.cloud.im.message.entity.MsgGiftRequestEntity;
import com.cloud.im.ui.R;
import com.opensource.svgaplayer.SVGAImageView;

public class IMMessageVHGiftRequestSent extends IMMessageVHBaseSent
{
    public ViewGroup giftlayout;
    public ImageView image;
    /**
     * Only stopped on release; the code shown here does nothing else with it.
     */
    public SVGAImageView svg;

    /**
     * First pop-in stage, built on the first playAnim and then reused for every later play on this
     * holder.
     */
    private ScaleAnimation animation;
    /**
     * The delayed start most recently posted on image by bindView, kept so that a rebind or
     * cancelAnim can remove it before it fires.
     */
    private Runnable pendingAnim;

    public IMMessageVHGiftRequestSent(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        giftlayout = contentLayoutSent.findViewById(R.id.im_gift_layout);
        image = contentLayoutSent.findViewById(R.id.im_msg_image);
        svg = contentLayoutSent.findViewById(R.id.im_msg_svg);
    }

    /**
     * Halts the pop-in at any point: it cancels the first stage, drops a start still waiting on
     * image, and clears whichever stage is attached to the view.
     */
    private void cancelAnim()
    {
        if(animation != null) {
            animation.cancel();
        }

        if(image != null) {
            image.removeCallbacks(pendingAnim);
            image.clearAnimation();
        }
    }

    private void playAnim()
    {
        if(animation == null) {
            // Grows from zero to full size around the view's own centre (pivots at 0.5 of its
            // width and height), and fillAfter holds the final scale instead of snapping back.
            animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(250);
            animation.setRepeatCount(0);
            animation.setRepeatMode(0);
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                // Chains the shrink stage, so an uninterrupted pop-in lasts 250 + 150 + 150 = 550
                // ms and ends at scale 1.
                @Override
                public void onAnimationEnd(Animation animation) {
                    // 缩放动画
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(150);
                    scaleAnimation.setRepeatCount(0);
                    scaleAnimation.setRepeatMode(0);
                    scaleAnimation.setFillAfter(true);
                    scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // 还原缩放动画
                            ScaleAnimation scaleAnimation2 = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            scaleAnimation2.setDuration(150);
                            scaleAnimation2.setRepeatCount(0);
                            scaleAnimation2.setRepeatMode(0);
                            scaleAnimation2.setFillAfter(true);
                            // The third stage also fills after, so the image rests at full size
                            // once the chain ends.
                            image.startAnimation(scaleAnimation2);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    image.startAnimation(scaleAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        // startAnimation restarts the shared first stage from its beginning even if it has played
        // before.
        image.startAnimation(animation);
    }

    @Override
    public void bindView(IMMessage msg, int position, UserInfo userInfo) {
        super.bindView(msg, position, userInfo);

        MsgExtensionData data = msg.extensionData;
        if(data instanceof MsgGiftRequestEntity) {
            MsgGiftRequestEntity entity = (MsgGiftRequestEntity) data;
            // fitCenter keeps the whole gift picture inside the view, and DiskCacheStrategy.ALL
            // caches both the source and the transformed result.
            Glide.with(image.getContext()).load(entity.image).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()).into(image);
        } else {
            // Clearing cancels any earlier Glide request on this recycled view, so a previous
            // row's gift picture doesn't appear under a message without gift data.
            Glide.with(image.getContext()).clear(image);
        }

        // Starts the pop-in 100 ms after binding, replacing any run still pending, so a rebind
        // replays the animation once.
        image.removeCallbacks(pendingAnim);
        pendingAnim = new Runnable() {
            @Override
            public void run() {
                playAnim();
            }
        };
        image.postDelayed(pendingAnim, 100);

        registerItemAction(giftlayout, "ACTION_CLICK_GIFT_REQUEST", msg, position);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_gift_request_sent;
    }

    @Override
    public void release()
    {
        // The base release runs first; then the SVGA playback and the pop-in chain are both
        // halted.
        super.release();
        svg.stopAnimation();
        cancelAnim();
    }
}
