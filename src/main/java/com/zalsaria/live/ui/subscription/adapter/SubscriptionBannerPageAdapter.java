/*
 * Drives an endlessly scrolling ViewPager banner whose pages each show an icon, title and
 * description chosen by an integer index into resource-id arrays. instantiateItem takes a spare
 * holder from a queue or inflates one, binds it to the entry at position modulo the list size, and
 * destroyItem returns the holder to the queue. Touching a page posts a stop string on the default
 * EventBus and clears the scroll flag; lifting or cancelling posts a start string and sets it
 * again.
 */
package com.zalsaria.live.ui.subscription.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.ItemDialogSubscriptionBinding;
import com.zalsaria.live.ui.pay.PayResourceIds;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;

public class SubscriptionBannerPageAdapter extends PagerAdapter implements View.OnTouchListener {
    /**
     * Indices into the PayResourceIds arrays; must not be empty, because instantiateItem takes the
     * position modulo its size.
     */
    private List<Integer> integers;
    /**
     * Holders of pages removed by destroyItem, polled by instantiateItem before it inflates a new
     * page.
     */
    private Queue<SubscriptionBannerItemHolder> mReusableViews;
    private boolean mScrollEnable = true;

    public SubscriptionBannerPageAdapter(List<Integer> strings) {
        this.integers = strings;
        mReusableViews = new ArrayDeque<>();
    }

    public boolean isScrollEnable() {
        return mScrollEnable;
    }

    @Override
    public int getCount() {
        // A near-unbounded count keeps the pager from reaching an end; real entries repeat through
        // the modulo in instantiateItem.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SubscriptionBannerItemHolder holder = mReusableViews.poll();
        if (holder == null) {
            ItemDialogSubscriptionBinding binding =
                    ItemDialogSubscriptionBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            holder = new SubscriptionBannerItemHolder(binding);
        }
        // destroyItem reads this tag to recover the holder and queue it for reuse.
        holder.itemView.setTag(holder);
        // Maps the virtual position onto the list: with three indices, position 7 binds entry 7 %
        // 3 = 1.
        position = position % integers.size();
        holder.convert(integers.get(position));
        container.addView(holder.itemView);
        holder.itemView.setOnTouchListener(this);
        return holder.itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            View view = (View) object;
            container.removeView(view);
            SubscriptionBannerItemHolder holder = (SubscriptionBannerItemHolder) view.getTag();
            mReusableViews.add(holder);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScrollEnable = false;
                EventBus.getDefault().post("STOP_ONLINE_BANNER_TIMER");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                EventBus.getDefault().post("START_ONLINE_BANNER_TIMER");
                mScrollEnable = true;
                break;
        }
        // Returning true consumes every touch on a page, including actions other than down, up and
        // cancel.
        return true;
    }


    public class SubscriptionBannerItemHolder extends BaseQuickViewHolder<Integer, ItemDialogSubscriptionBinding> {

        public SubscriptionBannerItemHolder(ItemDialogSubscriptionBinding binding) {
            super(binding);
        }

        @Override
        public void convert(Integer item) {
            super.convert(item);
            // item indexes three parallel arrays and must be in range for each of them.
            mBinding.tvTitle.setImageResource(PayResourceIds.iconIds[item]);
            mBinding.tvCenter.setText(PayResourceIds.titleIds[item]);
            mBinding.tvBottom.setText(PayResourceIds.descIds[item]);
        }
    }
}
