/*
 * Binds subscription products into list rows: the adapter creates a SubscriptionProductHolder per
 * row, and its convert sets the month count, total, free-trial text, selection colours and save
 * label, then picks between a fixed unit price and a computed monthly average. The blocks in
 * convert run in order and several of them set tvSave's visibility, so the last block that applies
 * decides it. The saving percent and the average price are computed from the products' micro-unit
 * prices, with the saving measured against the first one-month product in the adapter's data.
 */
package com.zalsaria.live.ui.pay.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.ItemDialogSubscriptionPayBinding;
import com.zalsaria.live.network.model.SubscriptionProduct;
import com.zalsaria.live.utils.ResourceUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 订阅商品列表适配器
 */
public class SubscriptionPayAdapter extends BaseQuickAdapter<SubscriptionProduct, SubscriptionPayAdapter.SubscriptionProductHolder> {

    public SubscriptionPayAdapter() {
        super(null);
    }

    @Override
    protected void convert(SubscriptionProductHolder holder, SubscriptionProduct bean) {
        holder.convert(bean);
    }

    @Override
    protected SubscriptionProductHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new SubscriptionProductHolder(ItemDialogSubscriptionPayBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class SubscriptionProductHolder extends BaseQuickViewHolder<SubscriptionProduct, ItemDialogSubscriptionPayBinding> {

        public SubscriptionProductHolder(ItemDialogSubscriptionPayBinding binding) {
            super(binding);
        }

        @Override
        public void convert(SubscriptionProduct product) {
            super.convert(product);
            mBinding.tvMonths.setText(String.valueOf(product.getMonths()));
            mBinding.tvTotal.setText((product.getTotalText()));
            mBinding.tvFreeDay.setText(ResourceUtils.getString(R.string.gl_free_trial, String.valueOf(product.getFreeDays())));

            // Rank 1 hides the save label and the month columns; the save-text and discount blocks
            // below can show tvSave again.
            if (product.getRank() == 1) {
                mBinding.tvSave.setVisibility(View.INVISIBLE);
                mBinding.viewLine.setVisibility(View.VISIBLE);
                mBinding.tvMonths.setVisibility(View.INVISIBLE);
                mBinding.tvMonthsContent.setVisibility(View.INVISIBLE);
            } else {
                mBinding.tvSave.setVisibility(View.VISIBLE);
                mBinding.viewLine.setVisibility(View.VISIBLE);
                mBinding.tvMonths.setVisibility(View.VISIBLE);
                mBinding.tvMonthsContent.setVisibility(View.VISIBLE);
            }

            // This check replaces the rank-based tvSave visibility, and the divider line is shown
            // only while the save label is hidden.
            if (TextUtils.equals(product.getSaveText(), "0")) {
                mBinding.tvSave.setVisibility(View.INVISIBLE);
                mBinding.viewLine.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvSave.setVisibility(View.VISIBLE);
                mBinding.viewLine.setVisibility(View.INVISIBLE);
            }

            // Type 10 adds an edit icon to the right of the total.
            if (product.getType() == 10) {
                setDrawable(mBinding.tvTotal);
            }

            // Runs before the discount block so colours and free-day visibility are set whatever
            // layout follows; the free-day text shows only for a selected rank-1 product.
            updateSelected(product);

            if (product.isDiscountLayout()) {
                if (product.isVisiblePrice()) {
                    mBinding.tvSave.setVisibility(View.VISIBLE);
                    mBinding.tvTotal.setVisibility(View.VISIBLE);
                    mBinding.tvMeanMonths.setVisibility(View.VISIBLE);
                    if (product.isFixedPrice()) {
                        updateUI(product);
                    } else {
                        // Builds "<prefix><average>/<month text>", for example a prefix and an
                        // average of "8.00"; setSpannable then sizes the part up to the slash.
                        setSpannable(String.format("%s%s/%s", product.getPricePrefix(), getAvgPrice(product), mContext.getString(R.string.gl_month)));
                    }
                } else {
                    mBinding.tvSave.setVisibility(View.INVISIBLE);
                    mBinding.tvTotal.setVisibility(View.INVISIBLE);
                    mBinding.tvMeanMonths.setVisibility(View.INVISIBLE);
                }

                // The computed percent only decides whether the label is shown: "0" comes back
                // when there is no one-month product or the package is one month or shorter, while
                // any real result, even "0%", differs from "0". The shown text still comes from
                // getSaveText.
                if (TextUtils.equals(getSavingPercent(product), "0")) {
                    mBinding.tvSave.setVisibility(View.INVISIBLE);
                } else {
                    mBinding.tvSave.setVisibility(View.VISIBLE);
                    mBinding.tvSave.setText(ResourceUtils.getString(R.string.gl_save_percent, product.getSaveText()));
                }
            } else {
                updateUI(product);
            }

            // The give-away line appears only for a positive count.
            if (product.getGiveAwayCount() > 0) {
                String giveAwayText = ResourceUtils.getString(R.string.gl_regalia_id, product.getGiveAwayCount());
                mBinding.tvGiveAway.setText(giveAwayText);
                mBinding.tvGiveAway.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvGiveAway.setVisibility(View.INVISIBLE);
            }
        }

        private void setDrawable(TextView textView) {
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.ico_pay_pop_edit);
            // setCompoundDrawables draws using the bounds already set on the drawable, so they are
            // set here to its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
            textView.setCompoundDrawablePadding(4);
        }

        private void setSpannable(String str) {
            SpannableString spannableString = new SpannableString(str);
            // Characters from the start through the first slash get 14dp text (the true flag means
            // dip units); the rest keeps the view's own size. Both callers build strings that
            // contain a slash.
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, str.indexOf("/") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBinding.tvMeanMonths.setText(spannableString);
        }

        private void updateSelected(SubscriptionProduct product) {
            mBinding.imgSelected.setVisibility(product.isSelected() ? View.VISIBLE : View.INVISIBLE);
            mBinding.tvTotal.setTextColor(product.isSelected() ? Color.parseColor("#333333") : Color.parseColor("#666666"));
            mBinding.tvMeanMonths.setTextColor(product.isSelected() ? Color.parseColor("#FD8320") : Color.parseColor("#666666"));
            // Both branches give white text; selection only changes the background.
            mBinding.tvSave.setTextColor(product.isSelected() ? Color.parseColor("#FFFFFF") : Color.parseColor("#FFFFFF"));
            mBinding.tvSave.setBackgroundResource(product.isSelected() ? R.drawable.subscription_save_selected : R.drawable.subscription_save_unselected);

            if (product.isSelected() && product.getRank() == 1) {
                mBinding.tvFreeDay.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvFreeDay.setVisibility(View.INVISIBLE);
            }
        }

        private void updateUI(SubscriptionProduct product) {
            if (TextUtils.equals(product.getSaveText(), "0")) {
                mBinding.tvSave.setVisibility(View.INVISIBLE);
            } else {
                mBinding.tvSave.setVisibility(View.VISIBLE);
                mBinding.tvSave.setText(ResourceUtils.getString(R.string.gl_save_percent, product.getSaveText()));
            }
            setSpannable(String.format("%s/%s", product.getUnit(), mContext.getString(R.string.gl_month)));
        }
    }

