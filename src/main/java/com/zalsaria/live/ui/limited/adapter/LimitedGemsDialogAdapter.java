/*
 * Binds gem package items into selectable rows, each with an icon, a title and a selection mark.
 * The icon comes from CustomTabLayout.getDrawable for the item's type: a positive resource id is
 * shown directly, and otherwise the item's icon URL is loaded with Glide.
 */
package com.zalsaria.live.ui.limited.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.ItemLimitedSelectBinding;
import com.zalsaria.live.network.model.GemPackageResponse;
import com.zalsaria.live.widget.tab.CustomTabLayout;

public class LimitedGemsDialogAdapter extends BaseQuickAdapter<GemPackageResponse.GemPackageItem, LimitedGemsDialogAdapter.LimitedGemsDialogItemHolder> {

    public LimitedGemsDialogAdapter() {
        super(null);
    }

    @Override
    protected void convert(LimitedGemsDialogItemHolder holder, GemPackageResponse.GemPackageItem item) {
        holder.convert(item);
    }

    @Override
    protected LimitedGemsDialogItemHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new LimitedGemsDialogItemHolder(ItemLimitedSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class LimitedGemsDialogItemHolder extends BaseQuickViewHolder<GemPackageResponse.GemPackageItem, ItemLimitedSelectBinding> {

        public LimitedGemsDialogItemHolder(ItemLimitedSelectBinding binding) {
            super(binding);
        }

        @Override
        public void convert(GemPackageResponse.GemPackageItem item) {
            super.convert(item);
            int iconRes = CustomTabLayout.getDrawable(item.getType());
            if (iconRes > 0) {
                // Clears any pending Glide request for this recycled view, so a late network load
                // for an earlier item cannot overwrite the local icon.
                Glide.with(mBinding.imgIcon).clear(mBinding.imgIcon);
                mBinding.imgIcon.setImageResource(iconRes);
            } else {
                Glide.with(mBinding.imgIcon).load(item.getIconUrl()).into(mBinding.imgIcon);
            }

            mBinding.tvTitle.setText(item.getTitle());

            if (item.isSelected()) {
                mBinding.imgSelected.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the mark's space, so the row layout stays the
                // same whether it is selected or not.
                mBinding.imgSelected.setVisibility(View.INVISIBLE);
            }
        }
    }
}
