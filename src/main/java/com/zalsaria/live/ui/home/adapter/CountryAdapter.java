/*
 * Binds CountryInfo entries to country rows with a selectable radio button. The base adapter
 * creates holders through onCreateDefViewHolder and passes each item to convert, which forwards it
 * to the holder. The holder loads the flag with rounded corners and shows the localized region
 * text for the country code, falling back to the plain name. It tints and checks the radio button
 * from the selected flag and shows a lock icon on entries that are not unlocked.
 */
package com.zalsaria.live.ui.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.network.model.CountryInfo;
import com.zalsaria.live.databinding.ItemCountryBinding;
import com.zalsaria.live.helper.StringResourceHelper;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ScreenUtils;

public class CountryAdapter extends BaseQuickAdapter<CountryInfo, CountryAdapter.CountryHolder> {
    public CountryAdapter() {
        // Starts with no data; items are supplied later through the base adapter.
        super(null);
    }

    @Override
    protected void convert(CountryHolder holder, CountryInfo countryInfo) {
        holder.convert(countryInfo);
    }

    @Override
    protected CountryHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new CountryHolder(ItemCountryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }




    class CountryHolder extends BaseQuickViewHolder<CountryInfo, ItemCountryBinding> {

        public CountryHolder(ItemCountryBinding binding) {
            super(binding);
        }

        @Override
        public void convert(CountryInfo info) {
            super.convert(info);
            // Corners are rounded to 4dp converted to pixels, and the transformed image is what
            // gets cached on disk.
            Glide.with(mBinding.imgCountry)
                    .load(info.getIcon())
                    .apply(
                            RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(4))).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(mBinding.imgCountry);


            // An empty lookup result, e.g. for an unknown code, falls back to the name sent with
            // the item.
            String tvCountry = StringResourceHelper.getRegionText(info.getCode());

            if (TextUtils.isEmpty(tvCountry)) {
                mBinding.tvCountry.setText(info.getName());
            } else {
                mBinding.tvCountry.setText(tvCountry);
            }

            // The radio button only mirrors isSelected and does not take taps itself.
            mBinding.radioBtn.setClickable(false);
            if (info.isSelected()) {
                // The tint is chosen by selection state, and the checked state is set at the end
                // of convert.
                mBinding.radioBtn.setButtonTintList(ResourceUtils.getResources().getColorStateList(R.color.colorRadiobutton));
            } else {
                mBinding.radioBtn.setButtonTintList(ResourceUtils.getResources().getColorStateList(R.color.colorRadiobutton_no));
            }

            if (info.isUnlocked()){
                // INVISIBLE rather than GONE keeps the lock's space, so locked and unlocked rows
                // lay out the same.
                mBinding.imgLock.setVisibility(View.INVISIBLE);
            }else{
                mBinding.imgLock.setVisibility(View.VISIBLE);
            }

            mBinding.radioBtn.setChecked(info.isSelected());
        }
    }


}
