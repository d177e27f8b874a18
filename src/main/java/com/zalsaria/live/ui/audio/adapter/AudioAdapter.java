/*
 * Binds audio room rows, showing name, head count, type label or game icon, favorite heart,
 * location image, avatar, a digit-based user icon and a "playing" SVGA animation. The adapter
 * holds one visibility flag, and each AudioViewHolder keeps a reference to the adapter, captured
 * in setAdapter, so it can read that flag. A full bind goes through convert(item) and sets every
 * field. A payload bind goes through the onBindViewHolder override and re-runs only
 * updateAnimator, so the caller can flip setVisible and push a payload refresh to start or stop
 * the animations without rebinding text and images.
 */
package com.zalsaria.live.ui.audio.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.network.model.AudioRoomData.AudioRoomItem;
import com.zalsaria.live.databinding.ItemAudioAdapterLayoutBinding;
import com.zalsaria.live.helper.StringResourceHelper;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.SvgaLoader;

import java.util.List;

public class AudioAdapter extends BaseQuickAdapter<AudioRoomItem, BaseViewHolder> {

    /**
     * Read by every bound holder in updateAnimator: false clears the SVGA drawable, true loads the
     * animation. It starts as false, so animations stay cleared until setVisible(true) is called
     * and the rows are rebound.
     */
    private boolean isVisible;

    public AudioAdapter() {
        // No data list is passed here and no layout id is given, because rows are inflated through
        // view binding in onCreateDefViewHolder and items are supplied later.
        super(null);
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioRoomItem item) {
        // Only binding-based holders are filled; any other holder type reaching this method is
        // left as it is.
        if (helper instanceof BaseQuickViewHolder) {
            ((BaseQuickViewHolder) helper).convert(item);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The base class handles the payload bind first, then the row's data is fetched with
        // header rows subtracted from the adapter position. For example, with one header, position
        // 3 maps to item index 2.
        super.onBindViewHolder(holder, position, payloads);
        if (holder instanceof BaseQuickViewHolder) {
            ((BaseQuickViewHolder) holder).convert(getItem(position - getHeaderLayoutCount()), payloads);
        }
    }

    @Override
    protected AudioViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached (false), since RecyclerView
        // attaches the row itself.
        return new AudioViewHolder(ItemAudioAdapterLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    static class AudioViewHolder extends BaseQuickViewHolder<AudioRoomItem, ItemAudioAdapterLayoutBinding> {
        /**
         * Set by setAdapter and null before that; while it is null, updateAnimator treats the row
         * as visible and loads the animation.
         */
        private AudioAdapter adapter;

        AudioViewHolder(ItemAudioAdapterLayoutBinding binding) {
            super(binding);
        }

        /**
         * Clears the animation only when the owning adapter is known and reports not visible;
         * otherwise it loads "playing.svga" into imgSvg. Both the full and the payload convert end
         * here.
         */
        private void updateAnimator() {
            if (adapter != null && !adapter.isVisible()) {
                mBinding.imgSvg.setImageDrawable(null);
            } else {
                SvgaLoader.load("playing.svga", mBinding.imgSvg);
            }
        }

        @Override
        public void convert(AudioRoomItem item) {
            super.convert(item);
            mBinding.tvName.setText(item.getName());
            mBinding.tvPeopleNum.setText(String.format("%d", item.getPeopleCount()));

            // The room type is looked up as a string key, but the result is used only in the
            // non-game branch below, where an empty lookup falls back to the item's own type text.
            String typeText = StringResourceHelper.getTopicText(String.valueOf(item.getType()));
            // Type 1 rows show a game icon instead of the type label. Game ids 1000, 1002, 1003
            // and 1004 each get their own drawable; any other id hides the icon too, so the row
            // shows neither an icon nor a label.
            if (item.getType() == 1) {
                mBinding.imgGameIcon.setVisibility(View.VISIBLE);
                mBinding.tvType.setVisibility(View.GONE);
                if (item.getGameId() == 1000) {
                    mBinding.imgGameIcon.setImageResource(R.drawable.ic_game_1000);
                } else if (item.getGameId() == 1002) {
                    mBinding.imgGameIcon.setImageResource(R.drawable.ic_game_1002);
                } else if (item.getGameId() == 1003) {
                    mBinding.imgGameIcon.setImageResource(R.drawable.ic_game_1003);
                } else if (item.getGameId() == 1004) {
                    mBinding.imgGameIcon.setImageResource(R.drawable.ic_game_1004);
                } else {
                    mBinding.imgGameIcon.setVisibility(View.GONE);
                }
            } else {
                mBinding.imgGameIcon.setVisibility(View.GONE);
                mBinding.tvType.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(typeText)) {
                    mBinding.tvType.setText(item.getTypeText());
                } else {
                    mBinding.tvType.setText(typeText);
                }
            }
            // Both branches set the visibility because recycled holders would otherwise keep the
            // heart from a previous row.
            if (item.isFavorite()) {
                mBinding.imgHeart.setVisibility(View.VISIBLE);
            } else {
                mBinding.imgHeart.setVisibility(View.GONE);
            }
            // The location image gets 4 dp rounded corners, and only the transformed resource is
            // cached on disk.
            Glide.with(mBinding.imgLocation).load(item.getLocationImage()).apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(4))).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(mBinding.imgLocation);
            // The placeholder is whatever the avatar view currently shows, so a reused row keeps
            // its old image until the new one arrives instead of going blank.
            RequestOptions loadOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(mBinding.imgHeaderIcon.getDrawable()).skipMemoryCache(false);
            Glide.with(mBinding.imgHeaderIcon).load(item.getHeadUrl()).apply(loadOptions).into(mBinding.imgHeaderIcon);

            // The icon is picked by the last digit of the icon index.
            int[] names = new int[]{R.drawable.audio_icon_user_0, R.drawable.audio_icon_user_1, R.drawable.audio_icon_user_2, R.drawable.audio_icon_user_3, R.drawable.audio_icon_user_4, R.drawable.audio_icon_user_5, R.drawable.audio_icon_user_6, R.drawable.audio_icon_user_7, R.drawable.audio_icon_user_8, R.drawable.audio_icon_user_9};
            // Worked example: an icon index of 27 becomes "27", its tail "7" selects
            // audio_icon_user_7; an index of 5 selects audio_icon_user_5.
            String iconText = String.valueOf(item.getIconIndex());
            String iconTail = iconText.substring(iconText.length() - 1);
            mBinding.imgIcon.setImageResource(names[Integer.parseInt(iconTail)]);
            // Runs last, so each full bind leaves the animation matching the adapter's current
            // flag.
            updateAnimator();
        }

        @Override
        public void convert(AudioRoomItem item, List<Object> payloads) {
            super.convert(item, payloads);
            updateAnimator();
        }

        @Override
        protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
            if (adapter instanceof AudioAdapter) {
                this.adapter = (AudioAdapter) adapter;
            }
            return super.setAdapter(adapter);
        }
    }
}
