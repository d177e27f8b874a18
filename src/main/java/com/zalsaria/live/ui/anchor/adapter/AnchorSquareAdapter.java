/*
 * Binds anchor cards for a square list: avatar, a "name,age" line, gender label, nation flag, and
 * hi, video and voice buttons. Each bind reattaches click handlers that capture that row's item. A
 * hi tap either opens the chat or sends a greeting, posts a SquareClickEvent and plays a
 * shrink-and-pop animation, while the call buttons post an IMCallEvent on EventBus. isShowTag, set
 * through setType, shows the bonus icons and adds Umeng events to each action, and the holder's
 * isHiRunning flag blocks hi taps while the animation plays.
 */
package com.zalsaria.live.ui.anchor.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.dispatch.ChatSessionManager;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.ItemAnchorPlazaLayoutBinding;
import com.zalsaria.live.firebase.FirebaseTracker;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.glide.ImageTransformation;
import com.zalsaria.live.ui.anchor.model.AnchorItem;
import com.zalsaria.live.ui.event.IMCallEvent;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.ui.message.ImChatConverter;
import com.zalsaria.live.ui.square.SquareClickEvent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class AnchorSquareAdapter extends BaseQuickAdapter<AnchorItem, AnchorSquareAdapter.SquareHolder> {

    private HiListener listener;
    /**
     * When true, bonus icons are shown and each action also logs a bonus_tasks event; setType only
     * stores it, so rows change on their next bind.
     */
    private boolean isShowTag = false;



    public AnchorSquareAdapter() {
        super(null);
    }

    public void setHiListener(HiListener listener){
        this.listener = listener;
    }

    public void setType(boolean isShowTag){
        this.isShowTag = isShowTag;
    }

    @Override
    protected void convert(@NonNull SquareHolder holder, AnchorItem anchorSquare) {
        holder.convert(anchorSquare);
    }

    @NonNull
    @Override
    public SquareHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new SquareHolder(ItemAnchorPlazaLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class SquareHolder extends BaseQuickViewHolder<AnchorItem, ItemAnchorPlazaLayoutBinding> {
        /**
         * Per holder, so it belongs to the row view rather than the item; true from animation
         * start to end.
         */
        private boolean isHiRunning;

        public SquareHolder(ItemAnchorPlazaLayoutBinding binding) {
            super(binding);
        }

        @Override
        public void convert(AnchorItem square) {
            super.convert(square);
            RequestBuilder<Drawable> builder = Glide.with(mBinding.imgIcon).asDrawable();
            builder.load(square.getAvatar());
            builder.apply(new RequestOptions().transform(new ImageTransformation()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.bg_default_white_6)).into(mBinding.imgIcon);


            // Joined with a bare comma, so age 24 shows as the name followed by ",24".
            String userName= square.getName()+","+square.getAge();
            mBinding.tvName.setText(userName);
            if (square.isMale()) {
                ResourceUtils.setLeftDrawable(mBinding.tvState, R.drawable.boy_icon_small);
                mBinding.tvState.setText(R.string.male_user);
            } else {
                ResourceUtils.setLeftDrawable(mBinding.tvState, R.drawable.girl_icon_small);
                mBinding.tvState.setText(R.string.women_user);
            }
            Glide.with(mBinding.imgLocation).load(square.getNationIcon()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(mBinding.imgLocation);
            mBinding.tvNation.setText(square.getNation());

            // Only hiStatus 1 counts as sent; the value is captured here and read by the hi click
            // handler until this row is bound again.
            boolean hi = square.getHiStatus() == 1 ? true : false;
            // The hi bonus icon appears only when tags are on and hi is not yet sent; every branch
            // sets visibility explicitly because recycled views keep their previous state.
            if (hi) {
                mBinding.imgHi.setImageResource(R.drawable.hi_has_click);
                mBinding.imgHiBonusIcon.setVisibility(View.INVISIBLE);
            } else {
                mBinding.imgHi.setImageResource(R.drawable.hi_no_click);
                if (isShowTag) {
                    mBinding.imgHiBonusIcon.setVisibility(View.VISIBLE);
                } else {
                    mBinding.imgHiBonusIcon.setVisibility(View.INVISIBLE);
                }
            }

            if (isShowTag) {
                mBinding.imgBonusIcon.setVisibility(View.VISIBLE);
            } else {
                mBinding.imgBonusIcon.setVisibility(View.INVISIBLE);
            }


            // Listeners are set anew on every bind so the lambdas hold this row's current item and
            // hi state.
            mBinding.imgHi.setOnClickListener(v -> {
                handleHiClick(hi, square, v);
            });
            mBinding.imgVideo.setOnClickListener(v -> {
                onVideoCallClick(square, v);
            });
            mBinding.imgVoice.setOnClickListener(v -> {
                onVoiceCallClick(square, v);
            });
        }

        // Opens the chat if hi was already sent, otherwise sends hi and plays the animation
        private void handleHiClick(boolean hasHi, AnchorItem square, View v) {
            // Ignores taps while the hi animation runs, which also stops a second greeting from
            // being sent mid-animation.
            if (isHiRunning) {
                return;
            }

            if(listener!=null){
                // The listener gets the bind-time hi state and the adapter position, which can be
                // RecyclerView.NO_POSITION (-1) while a layout is pending.
                listener.onHiClick(v,hasHi,this.getAdapterPosition());
            }

            if (hasHi) {

                if (isShowTag) {
                    MobclickAgent.onEvent(mContext, "bonus_tasks_chat");
                }
                IMChatActivity.start(
                        SocialApplication.getContext(),
                        square.getUserId(),
                        ImChatConverter.fromAnchor(square));

            } else {
                FirebaseTracker.getInstance().logEvent("sayhi");
                // Sends the greeting, then announces the tap on EventBus with the row position and
                // user id before animating.
                ChatSessionManager.getInstance().sendSayHi(square.getUserId(), ImChatConverter.fromAnchor(square));

                EventBus.getDefault().post(new SquareClickEvent(this.getAdapterPosition(),square.getUserId(),ImChatConverter.fromAnchor(square)));

                hiAnim();
            }
        }

        private void onVideoCallClick(AnchorItem square, View v) {


            if (isShowTag) {
                MobclickAgent.onEvent(mContext, "bonus_tasks_videocall");
            }
            FirebaseTracker.getInstance().logEvent("call_video");
            // Video calls post call type 2 and voice calls post type 1; both carry the user id and
            // the converted chat data.
            IMCallEvent imCallEvent = new IMCallEvent(square.getUserId(),
                    2,
                    ImChatConverter.fromAnchor(square));
            EventBus.getDefault().post(imCallEvent);
        }

        private void onVoiceCallClick(AnchorItem square, View v) {
            if (isShowTag) {
                MobclickAgent.onEvent(mContext, "bonus_tasks_voicecall");
            }
            FirebaseTracker.getInstance().logEvent("call_voice");
            IMCallEvent imCallEvent = new IMCallEvent(square.getUserId(),
                    1,
                    ImChatConverter.fromAnchor(square));
            EventBus.getDefault().post(imCallEvent);

        }

        private void onHiAnimUpdate(ValueAnimator valueAnimator) {
            float animatedValue = (float) valueAnimator.getAnimatedValue();
            mBinding.imgHi.setScaleX(animatedValue);
            mBinding.imgHi.setScaleY(animatedValue);
            // Swap to the clicked image once the button has fully shrunk
            if (valueAnimator.getAnimatedFraction() >= 1f / 3) {
                mBinding.imgHi.setImageResource(R.drawable.hi_has_click);
                mBinding.imgHiBonusIcon.setVisibility(View.INVISIBLE);
            }
        }


        private void hiAnim() {
            // Keyframes 1, 0, 1.3, 1 split the 700 ms run into three equal parts of animated
            // fraction: the button shrinks to nothing, overshoots to 1.3 and settles at 1. At
            // fraction 1/3 the scale is 0, so the image swap in onHiAnimUpdate happens while the
            // button is invisible.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f, 1.3f, 1f);
            keepAnimation(valueAnimator, mBinding.imgHi);
            valueAnimator.addUpdateListener(anim -> {
                onHiAnimUpdate(anim);
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // onAnimationEnd also runs after a cancel, so the flag is cleared either way.
                    isHiRunning = false;

                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    isHiRunning = true;
                }
            });
            valueAnimator.setDuration(500 + 200);
            valueAnimator.start();
        }
    }


    /**
     * Notified on every accepted hi tap, before the chat opens or the greeting is sent; status is
     * the hi state captured at bind time.
     */
    public interface HiListener{
        void onHiClick(View view,boolean status,int position);
    }



}
