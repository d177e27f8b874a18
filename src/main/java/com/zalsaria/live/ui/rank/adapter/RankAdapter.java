/*
 * Binds ranking entries into list rows showing avatar, rank, name, age and score, and handles two
 * buttons on each row. The adapter only creates holders from the row binding and hands each item
 * to its holder. The holder fills the views, picks which panels show from the signed-in user's
 * type, and wires the buttons. The video button posts a call event on the EventBus. The greeting
 * button either opens the chat screen, or sends a greeting, posts a RankEntry with the row
 * position and runs a scale animation during which further taps are ignored.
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

public class RankAdapter extends BaseQuickAdapter<RankData.RankItem, RankAdapter.RankViewHolder> {

    public RankAdapter() {
        // Passes null instead of an initial item list to the base adapter.
        super(null);
    }

    @Override
    public RankViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, because RecyclerView adds the row view itself.
        return new RankViewHolder(RankListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(RankViewHolder holder, RankData.RankItem item) {
        // All binding work is delegated to the holder, which owns the view binding.
        holder.convert(item);
    }

    class RankViewHolder extends BaseQuickViewHolder<RankData.RankItem, RankListItemBinding> {
        public RankViewHolder(RankListItemBinding binding) {
            super(binding);
        }

        @Override
        public void convert(RankData.RankItem item) {
            super.convert(item);
            // The RESOURCE disk strategy caches the decoded image, and the placeholder shows until
            // the load finishes, so a recycled row does not keep showing the previous avatar.
            Glide.with(mBinding.imgHead)
                    .load(item.getHeadPic())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.image_placeholder))
                    .into(mBinding.imgHead);
            // Appending an empty string turns the number into text for setText; the score below is
            // converted the same way.
            mBinding.tvRankNum.setText(item.getRank() + "");
            mBinding.tvName.setText(item.getUserName());
            // The leading comma makes the age read as a suffix of the name, so an age of 25 shows
            // as ", 25".
            mBinding.tvAge.setText(", " + item.getAge());
            mBinding.tvMoney.setText(item.getScore() + "");
            mBinding.tvCoinItem.setText(item.getScore() + "");
            // Both coin icons use the same drawable here; the score appears in both money areas.
            mBinding.imgCoinType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.video_iconcall_bt1));
            mBinding.imgCoinIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.video_iconcall_bt1));
            // Type 5 shows only rlMoney; types 3 and 1 show rlSiHi and llMoney. For any other type
            // no visibility is set, so a recycled row keeps whatever the layout or an earlier bind
            // left.
            if (AppPrefs.getInstance().getUserInfo().getUserType() == 5) {
                mBinding.rlSiHi.setVisibility(View.GONE);
                mBinding.rlMoney.setVisibility(View.VISIBLE);
                mBinding.llMoney.setVisibility(View.GONE);
            } else if (AppPrefs.getInstance().getUserInfo().getUserType() == 3) {
                mBinding.rlSiHi.setVisibility(View.VISIBLE);
                mBinding.rlMoney.setVisibility(View.GONE);
                mBinding.llMoney.setVisibility(View.VISIBLE);
            } else if (AppPrefs.getInstance().getUserInfo().getUserType() != 5
                    && AppPrefs.getInstance().getUserInfo().getUserType() != 3
                    && AppPrefs.getInstance().getUserInfo().getUserType() == 1) {
                mBinding.rlSiHi.setVisibility(View.VISIBLE);
                mBinding.rlMoney.setVisibility(View.GONE);
                mBinding.llMoney.setVisibility(View.VISIBLE);
            }

            // The listener is replaced on every bind, so a recycled row always acts on the user it
            // currently shows. The event carries the user id, the value 2 and the converted user.
            mBinding.imgVideo.setOnClickListener(v -> {
                FirebaseTracker.getInstance().logEvent("call_video");
                EventTracker.getInstance().trackEvent("t_user_behavior", "e_call_video", 1012, item.getUserId());
                EventBus.getDefault().post(new IMCallEvent(item.getUserId(), 2, ImChatConverter.fromRankUser(item)));
            });

            // Read once at bind time and captured by the click lambda below, so a tap acts on the
            // state from the last bind.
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
         * Belongs to the holder, not the item: it is true from the animation's start callback
         * until its end callback, and handleHiClick drops taps while it is set.
         */
        private boolean animating;

        private void handleHiClick(boolean say_hi, RankData.RankItem item, View v) {
            if (animating) {
                return;
            }
            if (say_hi) {
                // Opens the chat with this user using the application context rather than the
                // row's context.
                IMChatActivity.start(SocialApplication.getContext(), item.getUserId(), ImChatConverter.fromRankUser(item));
            } else {
                EventTracker.getInstance().trackEvent("t_user_behavior", "e_say_hi", 1012, item.getUserId());
                ChatSessionManager.getInstance().sendSayHi(item.getUserId(), ImChatConverter.fromRankUser(item));
                FirebaseTracker.getInstance().logEvent("sayhi");
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row is not
                // currently laid out, so receivers can see -1.
                EventBus.getDefault().post(new RankEntry(getAdapterPosition(), item.getUserId(), ImChatConverter.fromRankUser(item)));
                // Runs after sending; once its start callback sets animating, repeat taps return
                // early until it ends.
                hiAnim();
            }

        }

        private void hiAnim() {
            // Keyframes 1 → 0 → 1.3 → 1 over 700 ms: the icon shrinks away, overshoots to 130 %
            // and settles at normal size.
            ValueAnimator animator = ValueAnimator.ofFloat(1, 0, 1.3f, 1f);
            keepAnimation(animator, mBinding.imgHi);
            animator.addUpdateListener(animation -> onHiAnimationUpdate(animation));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // ValueAnimator also calls onAnimationEnd after a cancel, so taps are accepted
                    // again in either case.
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
            // ofFloat yields a boxed Float. Applying it to both axes keeps the icon's proportions
            // while it scales.
            float scale = (float) animation.getAnimatedValue();
            mBinding.imgHi.setScaleX(scale);
            mBinding.imgHi.setScaleY(scale);

            // The icon switches to the sent image once it has shrunk to 0 (the first of three
            // evenly spaced keyframe intervals), so the swap is not seen.
            if (animation.getAnimatedFraction() >= 1f / 3) {
                // This runs on every frame past the threshold, not just once, and always sets the
                // same image.
                mBinding.imgHi.setImageResource(R.drawable.sayhireal);
            }
        }
    }
}
