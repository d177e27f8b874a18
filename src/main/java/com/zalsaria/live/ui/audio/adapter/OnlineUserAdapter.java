/*
 * Binds online users to compact rows showing an avatar and a contribution count shortened with "k"
 * or "w" suffixes. Each holder owns its own number formatter, set once in the constructor to
 * truncate rather than round. The count is hidden for users without a positive contribution.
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
import com.zalsaria.live.databinding.ItemRoomOnlineBinding;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class OnlineUserAdapter extends BaseQuickAdapter<OnlineUserItem, OnlineUserAdapter.OnlineUserViewHolder> {

    public OnlineUserAdapter() {
        super(null);
    }

    @Override
    protected void convert(OnlineUserViewHolder helper, OnlineUserItem item) {
        // All binding happens in the holder.
        helper.convert(item);
    }

    @Override
    protected OnlineUserViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new OnlineUserViewHolder(ItemRoomOnlineBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    static class OnlineUserViewHolder extends BaseQuickViewHolder<OnlineUserItem, ItemRoomOnlineBinding> {

        /**
         * "#0.00" keeps a leading zero and two decimals. Each holder has its own instance, so
         * holders share no formatter state.
         */
        private DecimalFormat countFormat = new DecimalFormat("#0.00");

        OnlineUserViewHolder(ItemRoomOnlineBinding binding) {
            super(binding);
            // DOWN truncates instead of rounding: 1999 gives 1.999, which prints as "1.99k" rather
            // than "2.00k", so a shown value never exceeds the real one.
            countFormat.setRoundingMode(RoundingMode.DOWN);
        }

        /**
         * Values from 1000 to 9999 become thousands with "k", so 2500 gives "2.50k". Values from
         * 10000 up become ten-thousands with "w", so 123456 gives "12.34w". Everything else prints
         * as is, including negatives.
         */
        private String formatCount(int num) {
            // Multiplying by 1.0 forces floating-point division; plain int division would drop the
            // decimals, for example 2500 / 1000 = 2.
            if (num >= 1000 && num < 10000) {
                return "" + countFormat.format(num * 1.0 / 1000.0) + "k";
            }
            if (num >= 10000) {
                return "" + countFormat.format(num * 1.0 / 10000.0) + "w";
            }
            return "" + num;
        }

        @Override
        public void convert(OnlineUserItem item) {
            super.convert(item);
            // The avatar shows default_icon until the load completes, and only the decoded
            // resource is cached on disk.
            Glide.with(mBinding.imgHead).load(item.getAvatarUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.default_icon)).into(mBinding.imgHead);
            // Zero or negative contributions hide the count. INVISIBLE keeps its space, and
            // formatCount only ever sees positive values from this call.
            if (item.getContribution() > 0) {
                mBinding.tvCount.setVisibility(View.VISIBLE);
                mBinding.tvCount.setText(formatCount(item.getContribution()));
            } else {
                mBinding.tvCount.setVisibility(View.INVISIBLE);
            }
        }
    }
}
