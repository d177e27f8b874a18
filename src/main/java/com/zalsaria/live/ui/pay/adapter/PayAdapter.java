/*
 * Binds recharge products into list rows: the adapter builds a PayItemHolder from each inflated
 * row binding and hands every product to the holder's convert, which fills in the save label,
 * amount, value, icon, hot badge and either a proportion text or a saving percent. The saving
 * percent compares the row's value per unit of price with that of the lowest-priced product in the
 * adapter's current data, so a row's label depends on the whole list and not only on its own
 * product.
 */
package com.zalsaria.live.ui.pay.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.ItemDialogPayBinding;
import com.zalsaria.live.api.model.PayProduct;
import com.zalsaria.live.utils.ResourceUtils;

/**
 * 充值商品列表适配器
 */
public class PayAdapter extends BaseQuickAdapter<PayProduct, PayAdapter.PayItemHolder> {

    public PayAdapter() {
        // No initial list is passed; the products are supplied to the adapter later.
        super(null);
    }

    @Override
    protected void convert(PayItemHolder holder, PayProduct bean) {
        holder.convert(bean);
    }

    @Override
    protected PayItemHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new PayItemHolder(ItemDialogPayBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class PayItemHolder extends BaseQuickViewHolder<PayProduct, ItemDialogPayBinding> {

        public PayItemHolder(ItemDialogPayBinding binding) {
            super(binding);
        }

        @Override
        public void convert(PayProduct product) {
            super.convert(product);
            // A save text of "0" hides both the label and its top background; INVISIBLE keeps
            // their layout space, so rows stay the same height.
            if (TextUtils.equals("0", product.getSaveText())) {
                mBinding.tvSave.setVisibility(View.INVISIBLE);
                mBinding.vTopBg.setVisibility(View.INVISIBLE);
            } else {
                mBinding.tvSave.setVisibility(View.VISIBLE);
                mBinding.vTopBg.setVisibility(View.VISIBLE);
            }
            // For discounted products this text is later replaced or hidden by the branch further
            // down.
            mBinding.tvSave.setText(ResourceUtils.getString(R.string.gl_save_percent, product.getSaveText()));
            mBinding.tvMoney.setText(product.getMoney());
            mBinding.tvValue.setText(String.valueOf(product.getValue()));
            // Resource names cannot contain dots, so for example an icon name "a.b" is looked up
            // as drawable "a_b" in this app's package.
            String drawableName = product.getIconName().replace(".", "_");
            int drawableId = ResourceUtils.getResources().getIdentifier(drawableName, "drawable", mContext.getPackageName());

            Glide.with(mBinding.svgPay).asDrawable().load(drawableId).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(mBinding.svgPay);
            // Only a hot value of exactly 1 shows the badge.
            if (product.getHot() == 1) {
                mBinding.imgHot.setVisibility(View.VISIBLE);
            } else {
                mBinding.imgHot.setVisibility(View.INVISIBLE);
            }
            // Discounted rows drop the proportion text and show a percent computed against the
            // cheapest product instead of the server-supplied save text.
            if (product.isDiscounted()) {
                mBinding.tvProportion.setVisibility(View.GONE);
                // A null percent, for example for the cheapest product itself, hides the label.
                if (TextUtils.isEmpty(getSavingPercent(product))) {
                    mBinding.tvSave.setVisibility(View.INVISIBLE);
                } else {
                    mBinding.tvSave.setVisibility(View.VISIBLE);
                    mBinding.tvSave.setText(ResourceUtils.getString(R.string.gl_save_percent, getSavingPercent(product)));
                }
            } else {
                mBinding.tvProportion.setVisibility(View.VISIBLE);
                mBinding.tvProportion.setText((product.getProportionText()));
                mBinding.tvSave.setText(ResourceUtils.getString(R.string.gl_save_percent, product.getSaveText()));
            }
        }
    }

    /**
     * 根据商品金额、金币数，最低商品金额、金币数，计算节省的钱
     */
    private String getSavingPercent(PayProduct product) {
        // Returns null unless the product is strictly more expensive than the cheapest one.
        // Example: the cheapest costs 100 for 1000 value (10 per unit) and this product costs 500
        // for 6000 (12 per unit); (12 - 10) / 10 * 100 gives "20%". A product with a worse rate
        // gets a negative percent.
        String result = null;
        if (getData().size() > 0 && getCheapestProduct() != null && product.getPrice() > getCheapestProduct().getPrice()) {
            PayProduct cheapestProduct = getCheapestProduct();
            long cheapestPrice = cheapestProduct.getPrice();
            long cheapestValue = cheapestProduct.getValue();
            long priceValue = product.getPrice();
            long value = product.getValue();
            // Zero prices are skipped so that the divisions below never divide by zero.
            if (cheapestPrice != 0 && priceValue != 0) {
                double cheapestValuePerPrice = (double) cheapestValue / cheapestPrice;
                double valuePerPrice = (double) value / priceValue;
                if (cheapestValuePerPrice != 0) {
                    result = Math.round((valuePerPrice - cheapestValuePerPrice) / cheapestValuePerPrice * 100) + "%";
                }
            }
        }
        return result;
    }

    /**
     * 返回集合中金额最低的商品，集合为空时返回null
     */
    private PayProduct getCheapestProduct() {
        // Scans the whole list on every call; on equal prices the earliest product is kept,
        // because only a strictly lower price replaces it. Returns null for an empty list.
        PayProduct cheapestProduct = null;
        if (getData().size() > 0) {
            cheapestProduct = getData().get(0);
            for (int i = 0; i < getData().size(); i++) {
                if (cheapestProduct.getPrice() > getData().get(i).getPrice()) {
                    cheapestProduct = getData().get(i);
                }
            }
        }
        return cheapestProduct;
    }
}
