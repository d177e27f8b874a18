/*
 * Shows the ranked user list for GiftUserRecordsActivity. Each row has an avatar, nickname, rank,
 * gift count, the shared gift icon and an action button. Taps on that button go to the listener
 * set through setOnItemChildClickListener. setData stores the gift URL, the activity's startType
 * and its userType; together these decide the button's text or hide it, so setData must run before
 * rows bind. convert passes each item to GiftsRecordsUserListHolder.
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
import com.zalsaria.live.databinding.GiftRecordsListUserItemBinding;
import com.zalsaria.live.network.bean.CallRecordItem;

import java.util.Locale;

public class GiftsRecordsUserListAdapter extends BaseQuickAdapter<CallRecordItem, GiftsRecordsUserListAdapter.GiftsRecordsUserListHolder> {
    private String url;
    /**
     * The activity's startType: 1 for sent records, any other value for received records.
     */
    private int type;
    /**
     * Row button is shown only when this is 1; any other value hides it on every row.
     */
    private int userType;

    public GiftsRecordsUserListAdapter() {

        super(null);
    }

    public void setData(String giftUrl, int startType,int userType) {
        this.url = giftUrl;
        this.type = startType;
        this.userType = userType;
    }

    @Override
    protected void convert(GiftsRecordsUserListHolder holder, CallRecordItem visitor) {
        holder.convert(visitor);
    }

    @Override
    protected GiftsRecordsUserListHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new GiftsRecordsUserListHolder(GiftRecordsListUserItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class GiftsRecordsUserListHolder extends BaseQuickViewHolder<CallRecordItem, GiftRecordsListUserItemBinding> {
        public GiftsRecordsUserListHolder(GiftRecordsListUserItemBinding binding) {
            super(binding);
        }

        @Override
        public void convert(CallRecordItem item) {
            super.convert(item);
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false);
            Glide.with(mBinding.head).load((item.getAvatar())).apply(options).into(mBinding.head);
            // Registers tvClick so BaseQuickAdapter sends its taps to the item-child-click
            // listener with this row's position; this runs on every bind.
            addOnClickListener(mBinding.tvClick.getId());
            // The rank text is set for every row before the switch; at positions 0 to 2 it is then
            // hidden behind a medal image.
            mBinding.tvNum.setText(String.valueOf(item.getRank()));
            // Position, not rank, picks the medal. Example: the row at position 0 shows
            // icon_first, while the row at position 4 shows tvNum with its getRank() value.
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
                    mBinding.imgNum.setVisibility(View.GONE);
                    mBinding.tvNum.setVisibility(View.VISIBLE);
                    break;
            }
            Glide.with(mBinding.imgGiftIcon).load((url)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(mBinding.imgGiftIcon);
            mBinding.tvCont.setText(String.format(Locale.ENGLISH, mContext.getString(R.string.string_share_tem_all), String.valueOf(item.getGiftCount())));
            mBinding.tvName.setText(item.getNickname());
            // With userType 1, the button reads as send-back for sent records (type 1) and as send
            // for received records; with any other userType the button is hidden.
            if (userType == 1) {
                if (type == 1) {
                    mBinding.tvClick.setText(mContext.getString(R.string.string_main_gift_send_to_back));
                } else {
                    mBinding.tvClick.setText(mContext.getString(R.string.gift_records_send));
                }
            } else {
                mBinding.tvClick.setVisibility(View.GONE);
            }

        }
    }
}
