/*
 * Binds the likes strip. A header item with no user id shows text and an icon and opens the full
 * likes list. Every other item shows a user's avatar and opens that user's details page. The
 * adapter's convert hands each item to the holder, which does all the binding.
 */
package com.zalsaria.live.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.ItemLikesHeaderBinding;
import com.zalsaria.live.net.model.ConcernItem;
import com.zalsaria.live.utils.glide.ImageTransformation;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.ui.details.DetailsActivity;
import com.zalsaria.live.ui.message.LikesActivity;
import com.umeng.analytics.MobclickAgent;

public class HomeLikesAdapter extends BaseQuickAdapter<ConcernItem, HomeLikesAdapter.IMLikeHeaderHolder> {

    public HomeLikesAdapter() {
        super(null);
    }

    @Override
    protected void convert(IMLikeHeaderHolder helper, ConcernItem item) {
        helper.convert(item);
    }

    @Override
    public IMLikeHeaderHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        final ItemLikesHeaderBinding layoutView = ItemLikesHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new IMLikeHeaderHolder(layoutView);
    }

    public class IMLikeHeaderHolder extends BaseQuickViewHolder<ConcernItem, ItemLikesHeaderBinding> {

        public IMLikeHeaderHolder(ItemLikesHeaderBinding binding) {
            super(binding);
        }

        @Override
        public void convert(ConcernItem item) {
            super.convert(item);
            // Holders are kept out of recycling, so each row keeps its own view and the tvContent
            // visibility set below is not carried over to another item.
            setIsRecyclable(false);

            // An item without a user id is the header entry that opens the full likes list.
            if (item.getUserId() == 0) {
                mBinding.tvContent.setVisibility(View.VISIBLE);
                mBinding.tvContent.setText(item.getContent());
                mBinding.imgIcon.setImageResource(item.getIconRes());
                itemView.setOnClickListener(v -> LikesActivity.start(SocialApplication.getContext(), LikesActivity.FORM_LIKE));
            } else {
                mBinding.tvContent.setVisibility(View.INVISIBLE);

                // The avatar goes through ImageTransformation, and only the transformed result is
                // cached on disk, with a default banner shown while it loads.
                Glide.with(mBinding.imgIcon)
                        .load(item.getAvatar())
                        .apply(RequestOptions.bitmapTransform(new ImageTransformation())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.drawable.bg_banner_default))
                        .into(mBinding.imgIcon);

                itemView.setOnClickListener(v -> {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "likeme_user");
                    // With photo preview enabled, the avatar is passed along as the details image
                    // list. Position -1 and source 1007 are passed as given.
                    if (ScreenUtils.isPhotoPreviewEnabled()) {
                        DetailsActivity.start(SocialApplication.getContext(), item.getUserId(), -1, new String[]{item.getAvatar()}, 1007);
                    } else {
                        DetailsActivity.start(SocialApplication.getContext(), item.getUserId(), -1, 1007);
                    }
                });
            }
        }
    }
}
