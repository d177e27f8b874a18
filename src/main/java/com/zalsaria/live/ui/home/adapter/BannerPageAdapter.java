/*
 * Shows one image per URL string as ViewPager pages and recycles page views through a queue of
 * holders. instantiateItem takes a holder from the queue or inflates a new one, tags the view with
 * that holder, binds the URL for the wrapped position, routes clicks to the registered listener
 * and adds the view to the container. destroyItem removes the view and puts its holder back in the
 * queue. The page view itself is the key object, which is why isViewFromObject compares by
 * identity.
 */
package com.zalsaria.live.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.BannerHomeFullBinding;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

public class BannerPageAdapter extends PagerAdapter {

    private List<String> strings;
    /**
     * Holders whose views destroyItem has removed; instantiateItem polls here first and inflates
     * only when the queue is empty.
     */
    private Queue<BannerItemHolder> mReusableViews;


    public BannerPageAdapter(List<String> list) {
        this.strings = list;
        mReusableViews = new ArrayDeque<>();
    }

    @Override
    public int getCount() {
        return strings.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as the key, so identity is the whole test.
        return view == o;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BannerItemHolder holder = mReusableViews.poll();
        if (holder == null) {
            holder = new BannerItemHolder(BannerHomeFullBinding.inflate(LayoutInflater.from(container.getContext()), container, false));
        }

        // The tag is how destroyItem gets the holder back from the bare view it receives.
        holder.itemView.setTag(holder);
        // Wraps the pager position by list size, e.g. position 7 with 3 URLs binds URL 1.
        int pos = position % strings.size();
        holder.convert(strings.get(pos));
        // The listener receives the wrapped index pos, not the raw pager position.
        holder.itemView.setOnClickListener(v -> {
            dispatchItemClick(pos, v);
        });

        container.addView(holder.itemView);
        return holder.itemView;
    }

    private void dispatchItemClick(int position, View v) {
        // Clicks are dropped until setOnClickListener has been called.
        if (mOnClickListener != null) {
            mOnClickListener.onItemClick(position);
        }
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The objects arriving here are the views returned by instantiateItem, so the cast of the
        // tag below depends on that tag.
        if (object instanceof View) {
            View view = (View) object;
            container.removeView(view);
            // Keep the holder so a later page can reuse its view
            BannerItemHolder holder = (BannerItemHolder) view.getTag();
            mReusableViews.add(holder);
        }
    }


    public class BannerItemHolder extends BaseQuickViewHolder<String, BannerHomeFullBinding> {

        public BannerItemHolder(BannerHomeFullBinding binding) {
            super(binding);
        }

        @Override
        public void convert(String info) {
            super.convert(info);
            // Loads the URL into imgIcon, caches the fetched data on disk and shows default_avatar
            // until the image arrives.
            Glide.with(mBinding.imgIcon)
                    .asDrawable()
                    .load(info)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.mipmap.default_avatar))
                    .into(mBinding.imgIcon);
        }
    }


    private OnItemClickListener mOnClickListener;

    public void setOnClickListener(OnItemClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
