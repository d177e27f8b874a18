/*
 * Shows a centred tip message using the base holder, not a sent or received bubble. An icon is
 * chosen from the tip's typed content, and the message content is shown as the tip text.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgExtensionData;
import com.cloud.im.message.entity.MsgTypedContentEntity;
import com.cloud.im.ui.R;

/**
 * 提示性的消息
 */
public class IMMessageVHTips extends IMMessageVHBase {

    public ImageView icon = contentLayout.findViewById(R.id.im_msg_icon);
    public TextView tips = contentLayout.findViewById(R.id.im_msg_tips);

    public IMMessageVHTips(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    protected int contentResourceId() {
        // No side-specific content layout; the whole item layout comes from baseContentResourceId
        // instead.
        return 0;
    }

    @Override
    protected int baseContentResourceId() {
        return R.layout.im_message_item_tips;
    }

    @Override
    public void bindView(IMMessage message, int position, UserInfo targetUser) {
        super.bindView(message, position, targetUser);

        MsgExtensionData data = message.extensionData;
        // The icon is only set when the extension data is a MsgTypedContentEntity; otherwise it is
        // left as the view last had it.
        if (data instanceof MsgTypedContentEntity) {
            MsgTypedContentEntity tipsData = (MsgTypedContentEntity) data;
            switch (tipsData.type) {
                // Task start and task completed each have their own icon, and every other type
                // falls back to the warning icon.
                case ANCHOR_TASK_START:
                    icon.setImageResource(R.drawable.im_msg_tips_org);
                    break;
                case ANCHOR_TASK_COMPLETED:
                    icon.setImageResource(R.drawable.im_msg_tips_ok);
                    break;
                default:
                    icon.setImageResource(R.drawable.im_msg_tips_warning);
                    break;
            }
        }
        // The text is set whatever the extension data is.
        tips.setText(message.content);
    }
}
