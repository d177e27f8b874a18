/*
 * Feeds a ViewPager banner that appears endless: getCount is Integer.MAX_VALUE and each position
 * wraps modulo the list size to a list value, which indexes the PayResourceIds arrays for the
 * icon, title and description. Pages removed in destroyItem go into a queue and are reused by
 * instantiateItem, with each page's view tag carrying its holder so it can be recovered. Touching
 * a page posts stop and start timer strings on the default EventBus and flips mScrollEnable, which
 * callers read through isScrollEnable.
 */
package com.zalsaria.live.ui.pay.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.ItemDialogSubscriptionBinding;
import com.zalsaria.live.ui.pay.PayResourceIds;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;

public class PayBannerPageAdapter extends PagerAdapter implements View.OnTouchListener {
    private List<Integer> integers;
    /**
     * Holders whose views were removed from the pager; instantiateItem polls from here before
     * inflating a new one.
     */
    private Queue<SubscriptionBannerItemHolder> mReusableViews;

    /**
     * 滚动标识。
     * 按下时停止轮播，离手后恢复轮播
     */
    private boolean mScrollEnable = true;

    public PayBannerPageAdapter(List<Integer> integers) {
        this.integers = integers;
        mReusableViews = new ArrayDeque<>();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof View) {
            View view = (View) object;
            container.removeView(view);
            // instantiateItem sets this tag on every view it returns, so the cast recovers the
            // matching holder.
            SubscriptionBannerItemHolder holder = (SubscriptionBannerItemHolder) view.getTag();
            mReusableViews.add(holder);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // The huge count lets the user keep swiping in either direction; instantiateItem maps each
        // position back into the list.
        return Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        SubscriptionBannerItemHolder holder = mReusableViews.poll();
        if (holder == null) {
            holder = new SubscriptionBannerItemHolder(ItemDialogSubscriptionBinding.inflate(LayoutInflater.from(container.getContext()), container, false));
        }
        holder.itemView.setTag(holder);
        // For example, with 3 entries position 7 maps to index 1. The list must not be empty,
        // since a modulo by zero throws.
        int index = position % integers.size();
        holder.convert(integers.get(index));
        container.addView(holder.itemView);
        // Set on every bind, so reused views keep the same listener.
        holder.itemView.setOnTouchListener(this);
        return holder.itemView;
    }

    public boolean isScrollEnable() {
        return mScrollEnable;
    }

    /**
     * 按下时通过EventBus停止轮播计时，抬起或取消时恢复计时。
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScrollEnable = false;
                EventBus.getDefault().post("STOP_ONLINE_BANNER_TIMER");
                break;
            // 当点击到item外，去手的时候都视为离手，让View轮播
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                EventBus.getDefault().post("START_ONLINE_BANNER_TIMER");
                mScrollEnable = true;
                break;
            default:
                break;
        }
        // Returning true consumes every touch event, so the page view's own touch and click
        // handling does not run.
        return true;
    }

    public class SubscriptionBannerItemHolder extends BaseQuickViewHolder<Integer, ItemDialogSubscriptionBinding> {

        public SubscriptionBannerItemHolder(ItemDialogSubscriptionBinding binding) {
            super(binding);
        }

        @Override
        public void convert(Integer position) {
            super.convert(position);
            // Each list value is used as an index into all three PayResourceIds arrays, so it must
            // be within range of each.
            mBinding.tvTitle.setImageResource(PayResourceIds.iconIds[position]);
            mBinding.tvCenter.setText(PayResourceIds.titleIds[position]);
            mBinding.tvBottom.setText(PayResourceIds.descIds[position]);
        }
    }
}
