package com.cloud.im.ui.widget.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.ui.R;

/**
 * A recalled message (a received message whose time to live ran out): a centred notice in place
 * of the bubble.
 */
public class IMMessageVHRecalled extends IMMessageVHBase {

    public TextView tips = contentLayout.findViewById(R.id.im_msg_tips);

    public IMMessageVHRecalled(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    protected int contentResourceId() {
        return 0;
    }

    @Override
    protected int baseContentResourceId() {
        return R.layout.im_message_item_recalled;
    }

    @Override
    public void bindView(IMMessage message, int position, UserInfo targetUser) {
        super.bindView(message, position, targetUser);
        tips.setText(R.string.im_msg_recalled);
    }
}
