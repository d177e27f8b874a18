package com.cloud.im.ui.widget.conversion;

import android.view.View;

import androidx.annotation.NonNull;

import com.cloud.im.message.entity.IMConversation;
import com.cloud.im.ui.R;

/**
 * Second header row of the conversation list: "watch a video for coins", shown while a reward
 * video can be offered; a tap reports ACTION_CLICK_VIDEO.
 */
public class IMConversationVHAdVideo extends IMConversationVHBase {
    private boolean show;

    public IMConversationVHAdVideo(@NonNull View itemView, @NonNull IMConversationAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bindView(IMConversation conversation, int position) {
        registerItemAction(contentLayout, "ACTION_CLICK_VIDEO", conversation, position);
        line.setVisibility(View.GONE);
        contentLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_conversation_item_ad_video;
    }

    public void showAd(boolean show) {
        this.show = show;
        contentLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
