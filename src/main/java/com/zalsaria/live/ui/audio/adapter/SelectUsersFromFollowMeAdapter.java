/*
 * Lists the users who follow the current user as rows for picking share targets in
 * ShareSelectUsersDialog. Each bind draws avatar and name, marks the check if the dialog has that
 * user id selected, and remembers the row position by user id so refreshItem can redraw that one
 * row after the selection changes.
 */
package com.zalsaria.live.ui.audio.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.ItemSelectUsersBinding;
import com.zalsaria.live.network.bean.FollowMeBean.FollowMeItem;
import com.zalsaria.live.ui.audio.dialog.ShareSelectUsersDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 关注我的
 */
public class SelectUsersFromFollowMeAdapter extends BaseQuickAdapter<FollowMeItem, SelectUsersFromFollowMeAdapter.SelectUsersFromFollowMeViewHolder> {

    /**
     * Filled only as rows are bound; a later bind of the same user overwrites the earlier
     * position.
     */
    private Map<Long, Integer> posMap = new HashMap<>();

    public SelectUsersFromFollowMeAdapter() {
        super(null);
    }

    public void refreshItem(long user_id) {
        Integer pos = posMap.get(user_id);
        // Nothing happens for an id never bound, and a position no longer inside the list, for
        // example after items were removed, is skipped.
        if (pos != null && pos < getItemCount()) {
            notifyItemChanged(pos);
        }
    }

    @Override
    protected void convert(SelectUsersFromFollowMeViewHolder holder, FollowMeItem item) {
        holder.convert(item);
    }

    @Override
    protected SelectUsersFromFollowMeViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new SelectUsersFromFollowMeViewHolder(ItemSelectUsersBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class SelectUsersFromFollowMeViewHolder extends BaseQuickViewHolder<FollowMeItem, ItemSelectUsersBinding> {

        SelectUsersFromFollowMeViewHolder(ItemSelectUsersBinding binding) {
            super(binding);
        }

        @Override
        public void convert(FollowMeItem item) {
            super.convert(item);

            RequestOptions requestOptions = new RequestOptions();
            requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            // Reusing the image the view already shows as placeholder avoids a blank avatar while
            // the new one loads.
            requestOptions = requestOptions.placeholder(mBinding.head.getDrawable());
            requestOptions = requestOptions.skipMemoryCache(false);
            Glide.with(mBinding.head)
                    .load(item.getAvatar())
                    .apply(requestOptions)
                    .into(mBinding.head);
            mBinding.name.setText(item.getName());

            mBinding.check.setSelected(ShareSelectUsersDialog.hasSelected(item.getUserId()));

            // Binds that happen while the holder has no adapter position leave the map unchanged.
            int pos = getAdapterPosition();
            if (pos >= 0) {
                posMap.put(item.getUserId(), pos);
            }
        }
    }
}
