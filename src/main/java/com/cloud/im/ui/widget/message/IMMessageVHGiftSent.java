/*
 * Renders a sent gift message with its picture and a count. bindView loads the picture from a
 * MsgGiftEntity, shows the count as "× N", posts a delayed pop-in animation and registers the gift
 * area for clicks. The pop-in runs three scale stages on the image in turn: 0 to 1 over 250 ms,
 * then 1 to 0.8 over 150 ms, then 0.8 to 1 over 150 ms. Each stage is started by the previous
 * one's end listener. animation and pendingAnim are shared among bindView, playAnim and
 * cancelAnim, and release stops the SVGA view and cancels the chain.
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
import com.cloud.im.message.entity.MsgExtensionData;
import com.cloud.im.message.entity.MsgGiftEntity;
import com.cloud.im.ui.R;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.Locale;

public class IMMessageVHGiftSent extends IMMessageVHBaseSent
{
    public ViewGroup giftlayout;
    public ImageView image;
    /**
     * Only stopped in release; nothing else in this class touches it.
     */
    public SVGAImageView svg;
    /**
     * Shows the gift count in the form "× N".
     */
    public TextView num;

    /**
     * First pop-in stage, created once on the first playAnim and reused by every later play.
     */
    private ScaleAnimation animation;
    /**
     * Delayed start posted on image by the latest bindView, kept so it can be removed by the next
     * bind or by cancelAnim.
     */
    private Runnable pendingAnim;

    public IMMessageVHGiftSent(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        giftlayout = contentLayoutSent.findViewById(R.id.im_gift_layout);
        image = contentLayoutSent.findViewById(R.id.im_msg_image);
        svg = contentLayoutSent.findViewById(R.id.im_msg_svg);
        num = contentLayoutSent.findViewById(R.id.im_msg_num);
    }

    /**
     * Stops the pop-in whatever stage it has reached: it cancels the first stage, removes a
     * pending start from image, and clears any stage attached to the view.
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
            // Scales from nothing to full size about the view's centre, and fillAfter keeps the
            // end scale on screen.
            animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(250);
            animation.setRepeatCount(0);
            animation.setRepeatMode(0);
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                // Starts the shrink stage once the grow stage ends; uninterrupted, the three
                // stages take 550 ms in total.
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
                            // Filling after leaves the image at its natural size when the chain
                            // completes.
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

        // Restarts the shared first stage from the beginning on every call.
        image.startAnimation(animation);
    }

    @Override
    public void bindView(IMMessage msg, int position, UserInfo userInfo) {
        super.bindView(msg, position, userInfo);

        MsgExtensionData data = msg.extensionData;
        if(data instanceof MsgGiftEntity) {
            MsgGiftEntity entity = (MsgGiftEntity) data;
            // The picture is fitted inside the view, with source and transformed results both
            // cached on disk.
            Glide.with(image.getContext()).load(entity.image).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()).into(image);
            // A count of zero or below is shown as 1 and written back to the entity, so later
            // readers of the entity see the same value. For example, num 0 displays "× 1" and -3
            // also becomes 1.
            int tmpNum = entity.num <= 0 ? 1 : entity.num;
            entity.num = tmpNum;
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
            num.setText(String.format(Locale.ENGLISH, "× %d", tmpNum));
        } else {
            // Clears any earlier load on this reused view so a stale gift picture doesn't remain;
            // the count text is left as it was.
            Glide.with(image.getContext()).clear(image);
        }

        // Starts the pop-in 100 ms after binding, replacing any run still pending.
        image.removeCallbacks(pendingAnim);
        pendingAnim = new Runnable() {
            @Override
            public void run() {
                playAnim();
            }
        };
        image.postDelayed(pendingAnim, 100);

        registerItemAction(giftlayout, "ACTION_CLICK_GIFT", msg, position);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_gift_sent;
    }

    @Override
    public void release()
    {
        // The base release runs first; then the SVGA playback and the pop-in chain are stopped.
        super.release();
        svg.stopAnimation();
        cancelAnim();
    }
}
