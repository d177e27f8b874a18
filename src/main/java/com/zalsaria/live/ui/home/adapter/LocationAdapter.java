/*
 * Binds nearby contacts into rows showing avatar, name, age, distance, online state, boost badge
 * and a say-hi button. Tapping a row opens the contact's details with a shared-element transition
 * from contentView. Tapping say-hi either opens the chat or sends a greeting and plays a one-shot
 * SVGA in place of the button. The holder remembers the contact it last bound, so a rebind of the
 * same contact leaves a running greeting animation alone, while binding a different contact stops
 * it.
 */
package com.zalsaria.live.ui.home.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityOptionsCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.dispatch.ChatSessionManager;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.ItemLocationBinding;
import com.zalsaria.live.helper.ClickThrottle;
import com.zalsaria.live.net.model.ContactItem;
import com.zalsaria.live.utils.activity.ActivityStack;
import com.zalsaria.live.utils.EventTracker;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.SvgaLoader;
import com.zalsaria.live.utils.glide.ImageTransformation;
import com.zalsaria.live.ui.boost.BoostEntryHelper;
import com.zalsaria.live.ui.details.DetailsActivity;
import com.zalsaria.live.ui.event.IMUserEvent;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.ui.message.ImChatConverter;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class LocationAdapter extends BaseQuickAdapter<ContactItem, LocationAdapter.LocationViewHolder> {


    public LocationAdapter() {
        super(null);
    }

    @Override
    protected void convert(LocationViewHolder helper, ContactItem item) {
        // Each bind is handed to the holder, which does all the view work.
        helper.convert(item);
    }

    @Override
    protected LocationViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        final ItemLocationBinding layoutView = ItemLocationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LocationViewHolder(layoutView);
    }

    class LocationViewHolder extends BaseQuickViewHolder<ContactItem, ItemLocationBinding> {

        /**
         * Compared by reference in convert, so a different object counts as a new contact and
         * stops the hi animation, even when it is for the same user.
         */
        private ContactItem boundItem;

        public LocationViewHolder(ItemLocationBinding binding) {
            super(binding);
        }

        @Override
        public void convert(ContactItem item) {
            super.convert(item);
            // DiskCacheStrategy.ALL keeps both the source and the transformed avatar on disk, and
            // the placeholder shows until the load finishes.
            RequestBuilder<Drawable> requestBuilder = Glide.with(mBinding.imgIcon).asDrawable();

            requestBuilder.load(item.getAvatar());
            requestBuilder.apply(new RequestOptions()
                    .transform(new ImageTransformation())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bg_location_pager_default_1)).into(mBinding.imgIcon);

            // The same name is set on contentView here and handed to makeSceneTransitionAnimation
            // in onItemClick, so both sides of the transition use one name. It is fixed at bind
            // time, so it reflects the position when the row was bound.
            final String transitionName = "image_" + getAdapterPosition();
            mBinding.contentView.setTransitionName(transitionName);

            mBinding.tvName.setText(item.getNickname());
            mBinding.tvAge.setText(String.valueOf(item.getAge()));

            // The distance is formatted through the x_km string resource, and the same value is
            // passed to DetailsActivity on click.
            mBinding.tvLocation.setText(ResourceUtils.getString(R.string.x_km, item.getDistance()));

            if (item.isOnline()) {
                ResourceUtils.setStartDrawable(mBinding.tvState, R.drawable.ic_label_verified);
                mBinding.tvState.setText(R.string.nearby_state_online);
            } else {
                ResourceUtils.setStartDrawable(mBinding.tvState, R.drawable.ic_verify_canceled);
                mBinding.tvState.setText(R.string.nearby_state_offline);
            }

            itemView.setOnClickListener((v) -> onItemClick(transitionName, item, v));

            boolean boosted = item.getBoostState() == 1;
            // A holder rebound to another contact drops the hi animation of its old row. A rebind
            // of the same contact, as after its greeting, lets the animation finish.
            if (boundItem != item) {
                // With the callback cleared, the old row's onFinished can no longer set the chat
                // icon on this row's button.
                mBinding.svgHi.setCallback(null);
                mBinding.svgHi.stopAnimation();
                mBinding.imgHi.setVisibility(View.VISIBLE);
                boundItem = item;
            }
            // The icon follows hiState at bind time. State 1 shows the chat icon and makes
            // onSayHiClicked open the chat; otherwise the say-hi icon shows, with a separate
            // variant for boosted contacts.
            if (item.getHiState() == 1) {
                mBinding.imgHi.setImageResource(R.drawable.ic_online_chat);
            } else {
                mBinding.imgHi.setImageResource(boosted ? R.drawable.ic_boost_hi_normal : R.drawable.ic_online_hi);
            }
            mBinding.imgHi.setOnClickListener((v) -> onSayHiClicked(item, boosted, v));

            if(boosted){
                // INVISIBLE rather than GONE keeps the badge's space in the row.
                mBinding.imgBoost.setVisibility(View.VISIBLE);
            }else{
                mBinding.imgBoost.setVisibility(View.INVISIBLE);
            }
            mBinding.imgBoost.setOnClickListener(v -> BoostEntryHelper.openBoostPage());
        }

        private void onSayHiClicked(ContactItem item, boolean boosted, View v) {
            // Taps are gated by ClickThrottle. A sent greeting is tracked, sent through
            // ChatSessionManager and posted as an IMUserEvent with this row's position, all before
            // the animation starts.
            if (item.getHiState() == 1) {
                IMChatActivity.start(SocialApplication.getContext(), item.getUserId(), ImChatConverter.fromContact(item));
            } else {
                if (ClickThrottle.canClick()) {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "nearby_sayhi");
                    EventTracker.getInstance().trackEvent("t_user_behavior", "e_say_hi", 1001, item.getUserId());

                    ChatSessionManager.getInstance().sendSayHi(item.getUserId(), ImChatConverter.fromContact(item));
                    EventBus.getDefault().post(new IMUserEvent(getAdapterPosition(), item.getUserId(), ImChatConverter.fromContact(item)));

                    playSayHiAnimation(boosted);
                }
            }
        }

        private void playSayHiAnimation(boolean boosted) {
            // The button is hidden while the SVGA plays once over it, and onFinished brings it
            // back with the chat icon. convert clears this callback when the holder moves to
            // another contact.
            mBinding.imgHi.setVisibility(View.INVISIBLE);
            SvgaLoader.load(boosted ? "boost_hi.svga" : "hi.svga", mBinding.svgHi);
            mBinding.svgHi.setLoops(1);
            mBinding.svgHi.setCallback(new com.opensource.svgaplayer.SVGACallback() {
                @Override
                public void onFinished() {
                    mBinding.imgHi.setImageResource(R.drawable.ic_online_chat);
                    mBinding.imgHi.setVisibility(View.VISIBLE);
                }

                @Override
                public void onStep(int i, double v) {
                }

                @Override
                public void onPause() {
                }
            });
        }

        private void onItemClick(String transitionName, ContactItem item, View v) {
            Activity currentActivity = ActivityStack.getInstance().getTopActivity();
            // Only the transition path logs the profile event. Without a top activity, the details
            // page opens from the application context with no transition and no image list.
            if (currentActivity != null) {
                MobclickAgent.onEvent(SocialApplication.getContext(), "nearby_profile");

                ActivityOptionsCompat compat =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(currentActivity,
                                mBinding.contentView, transitionName);
                String[] images = item.getImages();
                // Only a null image array falls back to the avatar; an empty one is passed on as
                // it is.
                if (images == null) {
                    images = new String[]{item.getAvatar()};
                }
                DetailsActivity.start(currentActivity, item.getUserId(), getAdapterPosition(), item.getDistance(), compat, images, 1001);
            } else {
                DetailsActivity.start(SocialApplication.getContext(), item.getUserId(), getAdapterPosition(), item.getDistance(), 1001);
            }
        }
    }
}
