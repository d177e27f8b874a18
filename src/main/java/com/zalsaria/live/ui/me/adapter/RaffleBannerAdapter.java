/*
 * Feeds a ViewPager an endless loop of banner images. With data present, the page count is
 * Integer.MAX_VALUE and each page index is wrapped onto the list with a modulo. refresh replaces
 * the list and context and redraws. Each page loads its image with Glide and passes taps, with the
 * wrapped index, to the listener set through setItemClickListener.
 */
package com.zalsaria.live.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalsaria.live.R;
import com.zalsaria.live.network.model.BannerItem;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.glide.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

public class RaffleBannerAdapter extends PagerAdapter {
    /**
     * Set only by refresh. getCount stays 0 until refresh has run, so no page is built before the
     * context exists.
     */
    private Context context;
    private List<BannerItem> data = new ArrayList<>();

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Empty data gives no pages; otherwise the pager can scroll almost without end and
        // instantiateItem wraps the index.
        return data.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Wraps the pager index onto the list, e.g. 3 banners and page 7 gives 7 % 3 = 1.
        int realPosition = position % data.size();
        View view = LayoutInflater.from(context).inflate(R.layout.raffle_item, null);
        BannerItem item = data.get(realPosition);
        ImageView imageView = view.findViewById(R.id.img_banner);
        if (view.getParent() == container) {
            container.removeView(view);
        }
        if (data.size() > 0) {
            int pos = position % data.size();
            RoundedCornersTransform transform = new RoundedCornersTransform(context, ScreenUtils.dp2px(4));
            transform.setCorners(false, false, false, false);
            // Skips the memory cache but keeps the transformed result on disk, so pages reload
            // from disk rather than from memory.
            Glide.with(imageView).asBitmap().load(item.getImageUrl()).apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transform(transform))
                    .into(imageView);
            // The listener receives the wrapped index, so page 7 of 3 banners reports position 1.
            imageView.setOnClickListener(new BannerClickListener(context, data.get(pos), pos));
        }
        container.addView(view);
        return view;
    }

    private class BannerClickListener implements View.OnClickListener {

        private Context context;

        private int position;

        private BannerItem item;

        BannerClickListener(Context context, BannerItem item, int position) {
            this.position = position;
            this.context = context;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Calls the field directly, so setItemClickListener must be called before any banner
            // can be tapped.
            onItemClickListener.onItemClick(v, item, position);

        }
    }

    /**
     * Replaces rather than appends: the list is cleared, refilled from list, and the pager is told
     * to rebuild its pages.
     */
    public void refresh(Context context, List<BannerItem> list) {
        this.context = context;
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    OnBannerItemClickListener onItemClickListener;
    public void setItemClickListener(OnBannerItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnBannerItemClickListener {
         void onItemClick(View view, BannerItem item, int position);
    }
}
