/*
 * Shows a ranked list of users tied to one gift. Each row has an avatar, nickname, gift count and
 * the gift's icon, plus a medal image for the top three rows or the rank number for the rest. The
 * icon URL is set once for the whole adapter through setGiftUrl and is used by every row, so it
 * must be set before rows bind. convert passes each item to GiftsRecordsListHolder, whose views
 * come from a GiftRecordsListItemBinding inflated per holder.
 */
package com.zalsaria.live.ui.giftfeed.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.GiftRecordsListItemBinding;
import com.zalsaria.live.network.bean.CallRecordItem;

import java.util.Locale;

public class GiftsRecordsListAdapter extends BaseQuickAdapter<CallRecordItem, GiftsRecordsListAdapter.GiftsRecordsListHolder> {
    /**
     * Gift icon URL that every row shows. Until setGiftUrl runs it is null, and Glide then loads
     * nothing into the icon.
     */
    private String url;

    public GiftsRecordsListAdapter() {

        super(null);
    }

    public void setGiftUrl(String giftUrl) {
        this.url = giftUrl;
    }

    @Override
    protected void convert(GiftsRecordsListHolder holder, CallRecordItem visitor) {
        holder.convert(visitor);
    }

    @Override
    protected GiftsRecordsListHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new GiftsRecordsListHolder(GiftRecordsListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class GiftsRecordsListHolder extends BaseQuickViewHolder<CallRecordItem, GiftRecordsListItemBinding> {
        public GiftsRecordsListHolder(GiftRecordsListItemBinding binding) {
            super(binding);
        }

        @Override
        public void convert(CallRecordItem item) {
            super.convert(item);
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false);
            Glide.with(mBinding.head).load((item.getAvatar())).apply(options).into(mBinding.head);
            // The row's adapter position, not item.getRank(), picks the medal: positions 0, 1 and
            // 2 show icon_first, icon_two and icon_thread and hide the number. Later positions
            // show getRank() as text. Every branch sets the visibility of both views, so a
            // recycled holder keeps nothing from the row it showed before.
            switch (getAdapterPosition()) {
                case 0:
                    mBinding.tvNum.setVisibility(View.GONE);
                    mBinding.imgNum.setBackgroundResource(R.drawable.icon_first);
                    mBinding.imgNum.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mBinding.tvNum.setVisibility(View.GONE);
                    mBinding.imgNum.setBackgroundResource(R.drawable.icon_two);
                    mBinding.imgNum.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mBinding.tvNum.setVisibility(View.GONE);
                    mBinding.imgNum.setBackgroundResource(R.drawable.icon_thread);
                    mBinding.imgNum.setVisibility(View.VISIBLE);
                    break;
                default:
                    mBinding.tvNum.setText(String.valueOf(item.getRank()));
                    mBinding.imgNum.setVisibility(View.GONE);
                    mBinding.tvNum.setVisibility(View.VISIBLE);
                    break;
            }
            Glide.with(mBinding.imgGiftIcon).load((url)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(mBinding.imgGiftIcon);
            // The gift count is turned into a string and put into the string_share_tem_all format
            // with Locale.ENGLISH.
            mBinding.tvCont.setText(String.format(Locale.ENGLISH, mContext.getString(R.string.string_share_tem_all), String.valueOf(item.getGiftCount())));
            mBinding.tvName.setText(item.getNickname());
        }
    }
}
