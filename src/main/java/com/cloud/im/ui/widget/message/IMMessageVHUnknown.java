/*
 * Shows a placeholder for message types this client cannot display, with a tappable link. Tapping
 * the link reports ACTION_CLICK_UPDATE, with the message and position, to the adapter's item click
 * callback.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.ui.R;
import com.cloud.im.ui.util.LinkTextUtil;

/**
 * 未知消息显示升级框
 */
public class IMMessageVHUnknown extends IMMessageVHBase {

    public TextView unknown = contentLayout.findViewById(R.id.im_msg_unknown);

    public IMMessageVHUnknown(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    protected int contentResourceId() {
        // Returns 0 so the layout comes from baseContentResourceId instead of a side-specific
        // bubble.
        return 0;
    }

    @Override
    protected int baseContentResourceId() {
        return R.layout.im_message_item_unknown;
    }

    @Override
    public void bindView(final IMMessage message, final int position, UserInfo targetUser) {
        super.bindView(message, position, targetUser);

        // The full notice and a second string resource are passed to LinkTextUtil together with a
        // colour and a click callback, and the built text is then set on the same TextView.
        CharSequence unknownMsg = LinkTextUtil.buildLinkText(itemView.getContext().getString(R.string.unknow_message_to_update),
                itemView.getContext().getString(R.string.unknow_message_to_update_color),
                0xFFFF5091,
                new LinkTextUtil.LinkClickCallback() {
                    @Override
                    public void onLinkClick(String url) {
                        // Without an item click callback on the adapter the link tap does nothing.
                        if (adapter.getItemClickCallback() != null) {
                            adapter.getItemClickCallback().onAction(unknown, "ACTION_CLICK_UPDATE",
                                    message, position);
                        }
                    }
                }, unknown);
        unknown.setText(unknownMsg);
    }
}
