/*
 * Binds the chosen music tracks, showing a title, a formatted duration and a delete button. The
 * selected track gets purple text and a leading music icon. Delete taps reach the adapter's child
 * click listener through the id registered on each bind.
 */
package com.zalsaria.live.ui.audio.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.ItemMusicSelectBinding;
import com.zalsaria.live.ui.anchor.media.MusicItem;
import com.zalsaria.live.ui.anchor.media.MusicManager;
import com.zalsaria.live.utils.ResourceUtils;

public class MusicSelectAdapter extends BaseQuickAdapter<MusicItem, MusicSelectAdapter.MusicSelectViewHolder> {

    public MusicSelectAdapter() {
        super(null);
    }

    @Override
    protected void convert(MusicSelectViewHolder helper, MusicItem item) {
        // All binding happens in the holder.
        helper.convert(item);
    }

    @Override
    protected MusicSelectViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new MusicSelectViewHolder(ItemMusicSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class MusicSelectViewHolder extends BaseQuickViewHolder<MusicItem, ItemMusicSelectBinding> {

        public MusicSelectViewHolder(ItemMusicSelectBinding binding) {
            super(binding);
        }

        @Override
        public void convert(MusicItem item) {
            super.convert(item);
            String defName = ResourceUtils.getString(R.string.audio_music_name);
            // A null or empty title falls back to the default music name from string resources.
            String title = TextUtils.isEmpty(item.getTitle()) ? defName : item.getTitle();
            mBinding.tvName.setText(title);
            mBinding.tvTime.setText(MusicManager.getInstance().formatDuration(item.getDuration()));
            // Selected tracks get purple text and a start drawable. Other tracks reset to white
            // with all compound drawables cleared, so a reused row does not keep the icon.
            if (item.isSelected()) {
                mBinding.tvName.setTextColor(Color.parseColor("#8C64FF"));
                ResourceUtils.setStartDrawable(mBinding.tvName, R.drawable.bg_music_icon);
            } else {
                mBinding.tvName.setTextColor(Color.WHITE);
                mBinding.tvName.setCompoundDrawables(null, null, null, null);
            }
            // Registered on every bind so taps on the delete button reach the adapter's child
            // click listener.
            addOnClickListener(mBinding.imgDelete.getId());
        }
    }
}
