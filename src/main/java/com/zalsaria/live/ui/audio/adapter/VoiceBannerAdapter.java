/*
 * Drives an endless image carousel for a ViewPager. refresh swaps in a new banner list and the
 * context used to inflate pages, so it must run before any page is built. Each page inflates a
 * rounded image, loads the banner's URL with Glide, and reports taps to the listener set through
 * setItemClickListener, passing the banner and its index in the list.
 */
package com.zalsaria.live.ui.audio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zalsaria.live.R;
import com.zalsaria.live.network.model.BannerItem;
import com.zalsaria.live.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class VoiceBannerAdapter extends PagerAdapter {

    /**
     * This list belongs to the adapter: refresh clears it and refills it, and does not keep the
     * caller's list.
     */
    private List<BannerItem> data = new ArrayList<>();
    /**
     * Used by instantiateItem to inflate pages; it is null until refresh is called.
     */
    private Context context;

    ItemClickListener onItemClickListener;

    public interface ItemClickListener {
        void onItemClick(View v, BannerItem item, int position);
    }

    @Override
    public int getCount() {
        // With no banners the pager has no pages, so instantiateItem, which divides by the list
        // size, is never reached.
        if (data.size() == 0) {
            return 0;
        }
        // Endless paging; positions are wrapped onto the data in instantiateItem
        return Integer.MAX_VALUE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, Object object) {
        // Removes the exact view that instantiateItem added, since that view is also the page's
        // key object.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Maps the very large pager position onto the list: with 3 banners, position 7 becomes 7 %
        // 3 = 1.
        position = position % data.size();
        View view = LayoutInflater.from(context).inflate(R.layout.item_pager_voice_banner, null);
        BannerItem item = data.get(position);

        ImageView imageView = view.findViewById(R.id.image);

        if (view.getParent() == container) {
            container.removeView(view);
        }

        if (data.size() > 0) {
            int dataPos = position % data.size();

            // RoundedCorners clips the image to 4dp corners. DiskCacheStrategy.RESOURCE stores the
            // transformed bitmap, and the placeholder shows while loading.
            Glide.with(imageView)
                    .load(item.getImageUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(4)))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.audio_banner_placeholder))
                    .into(imageView);

            // The click listener captures the wrapped list index, so the callback gets 1 for pager
            // position 7 with 3 banners.
            imageView.setOnClickListener(
                    new BannerClickListener(context, data.get(dataPos), dataPos));
        }

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes ViewPager destroy and rebuild all pages after
        // notifyDataSetChanged, so refresh shows the new banners.
        return POSITION_NONE;
    }

    public void refresh(Context context, List<BannerItem> items) {
        this.context = context;
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Holds one banner and its list index, and forwards a tap to the adapter's
     * onItemClickListener.
     */
    private class BannerClickListener implements View.OnClickListener {
        private BannerItem item;
        private int position;
        private Context context;

        BannerClickListener(final Context context, final BannerItem item, final int position) {
            this.position = position;
            this.context = context;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            onItemClickListener.onItemClick(v, item, position);
        }
    }

}
