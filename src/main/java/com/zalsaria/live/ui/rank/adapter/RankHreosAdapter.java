/*
 * Binds ranking entries into list rows in the same way as RankAdapter, with diamond icons beside
 * the score. The panel choice for user types 5 and 1 is the reverse of RankAdapter's. The adapter
 * creates holders from the row binding and hands each item to its holder, which fills the views
 * and wires the video and greeting buttons. A video tap posts a call event on the EventBus. A
 * greeting tap either opens the chat or sends a greeting, posts a RankEntry and runs a scale
 * animation that blocks further taps until it ends.
 */
package com.zalsaria.live.ui.rank.adapter;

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
import com.zalsaria.live.utils.EventTracker;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.RankListItemBinding;
import com.zalsaria.live.firebase.FirebaseTracker;
import com.zalsaria.live.ui.event.IMCallEvent;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.ui.message.ImChatConverter;
import com.zalsaria.live.ui.rank.entity.RankEntry;
import com.zalsaria.live.ui.rank.model.RankData;

import org.greenrobot.eventbus.EventBus;

public class RankHreosAdapter extends BaseQuickAdapter<RankData.RankItem, RankHreosAdapter.RankHreosViewHolder> {

    public RankHreosAdapter() {
        // Passes null instead of an initial item list to the base adapter.
        super(null);
    }

    @Override
    public RankHreosViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The view is not attached to the parent here; RecyclerView adds it when it places the
        // holder.
        return new RankHreosViewHolder(RankListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(RankHreosViewHolder holder, RankData.RankItem item) {
        // The holder does all field binding and listener wiring.
        holder.convert(item);
    }

    class RankHreosViewHolder extends BaseQuickViewHolder<RankData.RankItem, RankListItemBinding> {
        public RankHreosViewHolder(RankListItemBinding binding) {
            super(binding);
        }

        @Override
        public void convert(RankData.RankItem item) {
            super.convert(item);
            // Caches the decoded avatar on disk and shows the placeholder until the new image
            // arrives in a recycled row.
            Glide.with(mBinding.imgHead)
                    .load(item.getHeadPic())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.image_placeholder))
                    .into(mBinding.imgHead);
            // Empty-string concatenation converts the numbers to text before they reach setText.
            mBinding.tvRankNum.setText(item.getRank() + "");
            mBinding.tvName.setText(item.getUserName());
            // Shown after the name with a leading comma, so an age of 30 reads ", 30".
            mBinding.tvAge.setText(", " + item.getAge());
            mBinding.tvMoney.setText(item.getScore() + "");
            mBinding.tvCoinItem.setText(item.getScore() + "");
            // Both coin icons get the diamond drawable.
            mBinding.imgCoinType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_price_diamond));
            mBinding.imgCoinIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_price_diamond));
            // Types 5 and 3 show rlSiHi and llMoney, and type 1 shows only rlMoney. Other types
            // set nothing, so a reused row keeps earlier visibility.
            if (AppPrefs.getInstance().getUserInfo().getUserType() == 5) {
                mBinding.rlSiHi.setVisibility(View.VISIBLE);
                mBinding.rlMoney.setVisibility(View.GONE);
                mBinding.llMoney.setVisibility(View.VISIBLE);
            } else if (AppPrefs.getInstance().getUserInfo().getUserType() == 3) {
                mBinding.rlSiHi.setVisibility(View.VISIBLE);
                mBinding.rlMoney.setVisibility(View.GONE);
                mBinding.llMoney.setVisibility(View.VISIBLE);
            } else if (AppPrefs.getInstance().getUserInfo().getUserType() != 5
                    && AppPrefs.getInstance().getUserInfo().getUserType() != 3
                    && AppPrefs.getInstance().getUserInfo().getUserType() == 1) {
                mBinding.rlSiHi.setVisibility(View.GONE);
                mBinding.rlMoney.setVisibility(View.VISIBLE);
                mBinding.llMoney.setVisibility(View.GONE);
            }

            // Rebound on each convert, so the lambda's captured item always matches the row's
            // current data.
            mBinding.imgVideo.setOnClickListener(v -> {
                FirebaseTracker.getInstance().logEvent("call_video");
                EventTracker.getInstance().trackEvent("t_user_behavior", "e_call_video", 1012, item.getUserId());
                EventBus.getDefault().post(new IMCallEvent(item.getUserId(), 2, ImChatConverter.fromRankUser(item)));
            });

            // Captured by the lambda below, so the button behaves per the item's state at bind
            // time.
            boolean say_hi = item.getIsSayHi() == 1;
            if (say_hi) {
                //已经打过招呼
                mBinding.imgHi.setImageResource(R.drawable.sayhireal);
            } else {
                mBinding.imgHi.setImageResource(R.drawable.sayhi);
            }

            mBinding.imgHi.setOnClickListener(v -> handleHiClick(say_hi, item, v));
        }

        /**
         * Per-holder guard set by the animation's start and end callbacks; while true, greeting
         * taps are ignored.
         */
        private boolean animating;

        private void handleHiClick(boolean say_hi, RankData.RankItem item, View v) {
            if (animating) {
                return;
            }
            if (say_hi) {
                // Opens the chat with this user using the application context.
                IMChatActivity.start(SocialApplication.getContext(), item.getUserId(), ImChatConverter.fromRankUser(item));
            } else {
                ChatSessionManager.getInstance().sendSayHi(item.getUserId(), ImChatConverter.fromRankUser(item));
                EventTracker.getInstance().trackEvent("t_user_behavior", "e_say_hi", 1012, item.getUserId());
                // getAdapterPosition may be RecyclerView.NO_POSITION (-1) if the row is detached
                // or not yet laid out.
                EventBus.getDefault().post(new RankEntry(getAdapterPosition(), item.getUserId(), ImChatConverter.fromRankUser(item)));
                FirebaseTracker.getInstance().logEvent("sayhi");
                // The start callback sets animating, so repeat taps are dropped until the end
                // callback clears it.
                hiAnim();
            }

        }

        private void hiAnim() {
            // Four keyframes give three equal thirds of the fraction, so the value is 0 at 1/3 and
            // 1.3 at 2/3; over 700 ms the icon shrinks, overshoots and settles.
            ValueAnimator animator = ValueAnimator.ofFloat(1, 0, 1.3f, 1f);
            keepAnimation(animator, mBinding.imgHi);
            animator.addUpdateListener(animation -> onHiAnimationUpdate(animation));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Also reached after a cancel, since ValueAnimator calls onAnimationEnd then
                    // too.
                    animating = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    animating = true;
                }
            });
            animator.setDuration(700);
            animator.start();
        }

        private void onHiAnimationUpdate(ValueAnimator animation) {
            // The boxed Float from ofFloat is unboxed, and the same factor goes to both axes so
            // the icon scales evenly.
            float scale = (float) animation.getAnimatedValue();
            mBinding.imgHi.setScaleX(scale);
            mBinding.imgHi.setScaleY(scale);

            // The icon switches to the sent image once it has shrunk to 0, so the swap is not
            // seen.
            if (animation.getAnimatedFraction() >= 1f / 3) {
                // Reapplied on every frame past the threshold; setting the same image again has no
                // visible effect.
                mBinding.imgHi.setImageResource(R.drawable.sayhireal);
            }
        }
    }
}
