/*
 * Shows room topics as selectable tag rows, one Topic per row. Each holder marks hot topics with a
 * badge, copies the item's selected flag onto the tag, and prefers a text looked up by topic id
 * over the topic's own name.
 */
package com.zalsaria.live.ui.audio.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.ItemRoomTopicTagBinding;
import com.zalsaria.live.helper.StringResourceHelper;
import com.zalsaria.live.network.model.Topic;

public class RoomTopicAdapter extends BaseQuickAdapter<Topic, RoomTopicAdapter.RoomTopicViewHolder> {
    public RoomTopicAdapter() {
        super(null);
    }

    @Override
    protected void convert(RoomTopicViewHolder holder, Topic item) {
        holder.convert(item);
    }

    @Override
    protected RoomTopicViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new RoomTopicViewHolder(ItemRoomTopicTagBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    static class RoomTopicViewHolder extends BaseQuickViewHolder<Topic, ItemRoomTopicTagBinding> {

        RoomTopicViewHolder(ItemRoomTopicTagBinding binding) {
            super(binding);
        }

        @Override
        public void convert(Topic item) {
            super.convert(item);
            if (item.getHot() == 1) {//热门
                mBinding.imgHot.setVisibility(View.VISIBLE);
            } else {
                mBinding.imgHot.setVisibility(View.INVISIBLE);
            }
            // Written on every bind, so a recycled row never keeps another topic's selection.
            mBinding.tvTag.setSelected(item.isSelected());

            // The id becomes a string key for the lookup; if that yields null or empty text the
            // topic's name is shown instead, so a topic with no looked-up text still gets a label.
            String str = StringResourceHelper.getTopicText(String.valueOf(item.getId()));
            if (TextUtils.isEmpty(str)) str = item.getName();

            mBinding.tvTag.setText(str);
        }
    }
}
