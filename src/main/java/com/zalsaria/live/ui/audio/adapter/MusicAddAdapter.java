/*
 * Binds music tracks into an "add music" list, showing a title, a formatted duration and either a
 * selection toggle or an "added" label. Tracks already saved show the label and gray text in place
 * of the toggle. Taps on the toggle reach the adapter's child click listener through the id
 * registered on each bind.
 */
package com.zalsaria.live.ui.audio.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.ItemMusicAddBinding;
import com.zalsaria.live.ui.anchor.media.MusicItem;
import com.zalsaria.live.ui.anchor.media.MusicManager;
import com.zalsaria.live.utils.ResourceUtils;

public class MusicAddAdapter extends BaseQuickAdapter<MusicItem, MusicAddAdapter.MusicAddViewHolder> {

    public MusicAddAdapter() {
        super(null);
    }

    @Override
    protected void convert(MusicAddViewHolder helper, MusicItem item) {
        // All binding happens in the holder.
        helper.convert(item);
    }

    @Override
    protected MusicAddViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new MusicAddViewHolder(ItemMusicAddBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class MusicAddViewHolder extends BaseQuickViewHolder<MusicItem, ItemMusicAddBinding> {

        public MusicAddViewHolder(ItemMusicAddBinding binding) {
            super(binding);
        }

        @Override
        public void convert(MusicItem item) {
            super.convert(item);
            // Marks the holder as not recyclable, so RecyclerView does not reuse this row's views
            // for another item.
            setIsRecyclable(false);
            String defName = ResourceUtils.getString(R.string.audio_music_name);
            // A null or empty title falls back to the default music name from string resources.
            String title = TextUtils.isEmpty(item.getTitle()) ? defName : item.getTitle();
            mBinding.tvName.setText(title);
            mBinding.tvTime.setText(MusicManager.getInstance().formatDuration(item.getDuration()));
            // The toggle's selected state mirrors the item, so the drawable state shows whether
            // the track is picked.
            mBinding.imgSelected.setSelected(item.isSelected());
            // Registers the toggle's id so the adapter's child click listener receives taps on it.
            addOnClickListener(mBinding.imgSelected.getId());

            if (item.isSaved()) {
                // INVISIBLE rather than GONE keeps the toggle's space, so the "added" label takes
                // its place without shifting the layout.
                mBinding.imgSelected.setVisibility(View.INVISIBLE);
                mBinding.tvAdded.setVisibility(View.VISIBLE);
                mBinding.tvName.setTextColor(Color.parseColor("#555555"));
                mBinding.tvTime.setTextColor(Color.parseColor("#555555"));
            } else {
                mBinding.imgSelected.setVisibility(View.VISIBLE);
                mBinding.tvAdded.setVisibility(View.INVISIBLE);
            }
        }
    }
}
