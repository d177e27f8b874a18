/*
 * Binds online users to list items and turns taps into chat actions. BaseQuickAdapter calls
 * convert, which hands the item to the holder. The holder fills in the avatar, name and age,
 * status dot, country flag and name, and the proportion badge, then registers the click listeners
 * for that item again. Video and voice taps post an IMCallEvent. The hi button either opens a chat
 * or sends a greeting, posts a SquareClickEvent and plays a shrink-and-bounce animation that
 * blocks further hi taps while it runs.
 */
package com.zalsaria.live.ui.square.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.dispatch.ChatSessionManager;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.ItemSquareBinding;
import com.zalsaria.live.network.bean.OnlineUser.OnlineUserItem;
import com.zalsaria.live.ui.event.IMCallEvent;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.ui.message.ImChatConverter;
import com.zalsaria.live.ui.square.SquareClickEvent;

import org.greenrobot.eventbus.EventBus;

public class SquareAdapter extends BaseQuickAdapter<OnlineUserItem, SquareAdapter.SquareHolder> {
    public SquareAdapter() {
        super(null);
    }

    @Override
    protected void convert(SquareHolder helper, OnlineUserItem item) {
        helper.convert(item);
    }

    @Override
    public SquareHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView attaches the item view itself.
        return new SquareHolder(ItemSquareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class SquareHolder extends BaseQuickViewHolder<OnlineUserItem, ItemSquareBinding> {
        /**
         * Per holder; a rebind to another item cancels the animation, which clears the flag.
         */
        private boolean isHiRunning;

        public SquareHolder(ItemSquareBinding binding) {
            super(binding);
        }

        @Override
        public void convert(OnlineUserItem item) {
            super.convert(item);
            // DiskCacheStrategy.RESOURCE caches the decoded, transformed image rather than the
            // original download.
            Glide.with(mBinding.imgHead).load(item.getAvatar()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(mBinding.imgHead);
            mBinding.tvContent.setText(item.getNickname() + "," + item.getAge());
            // Both branches set the icon, so a recycled holder never keeps the previous user's
            // dot.
            if (item.isOnline()) {
                mBinding.imStatus.setImageResource(R.drawable.ic_dot_green);
            } else {
                mBinding.imStatus.setImageResource(R.drawable.circle_orange);
            }
            Glide.with(mBinding.imgLocation).load(item.getCountryIcon()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(mBinding.imgLocation);
            mBinding.tvLocation.setText(item.getCountry());
            // The badge shows the truncated integer part, so 87.9 displays as 87; zero or negative
            // hides it.
            if (item.getProportion() > 0.0) {
                mBinding.tvProportion.setVisibility(View.VISIBLE);
                mBinding.tvProportion.setText(String.valueOf((int) item.getProportion()));
            } else {
                mBinding.tvProportion.setVisibility(View.GONE);
            }
            // userType 1 marks a broadcaster, which gets the open-chat icon and a direct chat on
            // tap.
            boolean isBroadcaster = item.getUserType() == 1;
            if (isBroadcaster) {
                mBinding.imgHi.setImageResource(R.drawable.ic_openchat_normal);
            } else {
                mBinding.imgHi.setImageResource(R.drawable.ic_hi_normal);
            }
            // Listeners are set again on each bind so they capture the current item, not one from
            // an earlier bind of this recycled holder.
            mBinding.imgHi.setOnClickListener(view -> onHiClick(isBroadcaster, item, view));

            // Video posts call type 2 and voice posts type 1, each with the user converted by
            // ImChatConverter.
            mBinding.imgVideo.setOnClickListener(view -> EventBus.getDefault()
                    .post(new IMCallEvent(item.getUserId(), 2, ImChatConverter.fromOnlineUser(item))));

            mBinding.imgVoice.setOnClickListener(view -> EventBus.getDefault()
                    .post(new IMCallEvent(item.getUserId(), 1, ImChatConverter.fromOnlineUser(item))));
        }

        // Broadcasters open the chat directly; others get a greeting and the button animates.
        private void onHiClick(boolean isBroadcaster, OnlineUserItem item, View view) {
            // While the animation runs, taps do nothing, so only one greeting goes out per
            // animation. getAdapterPosition returns NO_POSITION (-1) if the item has been removed,
            // and that value is posted as is.
            if (isHiRunning) return;
            if (isBroadcaster) {
                IMChatActivity.start(SocialApplication.getContext(), item.getUserId(), ImChatConverter.fromOnlineUser(item));
            } else {
                ChatSessionManager.getInstance().sendSayHi(item.getUserId(), ImChatConverter.fromOnlineUser(item));
                EventBus.getDefault().post(new SquareClickEvent(getAdapterPosition(), item.getUserId(), ImChatConverter.fromOnlineUser(item)));
                hiAnim();
            }
        }

        /**
         * isHiRunning is set in onAnimationStart and cleared in onAnimationEnd, which also fires
         * after a cancel, so the guard is released either way.
         */
        private void hiAnim() {
            // Four values put keyframes at fractions 0, 1/3, 2/3 and 1: the scale falls from 1 to
            // 0, overshoots to 1.3, then settles at 1 over the 700 ms.
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0f, 1.3f, 1.0f);
            keepAnimation(animator, mBinding.imgHi);
            animator.addUpdateListener(this::onHiAnimUpdate);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isHiRunning = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    isHiRunning = true;
                }
            });
            animator.setDuration(700);
            animator.start();
        }

        private void onHiAnimUpdate(ValueAnimator animation) {
            float scale = (float) animation.getAnimatedValue();
            mBinding.imgHi.setScaleX(scale);
            mBinding.imgHi.setScaleY(scale);
            // Swap the icon once the button has fully shrunk.
            if (animation.getAnimatedFraction() >= 1f / 3f) {
                // Fraction 1/3 is the zero-scale keyframe, so the icon is already open-chat when
                // the button grows back; the next bind resets the icon by user type.
                mBinding.imgHi.setImageResource(R.drawable.ic_openchat_normal);
            }
        }
    }
}
