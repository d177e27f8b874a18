/*
 * Shows purchasable price options as list rows, one PriceList.PriceInfo per row. The adapter only
 * inflates the row binding and hands each item to its holder, which writes the price, a
 * count-and-unit label, the selected look and a hot badge. Selection is read from the items
 * themselves, so changing it means updating the item and rebinding the row.
 */
package com.zalsaria.live.ui.audio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.ItemRoomPriceBinding;
import com.zalsaria.live.network.bean.PriceList;
import com.zalsaria.live.utils.ResourceUtils;

public class RoomPriceAdapter extends BaseQuickAdapter<PriceList.PriceInfo, RoomPriceAdapter.RoomPriceViewHolder> {
    public RoomPriceAdapter() {
        super(null);
    }

    @Override
    protected void convert(RoomPriceViewHolder holder, PriceList.PriceInfo item) {
        holder.convert(item);
    }

    @Override
    protected RoomPriceViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new RoomPriceViewHolder(ItemRoomPriceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class RoomPriceViewHolder extends BaseQuickViewHolder<PriceList.PriceInfo, ItemRoomPriceBinding> {

        public RoomPriceViewHolder(ItemRoomPriceBinding binding) {
            super(binding);
        }

        @Override
        public void convert(PriceList.PriceInfo item) {
            super.convert(item);
            // All three views follow the item's selected flag so their selected states switch
            // together, and the flag is written on every bind so a recycled row never keeps an old
            // selection.
            mBinding.tvBalance.setSelected(item.isSelected());
            mBinding.vBg.setSelected(item.isSelected());
            mBinding.tvTime.setSelected(item.isSelected());

            mBinding.tvBalance.setText(String.valueOf(item.getPrice()));

            // The unit is chosen by type and made plural by count: type 1 with count 3 gives 3 and
            // the plural day text, type 2 with count 1 gives the singular time text; any other
            // type leaves the unit empty, so the label is just the count and a space.
            String str = "";
            if (item.getType() == 1) {
                if (item.getCount() > 1) {
                    str = ResourceUtils.getString(R.string.public_text_days);
                } else {
                    str = ResourceUtils.getString(R.string.public_text_day);
                }
            } else if (item.getType() == 2) {
                if (item.getCount() > 1) {
                    str = ResourceUtils.getString(R.string.public_text_times);
                } else {
                    str = ResourceUtils.getString(R.string.public_text_time);
                }
            }
            str = item.getCount() + " " + str;
            mBinding.tvTime.setText(str);

            // INVISIBLE rather than GONE keeps the row layout the same whether or not the badge
            // shows.
            if (item.getHot() == 1) {//热门
                mBinding.imgHot.setVisibility(View.VISIBLE);
            } else {
                mBinding.imgHot.setVisibility(View.INVISIBLE);
            }
        }
    }
}
