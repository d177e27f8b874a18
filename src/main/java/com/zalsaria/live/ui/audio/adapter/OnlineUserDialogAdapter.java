/*
 * Binds online users to the detail rows of the room's user dialog, showing an avatar, nickname
 * with location, the raw contribution and a badge for users who are seated. The adapter passes
 * each item to its view-binding holder.
 */
package com.zalsaria.live.ui.audio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.network.bean.OnlineUser.OnlineUserItem;
import com.zalsaria.live.databinding.ItemRoomOnlineUserBinding;

public class OnlineUserDialogAdapter extends BaseQuickAdapter<OnlineUserItem, OnlineUserDialogAdapter.OnlineUserDialogViewHolder> {

    public OnlineUserDialogAdapter() {
        super(null);
    }

    @Override
    protected void convert(OnlineUserDialogViewHolder helper, OnlineUserItem item) {
        // All binding happens in the holder.
        helper.convert(item);
    }

    @Override
    protected OnlineUserDialogViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new OnlineUserDialogViewHolder(ItemRoomOnlineUserBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    static class OnlineUserDialogViewHolder extends BaseQuickViewHolder<OnlineUserItem, ItemRoomOnlineUserBinding> {

        OnlineUserDialogViewHolder(ItemRoomOnlineUserBinding binding) {
            super(binding);
        }

        @Override
        public void convert(OnlineUserItem item) {
            super.convert(item);
            Glide.with(mBinding.imgHead).load(item.getAvatarUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.default_icon)).into(mBinding.imgHead);
            // Joined as nickname, space, comma, location; for example "Ann" and "Paris" give "Ann
            // ,Paris".
            String content = item.getNickname() + " ," + item.getLocation();
            mBinding.tvContent.setText(content);
            // The contribution is shown as a raw integer, unlike the compact "k"/"w" form in
            // OnlineUserAdapter, and is hidden when zero or negative.
            if (item.getContribution() > 0) {
                mBinding.tvContribute.setText(String.valueOf(item.getContribution()));
                mBinding.tvContribute.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvContribute.setVisibility(View.INVISIBLE);
            }
            // The seated badge is set on every bind, so reused rows do not keep the previous
            // user's state.
            mBinding.tvSatDown.setVisibility(item.isSatDown() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
