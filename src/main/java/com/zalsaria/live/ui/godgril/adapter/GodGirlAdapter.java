/*
 * Binds anchor profiles to list rows and turns taps on each row's hi, video and voice buttons into
 * chats, greetings or call requests. The adapter only inflates the row binding and hands each
 * AnchorItem to its GodGirlHolder. The holder fills in the avatar, name, online state and flag,
 * and rewires all three click listeners on every bind. Calls are not started here: they are posted
 * as IMCallEvent on the default EventBus, and a greeting also posts a SquareClickEvent. A greeting
 * plays a scale animation, and its running flag blocks further hi or chat taps until the animation
 * ends.
 */
package com.zalsaria.live.ui.godgril.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.dispatch.ChatSessionManager;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.ItemGodGirlLayoutBinding;
import com.zalsaria.live.firebase.FirebaseTracker;
import com.zalsaria.live.ui.anchor.model.AnchorItem;
import com.zalsaria.live.ui.event.IMCallEvent;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.ui.message.ImChatConverter;
import com.zalsaria.live.ui.square.SquareClickEvent;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.glide.ImageTransformation;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class GodGirlAdapter extends BaseQuickAdapter<AnchorItem, GodGirlAdapter.GodGirlHolder> {
    public GodGirlAdapter() {
        // Passes null as the initial list, so rows appear only once data is supplied later through
        // the base adapter.
        super(null);
    }

    @Override protected void convert(GodGirlHolder holder, AnchorItem item) {
        holder.convert(item);
    }

    /**
     * Inflates without attaching to the parent, since the RecyclerView attaches the row itself;
     * the holder keeps this binding for every later bind.
     */
    @Override public GodGirlHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ItemGodGirlLayoutBinding binding = ItemGodGirlLayoutBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new GodGirlHolder(binding);
    }

    public class GodGirlHolder extends BaseQuickViewHolder<AnchorItem, ItemGodGirlLayoutBinding> {

        /**
         * True from the start to the end of the greeting animation. onChatOrHiClick reads it to
         * ignore hi-button taps meanwhile, whichever branch the tap would take.
         */
        private boolean isHiRunning;

        public GodGirlHolder(ItemGodGirlLayoutBinding binding) {
            super(binding);
        }

        /**
         * isChat is the status captured at bind time. True opens the chat screen; false sends a
         * greeting, announces it with the row's adapter position and animates the icon.
         */
        private void onChatOrHiClick(boolean isChat, AnchorItem item, View view) {
            if (isHiRunning) {
                return;
            }
            if (isChat) {
                MobclickAgent.onEvent(mContext, "star_chat");
                // Starts the activity from the application context rather than from the row's
                // context.
                IMChatActivity.start(SocialApplication.getContext(), item.getUid(),
                        ImChatConverter.fromAnchor(item));
            } else {
                MobclickAgent.onEvent(mContext, "star_hi");
                FirebaseTracker.getInstance().logEvent("sayhi");
                ChatSessionManager.getInstance()
                        .sendSayHi(item.getUid(), ImChatConverter.fromAnchor(item));
                EventBus.getDefault().post(
                        new SquareClickEvent(getAdapterPosition(), item.getUid(),
                                ImChatConverter.fromAnchor(item)));
                hiAnim();
            }
        }

        private void onVideoCallClick(AnchorItem item, View view) {
            MobclickAgent.onEvent(mContext, "star_video_call");
            FirebaseTracker.getInstance().logEvent("call_video");
            // The video and voice handlers differ only in their analytics names and the second
            // argument, which is 2 here and 1 for voice; both pass 10001.
            EventBus.getDefault().post(
                    new IMCallEvent(item.getUid(), 2, ImChatConverter.fromAnchor(item),
                            10001));
        }

        private void onVoiceCallClick(AnchorItem item, View view) {
            MobclickAgent.onEvent(mContext, "star_voice_call");
            FirebaseTracker.getInstance().logEvent("call_voice");
            EventBus.getDefault().post(
                    new IMCallEvent(item.getUid(), 1, ImChatConverter.fromAnchor(item),
                            10001));
        }

        private void hiAnim() {
            // Values 1, 0, 1.3 and 1 are spread evenly over the animation's fraction. The icon
            // shrinks to nothing by one third, grows past full size to 1.3 by two thirds and
            // settles back at 1, all within 700 ms.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0, 1.3f, 1);
            keepAnimation(valueAnimator, mBinding.imgHi);
            valueAnimator.addUpdateListener(anim -> onHiAnimUpdate(anim));
            // Listeners are added before start() so that onAnimationStart sets the guard when
            // playback begins and onAnimationEnd clears it.
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isHiRunning = false;
                }

                @Override public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    isHiRunning = true;
                }
            });
            valueAnimator.setDuration(700);
            valueAnimator.start();
        }

        private void onHiAnimUpdate(ValueAnimator animator) {
            float f = (float) animator.getAnimatedValue();
            // The same value is applied to both axes so the icon scales uniformly.
            mBinding.imgHi.setScaleX(f);
            mBinding.imgHi.setScaleY(f);
            // swap the icon once it has scaled down to nothing (the second of four evenly spread
            // keyframes)
            if (animator.getAnimatedFraction() >= 1f / 3f) {
                mBinding.imgHi.setImageResource(R.drawable.ic_hi_selected);
            }
        }

        /**
         * Runs on every bind, including recycled rows, so every view and click listener is reset
         * from this item rather than keeping a previous row's state.
         */
        @Override public void convert(AnchorItem item) {
            super.convert(item);
            RequestBuilder<Drawable> rb = Glide.with(mBinding.imgIcon).asDrawable();
            // The avatar is cached on disk in all forms, and head_default shows while it loads.
            rb.load(item.getAvatar());
            rb.apply(new RequestOptions().transform(
                    new ImageTransformation()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.head_default)).into(mBinding.imgIcon);

            // For example, nickname Sam and age 24 give "Sam,24".
            String names = item.getNickname() + "," + item.getAge();
            mBinding.tvName.setText(names);
            // The video badge shows only for a non-null, non-empty video URL.
            if (TextUtils.isEmpty(item.getVideoUrl())) {
                mBinding.imgVideoIcon.setVisibility(View.GONE);
            } else {
                mBinding.imgVideoIcon.setVisibility(View.VISIBLE);
            }
            if (item.isOnline()) {
                ResourceUtils.setLeftDrawable(mBinding.tvState, R.drawable.circle_green);
                mBinding.tvState.setText(R.string.squar_state_online);
            } else {
                ResourceUtils.setLeftDrawable(mBinding.tvState, R.drawable.offline);
                mBinding.tvState.setText(R.string.squar_state_offline);
            }
            // The flag keeps only the decoded resource on disk, unlike the avatar.
            Glide.with(mBinding.imgLocation).load(item.getFlagUrl())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(mBinding.imgLocation);
            mBinding.tvNation.setText(item.getCountry());

            // state 1 turns the button from saying hi into opening the chat
            boolean existHi = item.getHiStatus() == 1;
            // Status 1 shows the grey icon. Any other value shows the yellow one, which a greeting
            // later replaces with ic_hi_selected.
            if (existHi) {
                mBinding.imgHi.setImageResource(R.drawable.hi_grey);
            } else {
                mBinding.imgHi.setImageResource(R.drawable.hi_yellow);
            }
            // existHi is fixed for this bind, so the branch a tap takes changes only when the row
            // is bound again with a new status.
            mBinding.imgHi.setOnClickListener(view -> onChatOrHiClick(existHi, item, view));
            mBinding.imgVideo.setOnClickListener(view -> onVideoCallClick(item, view));
            mBinding.imgVoice.setOnClickListener(view -> onVoiceCallClick(item, view));
        }
    }
}
