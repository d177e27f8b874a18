/*
 * Shows a received notice that the other user viewed your profile, with the daily view count
 * filled into a string resource. A tap on the bubble is reported as ACTION_CLICK_LIKE through the
 * base holder's item action.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.IMSApplication;
import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgExtensionData;
import com.cloud.im.message.entity.MsgViewCountEntity;
import com.cloud.im.ui.R;

/**
 * 对方查看了你的主页
 */
public class IMMessageVHViewProfile extends IMMessageVHBaseRecv {

    public TextView text = contentLayoutRecv.findViewById(R.id.im_msg_text);

    public IMMessageVHViewProfile(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_view_profile;
    }

    @Override
    public void bindView(IMMessage message, int position, UserInfo targetUser) {
        super.bindView(message, position, targetUser);

        //set text
        MsgExtensionData data = message.extensionData;
        // The text is only set for MsgViewCountEntity data; other data leaves the view's previous
        // text.
        if (data instanceof MsgViewCountEntity) {
            MsgViewCountEntity viewCountData = (MsgViewCountEntity) data;
            // dailyViewCount is formatted into desc_view_profile with String.format, using the
            // default locale.
            text.setText(String.format(IMSApplication.getInstance().getString(R.string.desc_view_profile), viewCountData.dailyViewCount));
        }

        registerItemAction(contentLayoutRecv, "ACTION_CLICK_LIKE", message, position);
    }

    @Override
    public void updateStatus(IMMessage message) {
    }
}
