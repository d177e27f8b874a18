/*
 * Shows the rows of a menu list. Each MenuItem supplies a click listener, a label, an icon type
 * and optional spannable text. When spannable text is present, the holder's own Handler posts a
 * Runnable that plays a short shrink-and-restore pulse on that text and then reposts itself every
 * 3000 ms, so the pulse loops until its callbacks are removed. The adapter removes those callbacks
 * when a holder's view leaves the window. When the adapter leaves the RecyclerView, it removes
 * them only for the most recently created holder.
 */
package com.zalsaria.live.ui.home.adapter;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.ItemMeMenuBinding;
import com.zalsaria.live.ui.event.MenuItem;

public class MeTabAdapter extends BaseQuickAdapter<MenuItem, MeTabAdapter.MeTabHolder> {

    /**
     * Holds only the last holder built by onCreateDefViewHolder, so onDetachedFromRecyclerView
     * stops the loop of that one holder. Every other holder stops its loop through
     * onViewDetachedFromWindow.
     */
    private MeTabHolder mMeTabHolder;

    public MeTabAdapter() {
        super(null);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if(mMeTabHolder!=null){
            mMeTabHolder.cancelCallbacks();
        }
    }

    @Override
    protected void convert(MeTabHolder helper, MenuItem item) {
        helper.convert(item);
    }

    @Override
    protected MeTabHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Each new holder overwrites mMeTabHolder. Passing false for attachToRoot leaves attaching
        // the row to RecyclerView.
        mMeTabHolder = new MeTabHolder(ItemMeMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        return mMeTabHolder;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull MeTabHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops the 3-second pulse loop for a row that is off screen. convert starts it again when
        // the row is bound with spannable text.
        holder.cancelCallbacks();
    }

    class MeTabHolder extends BaseQuickViewHolder<MenuItem, ItemMeMenuBinding>{

        /**
         * Reschedules itself: each run starts one pulse, then posts itself 3000 ms later. It
         * repeats until removeCallbacks or removeCallbacksAndMessages clears it.
         */
        private Runnable repeatRunnable = new Runnable() {
            @Override
            public void run() {
                startPulseAnimation();
                handler.postDelayed(repeatRunnable, 3000); // 每3秒重复运行Runnable
            }
        };
        private Handler handler;

        public MeTabHolder(ItemMeMenuBinding binding) {
            super(binding);
            // A Handler built with no arguments uses the Looper of the creating thread, so holders
            // created on the UI thread run the pulse there.
            handler = new Handler();

        }
        private void updateScale(ValueAnimator valueAnimator) {
            final float scale = (float) valueAnimator.getAnimatedValue();
            mBinding.tvContent.setScaleX(scale);
            mBinding.tvContent.setScaleY(scale);
        }

        private void cancelCallbacks() {
            if (handler != null) {
                // A null token removes every pending callback and message on this handler, which
                // includes the queued repeatRunnable.
                handler.removeCallbacksAndMessages(null);
            }
        }


        private void startPulseAnimation() {
            // One pass runs 1.0 to 0.8 to 1.0 in 700 ms. A repeat count of 1 adds a second pass,
            // so a pulse lasts about 1400 ms and is followed by about 1600 ms of rest before the
            // next 3000 ms post.
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f);
            animator.addUpdateListener(valueAnimator -> {updateScale(valueAnimator);});
            // 设置动画的持续时间
            animator.setRepeatCount(1);
            animator.setDuration(700);
            // 设置动画样式为匀速
            animator.setInterpolator(new LinearInterpolator());
            animator.setEvaluator(new FloatEvaluator());
            // 开始动画
            animator.start();
        }

        @Override
        public void convert(MenuItem item) {
            super.convert(item);
            // A null listener clears any click listener left on a recycled view.
            itemView.setOnClickListener(item.getClickListener());
            mBinding.tvMenu.setText(item.getText());
            mBinding.imgIcon.setImageResource(getIconRes(item.getType()));
            if (item.getSpannableText() != null) {
                mBinding.tvContent.setText(item.getSpannableText());
                mBinding.tvContent.setVisibility(View.VISIBLE);
                // Removing the runnable before posting keeps a rebind from queuing a second copy
                // of the loop, which would otherwise double the pulse rate.
                handler.removeCallbacks(repeatRunnable);
                handler.post(repeatRunnable);
            } else {
                // INVISIBLE rather than GONE keeps the text's space in the layout.
                mBinding.tvContent.setVisibility(View.INVISIBLE);
            }
        }


        /**
         * Type 7, and any value not listed, falls to the default R.drawable.menu_vip.
         */
        private int getIconRes(int type) {
            switch (type) {
                case 1: //我的等级
                    return R.drawable.menu_level;
                case 2: //道具
                    return R.drawable.store_icon;
                case 3: //客服
                    return R.drawable.menu_customer_service;
                case 4: //反馈
                    return R.drawable.menu_feedback;
                case 5: //设置
                    return R.drawable.menu_settings;
                case 6: //分享
                    return R.drawable.menu_share;
                case 8: //主播招募
                    return R.drawable.anchor_recruit_menu_icon;
                case 9: //俱乐部
                    return R.drawable.club_menu_icon;
                case 10: //邀请码解锁
                    return R.mipmap.invite_menu_icon;
                case 11:
                    return R.mipmap.invite_menu_normal_icon;
                default:
                    return R.drawable.menu_vip;
            }
        }
    }
}
