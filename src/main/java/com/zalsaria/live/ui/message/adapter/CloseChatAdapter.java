/*
 * Shows close-chat entries as rows, each with an avatar loaded by Glide, a name and two tap
 * targets. The adapter inflates a CloseChatItemBinding per holder and hands every bind to the
 * holder's convert. That method fills the views and installs listeners capturing the bound item.
 * One tap target logs an analytics event and opens the user's detail page; the other logs a
 * different event and opens an IM chat, built from ImChatConverter.fromCloseChat.
 */
package com.zalsaria.live.ui.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.CloseChatItemBinding;
import com.zalsaria.live.network.bean.CloseChatResponse;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.ui.details.DetailsActivity;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.ui.message.ImChatConverter;
import com.umeng.analytics.MobclickAgent;

public class CloseChatAdapter extends BaseQuickAdapter<CloseChatResponse.CloseChatItem, CloseChatAdapter.CloseChatHolder> {
    public CloseChatAdapter() {
        // No initial list is passed; rows come from data supplied later through the base adapter.
        super(null);
    }

    @Override
    protected void convert(CloseChatHolder helper, CloseChatResponse.CloseChatItem item) {
        helper.convert(item);
    }

    @Override
    protected CloseChatHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new CloseChatHolder(CloseChatItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }


    class CloseChatHolder extends BaseQuickViewHolder<CloseChatResponse.CloseChatItem, CloseChatItemBinding> {

        public CloseChatHolder(CloseChatItemBinding binding) {
            super(binding);
        }

        @Override
        public void convert(CloseChatResponse.CloseChatItem item) {
            super.convert(item);
            // The placeholder is the view's current drawable, so a reused row keeps showing the
            // previous avatar until the new one loads. DiskCacheStrategy.ALL keeps both source and
            // decoded images on disk, and memory caching stays on.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(mBinding.imgHeaderIcon.getDrawable()).skipMemoryCache(false);
            Glide.with(mBinding.imgHeaderIcon)
                    .load(item.getHeadPic())
                    .apply(options)
                    .into(mBinding.imgHeaderIcon);
            mBinding.tvName.setText(item.getUserName());
            // Listeners are set again on every bind, so each lambda captures the item now shown
            // rather than an earlier one.
            mBinding.viewDetail.setOnClickListener(v -> openDetail(item, v));
            mBinding.viewImChat.setOnClickListener(v -> openChat(item, v));

        }


        private void openDetail(CloseChatResponse.CloseChatItem item, View v) {
            MobclickAgent.onEvent(mContext, "bonus_tasks_close_chat_view_detail");
            // With photo preview on, the avatar URL travels as a one-element array. Both branches
            // pass 1006, the same value IMLikeListAdapter passes.
            if (ScreenUtils.isPhotoPreviewEnabled()) {
                DetailsActivity.start(SocialApplication.getContext(), item.getUserId(), -1, new String[]{item.getHeadPic()}, 1006);
            } else {
                DetailsActivity.start(SocialApplication.getContext(), item.getUserId(), -1, 1006);
            }
        }

        private void openChat(CloseChatResponse.CloseChatItem item, View v) {
            MobclickAgent.onEvent(mContext, "bonus_tasks_close_chat_chat");
            // The chat is started from the application context. Its UserInfo has an empty flag and
            // sex 0.
            IMChatActivity.start(SocialApplication.getContext(), item.getUserId(), ImChatConverter.fromCloseChat(item));
        }
    }

}
