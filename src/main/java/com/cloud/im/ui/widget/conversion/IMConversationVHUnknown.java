package com.cloud.im.ui.widget.conversion;

import android.view.View;

import androidx.annotation.NonNull;

import com.cloud.im.message.entity.IMConversation;
import com.cloud.im.ui.R;

public class IMConversationVHUnknown extends IMConversationVHBase {

    public IMConversationVHUnknown(@NonNull View itemView, @NonNull IMConversationAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bindView(IMConversation conversation, int position) {
        super.bindView(conversation, position);
        line.setVisibility(View.GONE);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_conversation_item_unknown;
    }
}
