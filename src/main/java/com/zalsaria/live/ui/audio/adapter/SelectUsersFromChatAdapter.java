/*
 * Lists chat conversations as rows for picking share targets in ShareSelectUsersDialog. Each bind
 * loads avatar and name, sets the check from the dialog's selection, and records the row's
 * position by conversation id, which refreshItem uses to redraw just that row after a selection
 * change. Creating an adapter also adds the ids of cached users of type 2 to a static set.
 */
package com.zalsaria.live.ui.audio.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMConversation;
import com.cloud.im.cache.UserCache;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.ItemSelectUsersBinding;
import com.zalsaria.live.ui.audio.dialog.ShareSelectUsersDialog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SelectUsersFromChatAdapter extends BaseQuickAdapter<IMConversation, SelectUsersFromChatAdapter.SelectUsersFromChatViewHolder> {

    /**
     * Static, so ids added by every adapter instance collect in one shared set.
     */
    private static Set<Long> filterUsers = new HashSet<>();

    /**
     * Conversation id to the adapter position it was last bound at; only rows that have been bound
     * appear here.
     */
    private Map<Long, Integer> posMap = new HashMap<>();

    {
        for (UserInfo userInfo : UserCache.getInstance().getUsersByType(2)) {
            filterUsers.add(userInfo.getUserId());
        }
    }

    public SelectUsersFromChatAdapter() {
        super(null);
    }

    public void refreshItem(long user_id) {
        Integer pos = posMap.get(user_id);
        // An id never bound is ignored, and a stored position at or past the current item count is
        // skipped so notifyItemChanged is not given an index the list no longer has.
        if (pos != null && pos < getItemCount()) {
            notifyItemChanged(pos);
        }
    }

    @Override
    protected void convert(SelectUsersFromChatViewHolder holder, IMConversation item) {
        holder.convert(item);
    }

    @Override
    protected SelectUsersFromChatViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new SelectUsersFromChatViewHolder(ItemSelectUsersBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class SelectUsersFromChatViewHolder extends BaseQuickViewHolder<IMConversation, ItemSelectUsersBinding> {

        SelectUsersFromChatViewHolder(ItemSelectUsersBinding binding) {
            super(binding);
        }

        @Override
        public void convert(IMConversation item) {
            super.convert(item);

            RequestOptions requestOptions = new RequestOptions();
            requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            // Using the current drawable as placeholder keeps a recycled row's old picture in
            // place until the new avatar loads.
            requestOptions = requestOptions.placeholder(mBinding.head.getDrawable());
            requestOptions = requestOptions.skipMemoryCache(false);
            Glide.with(mBinding.head)
                    .load(item.avatar)
                    .apply(requestOptions)
                    .into(mBinding.head);
            mBinding.name.setText(item.convName);

            mBinding.check.setSelected(ShareSelectUsersDialog.hasSelected(item.convId));

            // getAdapterPosition is negative when the holder has no position, so such binds store
            // nothing.
            int pos = getAdapterPosition();
            if (pos >= 0) {
                posMap.put(item.convId, pos);
            }
        }
    }
}
