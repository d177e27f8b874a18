/*
 * Fills the like-me header strip, where one entry is a summary tile and the others are individual
 * users who liked the current user. The holder picks the branch by user id. The summary tile shows
 * an icon, a title and a count capped at "99+". User tiles show the avatar, clear when the user's
 * VIP status is 1 and blurred otherwise, plus a "new" tag. On tap, both kinds check
 * SubscriptionPrefs. Subscribers go to FollowMeActivity or the user's details. Everyone else
 * triggers a string event on EventBus asking for the subscription screen.
 */
package com.zalsaria.live.ui.message.adapter;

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
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.ItemLikeHeaderBinding;
import com.zalsaria.live.network.bean.FollowMeBean;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.glide.BlurTransformation;
import com.zalsaria.live.utils.glide.ImageTransformation;
import com.zalsaria.live.ui.details.DetailsActivity;
import com.zalsaria.live.ui.message.FollowMeActivity;
import com.zalsaria.live.ui.pay.SubscriptionPrefs;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class IMLikeHeaderAdapter extends BaseQuickAdapter<FollowMeBean.FollowMeItem, IMLikeHeaderAdapter.IMLikeHeaderHolder> {

    public IMLikeHeaderAdapter() {
        // No initial list; entries, including the summary tile, are supplied later.
        super(null);
    }

    @Override
    protected void convert(IMLikeHeaderHolder helper, FollowMeBean.FollowMeItem item) {
        helper.convert(item);
    }

    @Override
    public IMLikeHeaderHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new IMLikeHeaderHolder(ItemLikeHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class IMLikeHeaderHolder extends BaseQuickViewHolder<FollowMeBean.FollowMeItem, ItemLikeHeaderBinding> {
        public IMLikeHeaderHolder(ItemLikeHeaderBinding binding) {
            super(binding);
        }

        @Override
        public void convert(FollowMeBean.FollowMeItem item) {
            super.convert(item);
            // The two branches touch different views. The summary branch never clears the grey
            // background, and the user branch never sets blur visibility. Turning off recycling
            // keeps one branch's view state from showing up in a row of the other kind.
            setIsRecyclable(false);

            // A user id of 0 marks the summary entry that shows the total count
            if (item.getUserId() == 0L) {
                // The summary tile's icon, title and count come from the item itself rather than
                // from a server avatar.
                mBinding.imgIcon.setImageResource(item.getIconRes());
                mBinding.tvName.setText(item.getTitle());
                mBinding.blur.setVisibility(View.INVISIBLE);
                // A count of 99 or more shows "99+", so 99 and 120 both read "99+" while 98 reads
                // "98".
                String number = (item.getCount() >= 99) ? "99+" : String.valueOf(item.getCount());
                mBinding.tvNumber.setText(number);
                itemView.setOnClickListener(v -> {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "likeme_likes");
                    // Subscribed users open the full like-me list. Others get the string
                    // "EVENT_SHOW_SUBSCRIPTION_LIKE_ME" posted on the default EventBus, for
                    // whichever subscriber handles it.
                    if (SubscriptionPrefs.isSubscribed()) {
                        FollowMeActivity.start(SocialApplication.getContext());
                    } else {
                        EventBus.getDefault().post("EVENT_SHOW_SUBSCRIPTION_LIKE_ME");
                    }

                });
            } else {
                // The grey round background sits behind the avatar while it loads.
                mBinding.imgIcon.setBackgroundResource(R.drawable.sp_round_color_grey_333333);
                RequestOptions requestOptions;
                // Blur is chosen from the VIP status in AppPrefs, while the click gate below reads
                // SubscriptionPrefs. Those are two separate checks. A VIP status of 1 uses
                // ImageTransformation; any other value blurs with radius 25.
                if (AppPrefs.getInstance().getUserInfo().getVipStatus() == 1) {
                    requestOptions = RequestOptions.bitmapTransform(new ImageTransformation())
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.ic_me_like);
                } else {
                    requestOptions = RequestOptions.bitmapTransform(new BlurTransformation(SocialApplication.getContext(), 25))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.ic_me_like);
                }
                Glide.with(mBinding.imgIcon).load(item.getHeadPic())
                        .apply(requestOptions).into(mBinding.imgIcon);
                mBinding.tvName.setText(item.getUserName());
                // INVISIBLE rather than GONE keeps the tag's space, so the layout does not shift
                // between new and old users.
                if (item.isNew()) {
                    mBinding.tvNew.setVisibility(View.VISIBLE);
                } else {
                    mBinding.tvNew.setVisibility(View.INVISIBLE);
                }
                // Only subscribed users reach the detail page, passing 1007. Others get the same
                // subscription event as the summary tile.
                itemView.setOnClickListener(v -> {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "likeme_user");
                    if (SubscriptionPrefs.isSubscribed()) {
                        if (ScreenUtils.isPhotoPreviewEnabled()) {
                            DetailsActivity.start(SocialApplication.getContext(), item.getUserId(), -1, new String[]{item.getHeadPic()}, 1007);
                        } else {
                            DetailsActivity.start(SocialApplication.getContext(), item.getUserId(), -1, 1007);
                        }
                    } else {
                        EventBus.getDefault().post("EVENT_SHOW_SUBSCRIPTION_LIKE_ME");
                    }
                });
            }
        }
    }


}
