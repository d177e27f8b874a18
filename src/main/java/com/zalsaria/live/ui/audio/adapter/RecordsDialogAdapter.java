/*
 * Binds gift records to rows showing the sender's avatar, the gift icon, a content line, the
 * recipient's name and the gift count. The adapter passes each item to its view-binding holder.
 */
package com.zalsaria.live.ui.audio.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.network.bean.RecordsResponse.RecordItem;
import com.zalsaria.live.databinding.ItemRoomRecordsBinding;

public class RecordsDialogAdapter extends BaseQuickAdapter<RecordItem, RecordsDialogAdapter.RecordsDialogViewHolder> {

    public RecordsDialogAdapter() {
        super(null);
    }

    @Override
    protected void convert(RecordsDialogViewHolder helper, RecordItem item) {
        // All binding happens in the holder.
        helper.convert(item);
    }


    @Override
    protected RecordsDialogViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new RecordsDialogViewHolder(ItemRoomRecordsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    static class RecordsDialogViewHolder extends BaseQuickViewHolder<RecordItem, ItemRoomRecordsBinding> {

        RecordsDialogViewHolder(ItemRoomRecordsBinding binding) {
            super(binding);
        }

        @Override
        public void convert(RecordItem item) {
            super.convert(item);
            // The placeholder is the avatar currently in the view, so a reused row shows the
            // previous image until the new one loads. Full results are cached on disk and in
            // memory.
            RequestOptions loadOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(mBinding.imgHead.getDrawable()).skipMemoryCache(false);
            Glide.with(mBinding.imgHead).load(item.getHeadUrl()).apply(loadOptions).into(mBinding.imgHead);
            // Gift icons cache only the decoded resource on disk.
            Glide.with(mBinding.imgGiftIcon).load(item.getGiftIconUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(mBinding.imgGiftIcon);
            mBinding.tvContent.setText(item.getContent());
            mBinding.tvToName.setText(item.getToName());
            // The count is prefixed with "x ", so a count of 3 shows as "x 3".
            mBinding.tvContribute.setText(String.format("x %d", item.getCount()));
        }
    }
}
