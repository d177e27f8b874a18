/*
 * Binds live-feed entries to rows and turns a tap on the join button into a call event. Each row
 * shows a price per minute, a localized tag, an online or live state and a playing animation. The
 * adapter inflates the row binding and passes each LiveItem to its LiveHolder; when the holder is
 * attached to a UserLiveAdapter, it records that adapter in the outer attachedAdapter field. A
 * full bind rebuilds every view and the click listener, while a bind with payloads only reloads
 * the animation after the base handling. Joining records analytics and sets the analytics source
 * and page before posting the event.
 */
package com.zalsaria.live.ui.godgril.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.net.model.feed.LiveItem;
import com.zalsaria.live.databinding.ItemGodGirlLiveLayoutBinding;
import com.zalsaria.live.ui.event.IMCallEvent;
import com.zalsaria.live.ui.message.ImChatConverter;
import com.zalsaria.live.utils.AnalyticsManager;
import com.zalsaria.live.utils.LocaleManager;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.SvgaLoader;
import com.zalsaria.live.utils.glide.ImageTransformation;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserLiveAdapter extends BaseQuickAdapter<LiveItem, UserLiveAdapter.LiveHolder> {
    /**
     * Set from LiveHolder.setAdapter; stays null until a holder is attached to an adapter of this
     * type.
     */
    UserLiveAdapter attachedAdapter;

    public UserLiveAdapter() {
        super(null);
    }

    @Override protected void convert(LiveHolder holder, LiveItem item) {
        holder.convert(item);
    }

    @Override public LiveHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent; the holder keeps the binding for all later
        // binds.
        ItemGodGirlLiveLayoutBinding binding = ItemGodGirlLiveLayoutBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new LiveHolder(binding);
    }

    public class LiveHolder extends BaseQuickViewHolder<LiveItem, ItemGodGirlLiveLayoutBinding> {
        private boolean isHiRunning;

        public LiveHolder(ItemGodGirlLiveLayoutBinding binding) {
            super(binding);
        }

        /**
         * Sends the item's country as an analytics attribute and sets the source and page. It then
         * posts an IMCallEvent carrying 2, 10004 and the item converted by
         * ImChatConverter.fromLive.
         */
        private void onJoinLiveClick(LiveItem item, View view) {
            Map<String, String> m = new HashMap<>();
            m.put("country", item.getCountry());
            MobclickAgent.onEvent(mContext, "live_feed_join_click", m);
            AnalyticsManager.getInstance().setSource("gems_live");
            AnalyticsManager.getInstance().setCurrentPage("live");
            EventBus.getDefault()
                    .post(new IMCallEvent(item.getUid(), 2, ImChatConverter.fromLive(item),
                            10004));
        }

        /**
         * Because LiveHolder is an inner class, this writes the field of the enclosing adapter
         * instance; other adapter types leave it unchanged. The base result is returned as is.
         */
        @Override protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
            if (adapter instanceof UserLiveAdapter) {
                attachedAdapter = (UserLiveAdapter) adapter;
            }
            return super.setAdapter(adapter);
        }

        private void updateAnimator() {
            // Reloads live_playing.svga into imgSvg on every call, whether or not that view is
            // currently visible.
            SvgaLoader.load("live_playing.svga", mBinding.imgSvg);
        }

        @Override public void convert(LiveItem item) {
            super.convert(item);
            // A right-to-left default locale gets its own per-minute string.
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                mBinding.tvCoinMin.setText(R.string.gold_per_min_arabic);
            } else {
                mBinding.tvCoinMin.setText(R.string.gold_per_min);
            }

            RequestBuilder<Drawable> rb = Glide.with(mBinding.imgIcon).asDrawable();
            rb.load(item.getAvatar());
            rb.apply(new RequestOptions().transform(new ImageTransformation()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.head_default)).into(mBinding.imgIcon);

            String names = item.getNickname() + "," + item.getAge();
            mBinding.tvName.setText(names);

            // tag texts keyed by language, falling back to English
            if (item.getTagMap() != null && !item.getTagMap().isEmpty()) {
                // The tag background also follows text direction, checked here through
                // ScreenUtils.
                if (ScreenUtils.isRtl()) {
                    mBinding.tvTag.setBackgroundResource(R.drawable.flim_circle_bg_arabic);
                } else {
                    mBinding.tvTag.setBackgroundResource(R.drawable.flim_circle_bg);
                }
                // The language comes from LocaleManager. For example, with en and ar entries, the
                // ar text shows when ar is the app language and the en text shows for any other
                // language.
                if (item.getTagMap()
                        .containsKey(LocaleManager.getInstance(mContext).getLanguage())) {
                    mBinding.tvTag.setText(item.getTagMap()
                            .get(LocaleManager.getInstance(mContext).getLanguage()));
                } else {
                    mBinding.tvTag.setText(item.getTagMap()
                            .get("en"));
                }
                mBinding.tvTag.setVisibility(View.VISIBLE);
            } else {
                // A null or empty tag map hides the tag.
                mBinding.tvTag.setVisibility(View.GONE);
            }
            // Flag corners are rounded by 4 dp converted to pixels.
            Glide.with(mBinding.imgLocation).load(item.getFlagUrl())
                    .apply(RequestOptions.bitmapTransform(
                            new RoundedCorners(ScreenUtils.dp2px(4)))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(mBinding.imgLocation);

            // State 1 shows a green dot, state 2 shows live_now with the animation instead of a
            // dot, and any other value counts as offline. Each branch sets the visibility of both
            // views because the recycled row may have shown the other one for a previous item.
            if (item.getState() == 1) {
                mBinding.tvState.setText(R.string.squar_state_online);
                mBinding.imgDot.setVisibility(View.VISIBLE);
                mBinding.imgDot.setImageResource(R.drawable.circle_green);
                mBinding.imgSvg.setVisibility(View.GONE);
            } else if (item.getState() == 2) {
                mBinding.tvState.setText(R.string.live_now);
                mBinding.imgSvg.setVisibility(View.VISIBLE);
                mBinding.imgDot.setVisibility(View.GONE);
            } else {
                mBinding.tvState.setText(R.string.squar_state_offline);
                mBinding.imgDot.setVisibility(View.VISIBLE);
                mBinding.imgDot.setImageResource(R.drawable.offline);
                mBinding.imgSvg.setVisibility(View.GONE);
            }
            Glide.with(mBinding.imgLocation).load(item.getFlagUrl())
                    .apply(RequestOptions.bitmapTransform(
                            new RoundedCorners(ScreenUtils.dp2px(4)))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(mBinding.imgLocation);
            mBinding.tvNation.setText(item.getCountry());
            // The price is shown through String.valueOf with no unit; the per-minute label is in
            // tvCoinMin.
            mBinding.tvCoins.setText(String.valueOf(item.getPrice()));
            // The listener is replaced on each bind so that a tap uses this row's current item.
            mBinding.imgLiveGo.setOnClickListener(view -> onJoinLiveClick(item, view));
            updateAnimator();
        }

        @Override
        public void convert(LiveItem item, List<Object> payloads) {
            // Bind calls with payloads land here instead of the full convert above, and they
            // reload only the playing animation after the base handling.
            super.convert(item, payloads);
            updateAnimator();
        }
    }
}
