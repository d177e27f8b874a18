/*
 * Binds a room's contribution ranking, each row showing an avatar, the rank number, the nickname
 * and the contribution total. The top three ranks color their number gold, silver and brown, and
 * other ranks use a default color. The adapter passes each item to its view-binding holder.
 */
package com.zalsaria.live.ui.audio.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.net.model.ContributionUser;
import com.zalsaria.live.databinding.ItemRankingListBinding;

public class RoomContributionAdapter extends BaseQuickAdapter<ContributionUser, RoomContributionAdapter.RoomContributionViewHolder> {

    public RoomContributionAdapter() {
        super(null);
    }

    @Override
    protected void convert(RoomContributionViewHolder helper, ContributionUser item) {
        // All binding happens in the holder.
        helper.convert(item);
    }

    @Override
    protected RoomContributionViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new RoomContributionViewHolder(ItemRankingListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    static class RoomContributionViewHolder extends BaseQuickViewHolder<ContributionUser, ItemRankingListBinding> {

        RoomContributionViewHolder(ItemRankingListBinding binding) {
            super(binding);
        }

        @Override
        public void convert(ContributionUser item) {
            super.convert(item);
            // The placeholder is the avatar already in the view, so a recycled row keeps the old
            // image until the new one loads rather than flashing empty.
            RequestOptions loadOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(mBinding.imgHead.getDrawable()).skipMemoryCache(false);
            Glide.with(mBinding.imgHead).load(item.getAvatarUrl()).apply(loadOptions).into(mBinding.imgHead);
            // The rank is printed as given; for example, rank 12 shows as "12".
            mBinding.tvNumber.setText(String.valueOf(item.getRank()));
            // Every branch sets a color so reused rows never keep a medal color. Any rank other
            // than 1, 2 or 3, including 0 or a negative value, gets the default color.
            if (item.getRank() == 1) {
                mBinding.tvNumber.setTextColor(mContext.getResources().getColor(R.color.rank_gold));
            } else if (item.getRank() == 2) {
                mBinding.tvNumber.setTextColor(mContext.getResources().getColor(R.color.rank_silver));
            } else if (item.getRank() == 3) {
                mBinding.tvNumber.setTextColor(mContext.getResources().getColor(R.color.rank_brown));
            } else {
                mBinding.tvNumber.setTextColor(mContext.getResources().getColor(R.color.color_rank_default));
            }
            mBinding.tvContent.setText(item.getNickname());
            // The contribution is shown as a raw integer with no shortening.
            mBinding.tvContribute.setText(String.valueOf(item.getContribution()));
        }
    }
}
