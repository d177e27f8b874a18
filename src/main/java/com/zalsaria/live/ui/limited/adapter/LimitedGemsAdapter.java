/*
 * Binds time-limited gem packages into list rows and gives each row a highlighted or normal look
 * from its selected flag. Each row shows the sold count, gem count, price and a title taken from
 * the label type. For auto-discount items, the save text is a percentage worked out against the
 * cheapest package in the adapter's current data; for other items it is the server's discount.
 * Because that percentage reads the whole list, a row's text reflects other items only when the
 * row is bound again.
 */
package com.zalsaria.live.ui.limited.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.ItemLimitedGemsBinding;
import com.zalsaria.live.api.model.TimeLimitResponse;
import com.zalsaria.live.utils.ResourceUtils;

public class LimitedGemsAdapter extends BaseQuickAdapter<TimeLimitResponse.LimitedGemPackage, LimitedGemsAdapter.LimitedGemsItemHolder> {

    public LimitedGemsAdapter() {
        // Starts with no items; the list is supplied later through the adapter's data methods.
        super(null);
    }

    @Override
    protected void convert(LimitedGemsItemHolder holder, TimeLimitResponse.LimitedGemPackage item) {
        holder.convert(item);
    }

    @Override
    protected LimitedGemsItemHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView attaches the row view itself.
        return new LimitedGemsItemHolder(ItemLimitedGemsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class LimitedGemsItemHolder extends BaseQuickViewHolder<TimeLimitResponse.LimitedGemPackage, ItemLimitedGemsBinding> {

        public LimitedGemsItemHolder(ItemLimitedGemsBinding binding) {
            super(binding);
        }

        /**
         * Both branches set the same group of properties, so a recycled holder never keeps styling
         * from the other state.
         */
        private void updateStyle(boolean isSelected) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.imgBg.getLayoutParams();
            if (isSelected) {
                params.verticalBias = 0.1f;
                mBinding.imgBg.setImageResource(R.drawable.ic_bg_limit_gem_hot);
                mBinding.imgBottom.setScaleX(0.5f);
                mBinding.imgBottom.setScaleY(0.5f);
                mBinding.tvSave.setTextColor(Color.parseColor("#BC4B00"));
                mBinding.tvGemsCount.setTextColor(Color.parseColor("#8F4F00"));
                mBinding.imgStatus.setImageResource(R.drawable.bg_limit_item_msk);
            } else {
                params.verticalBias = 0.2f;
                mBinding.imgBg.setImageResource(R.drawable.ic_bg_limit_gem);
                mBinding.imgBottom.setScaleX(1f);
                mBinding.imgBottom.setScaleY(1f);
                mBinding.tvSave.setTextColor(Color.parseColor("#D97802"));
                mBinding.tvGemsCount.setTextColor(Color.parseColor("#D97802"));
                mBinding.imgStatus.setImageResource(R.drawable.bg_item_limit_hot);
            }
            // The bias is changed on the params object in place, so the params must be set again
            // for the new bias to take effect in layout.
            mBinding.imgBg.setLayoutParams(params);
        }

        @Override
        public void convert(TimeLimitResponse.LimitedGemPackage item) {
            super.convert(item);
            // Styling runs before any text is set, and it only changes colours, images and layout,
            // not the text itself.
            updateStyle(item.isSelected());
            mBinding.tvSold.setText(ResourceUtils.getString(R.string.limit_sold) + " " + item.getSoldCount());
            mBinding.tvGemsCount.setText(String.valueOf(item.getGemsCount()));
            mBinding.tvSave.setText(ResourceUtils.getString(R.string.limit_save, item.getDiscount()));
            mBinding.tvMoney.setText(item.getPriceText());
            // Only label types 1 to 3 set a title; any other value clears tvTitle.
            int titleResId = 0;
            switch (item.getLabelType()) {
                case 1:
                    titleResId = R.string.limit_popular;
                    break;
                case 2:
                    titleResId = R.string.limit_discount;
                    break;
                case 3:
                    titleResId = R.string.limit_sale;
                    break;
            }
            // Resource ids are positive, so 0 means that no label matched.
            if (titleResId > 0) {
                mBinding.tvTitle.setText(ResourceUtils.getString(titleResId));
            } else {
                mBinding.tvTitle.setText("");
            }
            // Both branches below set the save text again, so they replace the text written a few
            // lines above.
            if (item.isAutoDiscount()) {
                if (TextUtils.isEmpty(getDiscountPrice(item))) {
                    // INVISIBLE keeps the view's space, so the row layout does not shift when
                    // there is no percentage.
                    mBinding.tvSave.setVisibility(View.INVISIBLE);
                } else {
                    mBinding.tvSave.setVisibility(View.VISIBLE);
                    mBinding.tvSave.setText(ResourceUtils.getString(R.string.limit_save, getDiscountPrice(item)));
                }
            } else {
                mBinding.tvSave.setVisibility(View.VISIBLE);
                mBinding.tvSave.setText(ResourceUtils.getString(R.string.limit_save, item.getDiscount()));
            }
        }
    }

    // Extra gems per price unit, in percent, compared with the cheapest package
    private String getDiscountPrice(TimeLimitResponse.LimitedGemPackage item) {
        // Returns null for the cheapest package and for any package tied with it on price, so
        // those rows hide the save text.
        if (getData().size() > 0 && getLeastValue() != null && item.getPrice() > getLeastValue().getPrice()) {
            TimeLimitResponse.LimitedGemPackage leastValue = getLeastValue();
            // Guards against dividing by a zero price when computing gems per price unit.
            if (leastValue.getPrice() == 0 || item.getPrice() == 0) {
                return null;
            }
            // Example: the cheapest is 100 gems for price 10, giving 10 per unit; an item of 600
            // gems for price 50 gives 12; (12 - 10) / 10 * 100 = 20, shown as "20%".
            double leastPrice = (double) leastValue.getGemsCount() / leastValue.getPrice();
            double itemPrice = (double) item.getGemsCount() / item.getPrice();
            // leastPrice is 0 when the cheapest package has no gems; without this check the result
            // would be infinite.
            if (leastPrice != 0) {
                return Math.round((itemPrice - leastPrice) / leastPrice * 100f) + "%";
            }
        }
        return null;
    }

    /**
     * Does a linear scan for the lowest price. Because the comparison is strict, the earliest
     * package wins a tie. Returns null when the list is empty.
     */
    private TimeLimitResponse.LimitedGemPackage getLeastValue() {
        if (getData().size() > 0) {
            TimeLimitResponse.LimitedGemPackage leastValue = getData().get(0);
            for (int i = 0; i < getData().size(); i++) {
                if (leastValue.getPrice() > getData().get(i).getPrice()) {
                    leastValue = getData().get(i);
                }
            }
            return leastValue;
        }
        return null;
    }
}