    /**
     * Integer division truncates the averages before the percent is computed.
     */
    private String getSavingPercent(SubscriptionProduct product) {
        int packageSize = product.getMonths();
        if (getData().size() > 0 && getOneMonthProduct() != null && packageSize > 1) {
            SubscriptionProduct oneMonthProduct = getOneMonthProduct();
            long priceMicros = oneMonthProduct.getPriceMicros();
            int months = oneMonthProduct.getMonths();
            long monthlyPriceMicros = priceMicros / months;

            long price = product.getPriceMicros();
            long average = price / packageSize;
            // Example: the one-month product is 10,000,000 micros and six months cost 48,000,000.
            // That gives an average of 8,000,000, and (10,000,000 - 8,000,000) / 10,000,000 * 100
            // rounds to 20, so "20%".
            long savingPercent = Math.round((double) (monthlyPriceMicros - average) / monthlyPriceMicros * 100.0);

            return savingPercent + "%";
        }
        return "0";
    }

    /**
     * Returns the first product in list order with exactly one month, or null when there is none.
     */
    private SubscriptionProduct getOneMonthProduct() {
        SubscriptionProduct info = null;
        List<SubscriptionProduct> products = getData();
        for (SubscriptionProduct product : products) {
            if (product.getMonths() == 1) {
                return product;
            }
        }

        return info;
    }


    /**
     * 均价
     */
    private String getAvgPrice(SubscriptionProduct product) {
        // Converts micros to whole units as a float and formats with two decimals, for example
        // 48,000,000 micros over 6 months gives "8.00".
        int packageSize = product.getMonths();
        long hotPriceMicros = product.getPriceMicros();
        DecimalFormat df = new DecimalFormat("0.00");
        float average = ((float) hotPriceMicros / packageSize) / 1000000;
        return df.format(average);
    }
}
