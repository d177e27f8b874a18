/*
 * Binds coin bill records into list rows. The adapter inflates one view binding per holder, and
 * each CoinViewHolder fills the label, amount, time and icon from a CoinBillItem. BaseQuickAdapter
 * calls convert for each row it shows, and convert passes the item on to the holder's own convert.
 */
package com.zalsaria.live.ui.adsgetcoin.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.GetCoinListItemBinding;
import com.zalsaria.live.helper.StringResourceHelper;
import com.zalsaria.live.utils.DateFormatUtils;
import com.zalsaria.live.ui.adsgetcoin.model.CoinBillItem;

public class ADGetCoinAdapte extends BaseQuickAdapter<CoinBillItem, ADGetCoinAdapte.CoinViewHolder> {

    public ADGetCoinAdapte() {
        super(null);
    }

    @Override
    protected void convert(CoinViewHolder helper, CoinBillItem item) {
        helper.convert(item);
    }

    @Override
    protected CoinViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        GetCoinListItemBinding mBinding = GetCoinListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CoinViewHolder(mBinding);
    }

    class CoinViewHolder extends BaseQuickViewHolder<CoinBillItem, GetCoinListItemBinding> {

        public CoinViewHolder(GetCoinListItemBinding binding) {
            super(binding);
        }

        @Override
        public void convert(CoinBillItem item) {
            super.convert(item);
            String action = StringResourceHelper.getCoinActionText(String.valueOf(item.getBizType()));
            mBinding.tvName.setText(action);
            // For a diamond value of 50 this gives "+ 50".
            String coinItemContent = String.format("+ %s", String.valueOf(item.getDiamond()));
            mBinding.tvCoinItem.setText(coinItemContent);
            mBinding.tvTime.setText(DateFormatUtils.format("HH:mm dd/MM/yyyy", item.getCtime()));


            // 根据业务类型选择图标资源
            if (item.getBizType() == 100) {
                // Rows with bizType 100 get the video icon and every other type gets the default
                // one. Both branches set the background, so a reused holder never keeps the icon
                // of its previous row.
                mBinding.imgIcon.setBackgroundResource(R.drawable.ic_ad_coin_video);
            } else {
                mBinding.imgIcon.setBackgroundResource(R.drawable.ic_ad_coin_default);
            }
        }
    }
}
