package com.cloud.im.ui.widget.conversion;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.dispatch.ChatSessionManager;
import com.cloud.im.message.entity.IMConversation;
import com.cloud.im.ui.R;
import com.cloud.im.ui.image.AvatarTransform;
import com.cloud.im.ui.util.TimeFormatter;

public class IMConversationVHSingle extends IMConversationVHBase {
    public ViewGroup avatarLayout;
    public ImageView avatar;
    public ImageView status;
    public ImageView task;
    public TextView nick, desc, time, badge;
    public ViewGroup rootLayout, menuLayout;
    public TextView menuTop, menuDelete;

    public IMConversationVHSingle(@NonNull View itemView, @NonNull IMConversationAdapter adapter) {
        super(itemView, adapter);
        avatarLayout = contentLayout.findViewById(R.id.im_conversation_avatar_layout);
        avatar = contentLayout.findViewById(R.id.im_conversation_avatar);
        status = contentLayout.findViewById(R.id.im_conversation_status);
        task = contentLayout.findViewById(R.id.im_conversation_task);
        nick = contentLayout.findViewById(R.id.im_conversation_nick);
        desc = contentLayout.findViewById(R.id.im_conversation_desc);
        time = contentLayout.findViewById(R.id.im_conversation_time);
        badge = contentLayout.findViewById(R.id.im_conversation_badge);
        rootLayout = contentLayout.findViewById(R.id.root_layout);
        menuLayout = contentLayout.findViewById(R.id.menu_layout);
        menuTop = contentLayout.findViewById(R.id.top);
        menuDelete = contentLayout.findViewById(R.id.delete);
    }

    @Override
    public void bindView(IMConversation conversation, int position) {
        super.bindView(conversation, position);
        // 头像设置
        Glide.with(itemView.getContext())
                .load(conversation.avatar)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.im_default_head)
                        .transform(new AvatarTransform(itemView.getContext())))
                .into(avatar);

        // 角标显示
        final int quotaState = ChatSessionManager.getInstance().getCallQuota(conversation.convId).state;
        if (quotaState == 0) {
            avatarLayout.setBackground(null);
            task.setVisibility(View.INVISIBLE);
        } else if (quotaState == 1) {
            avatarLayout.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.im_conversation_avatar_bg));
            avatarLayout.setSelected(false);
            task.setVisibility(View.VISIBLE);
            task.setImageResource(R.drawable.im_conversation_task_n);
        } else if (quotaState == 3) {
            avatarLayout.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.im_conversation_avatar_bg));
            avatarLayout.setSelected(true);
            task.setVisibility(View.VISIBLE);
            task.setImageResource(R.drawable.im_conversation_task_s);
        }
        // 用户名称
        nick.setText(String.valueOf(conversation.convName));
        // 消息体
        desc.setText(String.valueOf(conversation.lastUpdateMessage));
        // 时间渲染
        time.setText(TimeFormatter.formatTime(itemView.getContext(), conversation.lastUpdateTime));
        // 删除按钮
        menuLayout.setVisibility(View.GONE);
        // 置顶状态
        if (conversation.stickyTop) {
            rootLayout.setBackgroundResource(R.drawable.common_pass_top);
        } else {
            rootLayout.setBackgroundResource(R.drawable.common_pass);
        }
        // 事件注册
        registerItemAction(menuTop, "ACTION_CLICK_TOP", conversation, position);
        registerItemAction(menuDelete, "ACTION_CLICK_DELETE", conversation, position);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_conversation_item_single;
    }

    @Override
    public void updateStatus(IMConversation conversation) {
        super.updateStatus(conversation);
        // 未读数角标
        final int unreadCount = conversation.unreadCount;
        if (unreadCount > 0) {
            badge.setVisibility(View.VISIBLE);
            if (unreadCount > 99) {
                badge.setText("99+");
            } else {
                badge.setText(String.valueOf(unreadCount));
            }
        } else {
            badge.setVisibility(View.INVISIBLE);
        }
    }
}
