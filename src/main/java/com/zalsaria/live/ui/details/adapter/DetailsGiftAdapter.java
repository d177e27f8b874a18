/*
 * Binds gift entries to RecyclerView rows, each showing the gift's count as text and its icon
 * loaded by Glide. The adapter inflates the row binding itself and hands each item to the holder,
 * which does all the binding.
 */
package com.zalsaria.live.ui.details.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.network.model.GiftItem;
import com.zalsaria.live.databinding.ItemDetailsGiftBinding;

public class DetailsGiftAdapter extends BaseQuickAdapter<GiftItem, DetailsGiftAdapter.GiftViewHolder> {

    public DetailsGiftAdapter() {
        // Starts with no data list, so items must be supplied later.
        super(null);
    }

    @Override
    protected void convert(GiftViewHolder helper, GiftItem item) {
        helper.convert(item);
    }

    @Override
    protected GiftViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new GiftViewHolder(ItemDetailsGiftBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class GiftViewHolder extends BaseQuickViewHolder<GiftItem, ItemDetailsGiftBinding> {

        public GiftViewHolder(ItemDetailsGiftBinding binding) {
            super(binding);
        }

        @Override
        public void convert(GiftItem item) {
            super.convert(item);

            // Shown as plain digits, e.g. a count of 12 shows "12".
            mBinding.tvCont.setText(String.valueOf(item.getCount()));

            // Icons are cached on disk with the ALL strategy and may also be served from memory.
            // The placeholder shows until the load finishes.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bg_ph_defalt)
                    .skipMemoryCache(false);
            Glide.with(mBinding.imgGift)
                    .load(item.getIcon())
                    .apply(options)
                    .into(mBinding.imgGift);
        }
    }
}
