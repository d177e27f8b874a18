/*
 * Binds exchange items into rows of a recycler list. The adapter inflates one ItemExchangeBinding
 * per row and hands each item to its holder. The holder picks the icon and the label background by
 * item type, decides which text shows the amount and which the price, and shows a hot badge when
 * the item is flagged.
 */
package com.zalsaria.live.ui.wallets.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.ItemExchangeBinding;
import com.zalsaria.live.network.bean.ExchangeItem;
import com.zalsaria.live.utils.ResourceUtils;

public class WalletsAdapter extends BaseQuickAdapter<ExchangeItem, WalletsAdapter.WalletsHolder> {

    public WalletsAdapter() {
        // Starts with a null list, so rows come only from data given to the base adapter later.
        super(null);
    }

    @Override
    protected void convert(WalletsHolder helper, ExchangeItem item) {
        helper.convert(item);
    }

    public class WalletsHolder extends BaseQuickViewHolder<ExchangeItem, ItemExchangeBinding> {

        public WalletsHolder(ItemExchangeBinding binding) {
            super(binding);
        }

        @Override
        public void convert(ExchangeItem walleDiamond) {
            super.convert(walleDiamond);
            // Type 1 puts the amount in the bottom label and the price in the content text, and
            // type 2 swaps them. Any other type leaves the icon, texts and background as the
            // recycled row last had them.
            if (walleDiamond.getType() == 1) {
                mBinding.imgIcon.setImageResource(R.drawable.ic_exchange_1);
                mBinding.tvBottom.setText(String.valueOf(walleDiamond.getAmount()));
                mBinding.tvContent.setText(String.valueOf(walleDiamond.getPrice()));
                ResourceUtils.setBackground(mBinding.tvBottom, R.drawable.bg_exchange_label_1);
            }

            if (walleDiamond.getType() == 2) {
                mBinding.imgIcon.setImageResource(R.drawable.ic_exchange_2);
                mBinding.tvContent.setText(String.valueOf(walleDiamond.getAmount()));
                mBinding.tvBottom.setText(String.valueOf(walleDiamond.getPrice()));
                ResourceUtils.setBackground(mBinding.tvBottom, R.drawable.bg_exchange_label_2);
            }

            if (walleDiamond.getHot() == 1) {
                mBinding.imgHot.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
                // shift between hot and plain items.
                mBinding.imgHot.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected WalletsHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView attaches each row itself.
        ItemExchangeBinding binding = ItemExchangeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new WalletsHolder(binding);
    }
}
