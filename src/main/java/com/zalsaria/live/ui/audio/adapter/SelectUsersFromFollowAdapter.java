/*
 * Lists followed users as rows for picking share targets in ShareSelectUsersDialog. Each bind
 * loads avatar and name, sets the check from the dialog's selection by user id, and stores the row
 * position under that id so refreshItem can redraw just that row when the selection changes.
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
import com.zalsaria.live.net.model.ConcernItem;
import com.zalsaria.live.ui.audio.dialog.ShareSelectUsersDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 关注
 */
public class SelectUsersFromFollowAdapter extends BaseQuickAdapter<ConcernItem, SelectUsersFromFollowAdapter.SelectUsersFromFollowViewHolder> {

    /**
     * User id to the adapter position that user's row was last bound at.
     */
    private Map<Long, Integer> posMap = new HashMap<>();

    public SelectUsersFromFollowAdapter() {
        super(null);
    }

    public void refreshItem(long user_id) {
        Integer pos = posMap.get(user_id);
        // Unknown ids are ignored, and a position at or beyond the current item count is skipped,
        // which covers a list that shrank since the row was bound.
        if (pos != null && pos < getItemCount()) {
            notifyItemChanged(pos);
        }
    }

    @Override
    protected void convert(SelectUsersFromFollowViewHolder holder, ConcernItem item) {
        holder.convert(item);
    }

    @Override
    protected SelectUsersFromFollowViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new SelectUsersFromFollowViewHolder(ItemSelectUsersBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class SelectUsersFromFollowViewHolder extends BaseQuickViewHolder<ConcernItem, ItemSelectUsersBinding> {

        SelectUsersFromFollowViewHolder(ItemSelectUsersBinding binding) {
            super(binding);
        }

        @Override
        public void convert(ConcernItem item) {
            super.convert(item);

            RequestOptions requestOptions = new RequestOptions();
            requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            // The placeholder is whatever the recycled image view shows now, so the old picture
            // stays until the avatar loads.
            requestOptions = requestOptions.placeholder(mBinding.head.getDrawable());
            requestOptions = requestOptions.skipMemoryCache(false);
            Glide.with(mBinding.head)
                    .load(item.getAvatar())
                    .apply(requestOptions)
                    .into(mBinding.head);
            mBinding.name.setText(item.getName());

            mBinding.check.setSelected(ShareSelectUsersDialog.hasSelected(item.getUserId()));

            // A negative position means the holder is not tied to one, so nothing is stored.
            int pos = getAdapterPosition();
            if (pos >= 0) {
                posMap.put(item.getUserId(), pos);
            }
        }
    }
}
