/*
 * Fills a sample profile card with the stored user's name, age, country and an avatar with rounded
 * corners, then starts two SVGA animations by asset name.
 */
package com.zalsaria.live.ui.boost.fragment;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseFragment;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.FragmentBoostExampleBinding;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.SvgaLoader;
import com.zalsaria.live.ui.me.bean.AnchorProfile;

public class BoostExampleFragment extends BaseFragment<FragmentBoostExampleBinding> {
    @Override
    protected int getContentViewID() {
        return R.layout.fragment_boost_example;
    }

    @Override
    protected void initViewsAndData(View view) {
        AnchorProfile anchorProfile = AppPrefs.getInstance().getUserInfo();
        // Name and age are joined by a comma with no space between them.
        String name = anchorProfile.getUserName() + "," + anchorProfile.getAge();
        mBinding.tvName.setText(name);
        mBinding.tvLocation.setText(anchorProfile.getCountry());
        // The 10 dp corner radius is turned into pixels before Glide rounds the image.
        Glide.with(mBinding.imgHead).load(anchorProfile.getHeadPic())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).transform(new RoundedCorners(ScreenUtils.dp2px(10))))
                .into(mBinding.imgHead);
        SvgaLoader.load("boost.svga", mBinding.svgBoost);
        // The static hi image is hidden before the hi SVGA animation is loaded.
        mBinding.imgHi.setVisibility(View.INVISIBLE);
        SvgaLoader.load("boost_hi.svga", mBinding.svgHi);

    }
}
