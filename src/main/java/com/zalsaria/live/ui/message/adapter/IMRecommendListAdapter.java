/*
 * Shows a list of recommended anchors, each row with avatar, nickname and a country flag, and
 * opens their detail page on tap. The adapter only inflates the row binding and hands each item to
 * its holder. The holder fills the views through Glide and attaches a click handler that logs an
 * analytics event and then starts DetailsActivity.
 */
package com.zalsaria.live.ui.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.ItemImRecommendBinding;
import com.zalsaria.live.net.model.IMAnchorBean;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.ui.details.DetailsActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class IMRecommendListAdapter extends BaseQuickAdapter<IMAnchorBean, IMRecommendListAdapter.IMRecommendListHolder> {

    public IMRecommendListAdapter() {
        // The row layout comes from onCreateDefViewHolder rather than a layout id.
        super(null);
    }

    @Override
    protected void convert(IMRecommendListHolder helper, IMAnchorBean item) {
        // All binding work is delegated to the holder so that the adapter stays a thin bridge to
        // BaseQuickAdapter.
        helper.convert(item);
    }

    @NonNull
    @Override
    public IMRecommendListAdapter.IMRecommendListHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself; attaching here
        // would make it throw.
        ItemImRecommendBinding itemViewBinding = ItemImRecommendBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new IMRecommendListHolder(itemViewBinding);
    }

    public class IMRecommendListHolder extends BaseQuickViewHolder<IMAnchorBean, ItemImRecommendBinding> {

        public IMRecommendListHolder(ItemImRecommendBinding binding) {
            super(binding);
        }

        @Override
        public void convert(IMAnchorBean item) {
            super.convert(item);
            // The placeholder shows while the avatar loads; only the decoded resource is cached on
            // disk, not the source bytes.
            Glide.with(mBinding.imgIcon).load(item.getAvatar()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.default_user_icon).into(mBinding.imgIcon);
            mBinding.tvName.setText(item.getNickname());
            // The country icon gets corners of 2 dp, converted to pixels for the current screen
            // density.
            Glide.with(mBinding.imgCountry).load(item.getCountryIcon())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(2)))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(mBinding.imgCountry);

            // The listener is replaced on every bind, so a recycled row always opens the item it
            // currently shows.
            this.itemView.setOnClickListener(v -> openDetails(item, v));
        }

        private void openDetails(IMAnchorBean item, View v) {
            // open detail
            Map<String, String> map = new HashMap<>();
            // The position is read at click time and may be -1 if the row has just been removed
            // from the adapter.
            map.put("position", String.valueOf(getAdapterPosition()));
            MobclickAgent.onEvent(SocialApplication.getContext(), "active_user_item", map);
            // Only when preview is enabled is the avatar URL passed on as a one-element array;
            // otherwise the shorter overload is used.
            if (ScreenUtils.isPhotoPreviewEnabled()) {
                DetailsActivity.start(SocialApplication.getContext(), item.getUserId(), -1, new String[]{item.getAvatar()}, 1006);
            } else {
                DetailsActivity.start(SocialApplication.getContext(), item.getUserId(), -1, 1006);
            }
        }
    }
}
