/*
 * Binds CountryInfo entries to country tiles that mark selection with a background color. The base
 * adapter creates holders through onCreateDefViewHolder, and convert forwards each item to the
 * holder. The holder loads the flag with rounded corners and shows the localized region text for
 * the country code, falling back to the display name. It colors the tile background by the
 * selected flag.
 */
package com.zalsaria.live.ui.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.network.model.CountryInfo;
import com.zalsaria.live.databinding.ItemNewCountryBinding;
import com.zalsaria.live.helper.StringResourceHelper;
import com.zalsaria.live.utils.ScreenUtils;

public class CountryNewAdapter extends BaseQuickAdapter<CountryInfo, CountryNewAdapter.CountryNewHolder> {
    public CountryNewAdapter() {
        // Starts with no data; items are supplied later through the base adapter.
        super(null);
    }

    @Override
    protected void convert(CountryNewHolder holder, CountryInfo countryInfo) {
        holder.convert(countryInfo);
    }

    @Override
    protected CountryNewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new CountryNewHolder(ItemNewCountryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }




    class CountryNewHolder extends BaseQuickViewHolder<CountryInfo, ItemNewCountryBinding> {

        public CountryNewHolder(ItemNewCountryBinding binding) {
            super(binding);
        }

        @Override
        public void convert(CountryInfo info) {
            super.convert(info);
            // Corners are rounded to 4dp converted to pixels, and the transformed image is cached
            // on disk.
            Glide.with(mBinding.imgCountry)
                    .load(info.getIcon())
                    .apply(
                            RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(4))).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(mBinding.imgCountry);


            // An empty lookup result falls back to getDisplayName, unlike CountryAdapter, which
            // falls back to getName.
            String tvCountry = StringResourceHelper.getRegionText(info.getCode());

            if (TextUtils.isEmpty(tvCountry)) {
                mBinding.tvCountry.setText(info.getDisplayName());
            } else {
                mBinding.tvCountry.setText(tvCountry);
            }

            // Both branches set a color on every bind, so a recycled tile never keeps the previous
            // item's selection color.
            if (info.isSelected()) {
                mBinding.imgViewBg.setBackgroundColor(mContext.getResources().getColor(R.color.color_ffe4b5));
            } else {
                mBinding.imgViewBg.setBackgroundColor(mContext.getResources().getColor(R.color.color_F0F0F0));
            }

        }
    }


}
