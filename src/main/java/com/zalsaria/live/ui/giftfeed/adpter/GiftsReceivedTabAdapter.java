/*
 * Shows a list of gift items, each row with the item's count and icon. BaseQuickAdapter calls
 * convert for each bound row, which passes the item to GiftsReceivedTabHolder, whose views come
 * from a GiftRecordsItemBinding inflated per holder. Icons load through Glide with a portrait
 * placeholder, cached on disk as decoded resources but kept out of the memory cache.
 */
package com.zalsaria.live.ui.giftfeed.adpter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.GiftRecordsItemBinding;
import com.zalsaria.live.network.model.GiftItem;

public class GiftsReceivedTabAdapter extends BaseQuickAdapter<GiftItem, GiftsReceivedTabAdapter.GiftsReceivedTabHolder> {
    public GiftsReceivedTabAdapter() {
        // Starts with no data; rows arrive later through the adapter's data setters.
        super(null);
    }

    @Override
    protected void convert(GiftsReceivedTabHolder holder, GiftItem visitor) {
        holder.convert(visitor);
    }

    @Override
    protected GiftsReceivedTabHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new GiftsReceivedTabHolder(GiftRecordsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class GiftsReceivedTabHolder extends BaseQuickViewHolder<GiftItem, GiftRecordsItemBinding> {
        public GiftsReceivedTabHolder(GiftRecordsItemBinding binding) {
            super(binding);
        }

        @Override
        public void convert(GiftItem item) {
            super.convert(item);
            mBinding.tvGiftCont.setText(String.valueOf(item.getCount()));
            // Because the memory cache is skipped, every rebind of a row reads the icon again from
            // the disk cache or the network.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(true).placeholder(R.drawable.intro_portrait);
            Glide.with(mBinding.imgGiftIcon).load((item.getIconUrl())).apply(options).into(mBinding.imgGiftIcon);

        }
    }
}
