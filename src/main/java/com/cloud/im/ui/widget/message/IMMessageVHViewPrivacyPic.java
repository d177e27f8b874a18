/*
 * Shows a fixed notice that the other user wants to see your private photos; only the base bind
 * runs and no message data is read.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.ui.R;

/**
 * 对方要查看你的私照
 */
public class IMMessageVHViewPrivacyPic extends IMMessageVHBase {

    public TextView tips = contentLayout.findViewById(R.id.im_msg_tips);

    public IMMessageVHViewPrivacyPic(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    protected int contentResourceId() {
        return 0;
    }

    @Override
    protected int baseContentResourceId() {
        // The layout is given as the base content, so no sent or received bubble wraps it.
        return R.layout.im_message_item_view_privacy_pic;
    }

    @Override
    public void bindView(IMMessage message, int position, UserInfo targetUser) {
        super.bindView(message, position, targetUser);

        //不需要处理
    }
}
