package com.cloud.im.ui.widget.conversion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.IMClientManager;
import com.cloud.im.message.entity.IMConversation;
import com.cloud.im.cache.SessionMessageCache;
import com.cloud.im.socket.api.SocketHandler;
import com.cloud.im.ui.R;

public abstract class IMConversationVHBase extends RecyclerView.ViewHolder {
    protected IMConversationAdapter adapter;
    // 内容布局
    protected ViewGroup contentLayout;
    protected View line;
    // item position
    protected int position;

    public IMConversationVHBase(@NonNull View itemView, @NonNull IMConversationAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        contentLayout = itemView.findViewById(R.id.im_conversation_content_layout);
        final View contentView = LayoutInflater.from(itemView.getContext()).inflate(contentResourceId(), null);
        contentLayout.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        line = itemView.findViewById(R.id.im_conversation_view_line);
    }

    /**
     * 绑定会话数据
     *
     * @param conversation 会话数据
     * @param position     item position
     */
    public void bindView(IMConversation conversation, int position) {
        // 注册事件监听器
        registerItemAction(contentLayout, "ACTION_CLICK_ITEM", conversation, position);
    }

    /**
     * 注册事件监听器
     *
     * @param target   点击的视图
     * @param action   行为事件
     * @param position position
     */
    protected void registerItemAction(View target, String action, IMConversation conversation, int position) {
        final ItemActionListener actionListener = new ItemActionListener(action, position, conversation);
        target.setOnClickListener(actionListener);
        target.setOnLongClickListener(actionListener);
    }

    /**
     * 获取内容视图id
     *
     * @return 资源Id
     */
    protected abstract int contentResourceId();

    public void updateStatus(IMConversation conversation) {
    }

    private class ItemActionListener implements View.OnClickListener, View.OnLongClickListener {
        private String action;
        private int position;
        private IMConversation conversation;

        @Override
        public void onClick(View view) {
            if (adapter == null || adapter.getItemClickCallback() == null) return;
            adapter.getItemClickCallback().onItemClick(view, action, conversation, position);
            if ("ACTION_CLICK_ITEM".endsWith(action)) {
                int clearedUnread = conversation.unreadCount;
                SessionMessageCache.getInstance().setUnreadCount(conversation.convId, 0);
                conversation.unreadCount = 0;
                View badge = view.findViewById(R.id.im_conversation_badge);
                if (badge != null) {
                    badge.setVisibility(View.INVISIBLE);
                }
                SocketHandler dispatcher = IMClientManager.getInstance().getDispatcher();
                if (dispatcher != null) {
                    dispatcher.updateUnreadCount(-1, clearedUnread);
                }
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (adapter == null || adapter.getItemLongClickCallback() == null) return true;
            if ("ACTION_CLICK_ITEM".endsWith(action)) {
                adapter.getItemLongClickCallback().onItemLongClick(view, "ACTION_LONG_CLICK_ITEM", conversation, position);
            }
            return true;
        }

        private ItemActionListener(String action, int position, IMConversation conversation) {
            this.action = action;
            this.position = position;
            this.conversation = conversation;
        }
    }
}
