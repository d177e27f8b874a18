/*
 * Holder for sent messages. It inflates the sent base layout, places the subclass body in
 * contentLayoutSent, and manages a status area that holds a progress spinner and a failure icon.
 * updateStatus maps the message status to one of five state methods, each of which sets the
 * visibility of the area and its two children. bindView adds a fixed default avatar and click
 * handlers for the bubble, the avatar and the status icon.
 */
package com.cloud.im.ui.widget.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.ui.R;

public abstract class IMMessageVHBaseSent extends IMMessageVHBase {

    protected ViewGroup contentLayoutSent;
    protected ViewGroup statusLayout;
    protected ImageView avatar;
    protected ImageView status;
    protected ProgressBar progress;

    public IMMessageVHBaseSent(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        contentLayoutSent = (ViewGroup) contentLayout.findViewById(R.id.im_msg_content_layout_sent);
        // contentResourceId is called during construction, so an override must return a constant
        // layout id.
        View contentView = LayoutInflater.from(itemView.getContext()).inflate(contentResourceId(), null);
        contentLayoutSent.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        avatar = (ImageView) contentLayout.findViewById(R.id.im_msg_avatar);
        statusLayout = (ViewGroup) contentLayout.findViewById(R.id.im_msg_status_layout);
        status = (ImageView) contentLayout.findViewById(R.id.im_msg_status);
        progress = (ProgressBar) contentLayout.findViewById(R.id.im_msg_progress);
        // Replaces the spinner's indeterminate drawable once for each holder.
        progress.setIndeterminateDrawable(itemView.getContext().getResources().getDrawable(R.drawable.im_msg_loading_progress));
    }

    @Override
    protected int baseContentResourceId() {
        return R.layout.im_message_item_base_sent;
    }

    /**
     * Sending shows the status area with the spinner and no icon.
     */
    public void onSending() {
        statusLayout.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        status.setVisibility(View.GONE);
    }

    /**
     * Unread and read give the same view: the status area is visible, but both of its children are
     * hidden.
     */
    public void onReceivedUnread() {
        statusLayout.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        status.setVisibility(View.GONE);
    }

    public void onReceivedRead() {
        statusLayout.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        status.setVisibility(View.GONE);
    }

    /**
     * Success hides the whole area and leaves the children's own visibility unchanged.
     */
    public void onSendSuccess() {
        statusLayout.setVisibility(View.GONE);
    }

    public void onSendFailed() {
        statusLayout.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        status.setVisibility(View.VISIBLE);
        status.setImageResource(R.drawable.im_msg_failed);
    }

    @Override
    public void bindView(IMMessage msg, int position, UserInfo userBase) {
        super.bindView(msg, position, userBase);

        // The avatar is always the default head, because userBase is not used here.
        avatar.setImageResource(R.drawable.im_default_head);
        registerItemAction(contentLayoutSent, "ACTION_CLICK_ITEM", msg, position);
        registerItemAction(avatar, "ACTION_CLICK_HEAD", msg, position);
        // The status view is registered on every bind, even when it is hidden, so a visible
        // failure icon reports ACTION_CLICK_STATUS.
        registerItemAction(status, "ACTION_CLICK_STATUS", msg, position);
    }

    @Override
    public void updateStatus(IMMessage msg) {
        // Any status not listed leaves the status views as the last call left them.
        switch (msg.status) {
            case SEND_SUCC:
                onSendSuccess();
                break;
            case SEND_FAIL:
                onSendFailed();
                break;
            case SENDING:
                onSending();
                break;
            case RECV_UNREADED:
                onReceivedUnread();
                break;
            case RECV_READED:
                onReceivedRead();
                break;
        }
    }
}
