/*
 * Supplies ViewPager pages that each show one banner image from a list of URLs, and reports clicks
 * by list index. instantiateItem reuses a queued holder or inflates a new one, binds the URL and
 * attaches its view. destroyItem detaches that view, cancels its image load and queues the holder
 * again. The holder rides on the view's tag, which is what links the two calls.
 */
package com.zalsaria.live.ui.details.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.BannerHomeFullBinding;
import com.zalsaria.live.utils.glide.ImageTransformation;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

public class DetailsBannerPageAdapter extends PagerAdapter {

    private List<String> strings;
    private OnItemClickListener mOnClickListener;
    /**
     * Holders whose views destroyItem has removed; instantiateItem takes them back in first-in,
     * first-out order.
     */
    private Queue<BannerItemHolder> mReusableViews;

    public DetailsBannerPageAdapter(List<String> strings) {
        this.strings = strings;
        this.mReusableViews = new ArrayDeque<>();
    }

    @Override
    public int getCount() {
        return strings.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BannerItemHolder holder = mReusableViews.poll();
        if (holder == null) {
            holder = new BannerItemHolder(BannerHomeFullBinding.inflate(LayoutInflater.from(container.getContext()), container, false));
        }

        // destroyItem reads this tag to get the holder back, and its cast relies on the tag being
        // set here.
        holder.itemView.setTag(holder);
        // Turns the pager position into a list index, e.g. position 2 of 3 URLs stays 2. The index
        // is captured on each bind, so a reused holder reports its new page.
        int realPosition = position % strings.size();
        holder.convert(strings.get(realPosition));
        holder.itemView.setOnClickListener(v -> handleItemClick(realPosition, v));

        container.addView(holder.itemView);

        return holder.itemView;
    }

    /**
     * Clicks are dropped until a listener is set. The field is read at click time, so pages built
     * earlier still report to a listener set later.
     */
    private void handleItemClick(int position, View view) {
        if (mOnClickListener != null) {
            mOnClickListener.onItemClick(position);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof View) {
            View view = (View) object;
            container.removeView(view);
            BannerItemHolder bannerHolder = (BannerItemHolder) view.getTag();
            // Cancels the pending Glide load and frees the image, so the reused holder neither
            // shows the old banner nor receives a late result.
            bannerHolder.clear();
            mReusableViews.add(bannerHolder);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void setOnClickListener(OnItemClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class BannerItemHolder extends BaseQuickViewHolder<String, BannerHomeFullBinding> {

        public BannerItemHolder(BannerHomeFullBinding binding) {
            super(binding);
        }

        public void clear() {
            Glide.with(mBinding.imgIcon)
                    .clear(mBinding.imgIcon);
        }

        @Override
        public void convert(String item) {
            super.convert(item);
            // Caches on disk with the ALL strategy, shows the banner placeholder until the image
            // arrives and applies the app's ImageTransformation.
            RequestBuilder<Drawable> requestBuilder = Glide.with(mBinding.imgIcon)
                    .asDrawable();

            requestBuilder.load(item);
            requestBuilder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.bg_banner_defalt).transform(new ImageTransformation()))
                    .into(mBinding.imgIcon);
        }
    }
}
