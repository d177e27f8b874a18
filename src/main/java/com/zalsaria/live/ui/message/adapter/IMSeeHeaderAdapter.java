/*
 * Shows a row of follower avatars whose look and tap action depend on the current user's status.
 * When the stored user info has VIP status 1, each avatar is drawn with ImageTransformation; any
 * other value gets a blur instead. Tapping an avatar opens SeeMeActivity for subscribers. For
 * everyone else it posts a string event on the default EventBus, which another part of the app
 * handles.
 */
package com.zalsaria.live.ui.message.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.ItemSeeHeaderBinding;
import com.zalsaria.live.network.model.FollowListResponse;
import com.zalsaria.live.utils.glide.BlurTransformation;
import com.zalsaria.live.utils.glide.ImageTransformation;
import com.zalsaria.live.ui.message.SeeMeActivity;
import com.zalsaria.live.ui.pay.SubscriptionPrefs;

import org.greenrobot.eventbus.EventBus;

public class IMSeeHeaderAdapter extends BaseQuickAdapter<FollowListResponse.FollowUser, IMSeeHeaderAdapter.IMSeeHeaderHolder> {

    public IMSeeHeaderAdapter() {
        // Rows are built in onCreateDefViewHolder, so no layout id is passed here.
        super(null);
    }

    @Override
    protected void convert(IMSeeHeaderHolder helper, FollowListResponse.FollowUser item) {
        helper.convert(item);
    }

    @NonNull
    @Override
    public IMSeeHeaderAdapter.IMSeeHeaderHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSeeHeaderBinding itemViewBinding = ItemSeeHeaderBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new IMSeeHeaderHolder(itemViewBinding);
    }

    public class IMSeeHeaderHolder extends BaseQuickViewHolder<FollowListResponse.FollowUser, ItemSeeHeaderBinding> {

        public IMSeeHeaderHolder(ItemSeeHeaderBinding binding) {
            super(binding);
        }

        @Override
        public void convert(FollowListResponse.FollowUser item) {
            super.convert(item);
            // Marking the holder non-recyclable stops RecyclerView from reusing it for another
            // position, so a row never keeps a previous avatar or transformation.
            setIsRecyclable(false);
            // The background resource is visible behind the avatar while Glide loads it and if the
            // load fails.
            mBinding.imgIcon.setBackgroundResource(R.drawable.see_bkg);
            RequestOptions options;
            // The VIP check runs on every bind, so a status change only shows after the rows are
            // bound again.
            if (AppPrefs.getInstance().getUserInfo().getVipStatus() == 1) {
                options = RequestOptions.bitmapTransform(new ImageTransformation())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.default_user_icon);
            } else {
                // The blur uses the application context and a radius argument of 25; both branches
                // share the same cache strategy and placeholder.
                options = RequestOptions.bitmapTransform(new BlurTransformation(SocialApplication.getContext(), 25))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.default_user_icon);
            }
            Glide.with(mBinding.imgIcon).load(item.getAvatar()).apply(options).into(mBinding.imgIcon);

            this.itemView.setOnClickListener(v -> {
                // Subscription is checked at tap time, not at bind time, so a purchase made after
                // binding takes effect on the next tap.
                if (SubscriptionPrefs.isSubscribed()) {
                    SeeMeActivity.start(SocialApplication.getContext());
                } else {
                    // go buy will subscribe
                    EventBus.getDefault().post("EVENT_SHOW_SUBSCRIPTION_VISITOR");
                }
            });
        }
    }
}
