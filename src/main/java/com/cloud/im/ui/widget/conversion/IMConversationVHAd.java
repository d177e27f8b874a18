/*
 * View holder for the ad header: it ignores the conversation it is bound with and only hides the
 * divider, while showAd swaps the host's ad view into adLayout.
 */
package com.cloud.im.ui.widget.conversion;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cloud.im.message.entity.IMConversation;
import com.cloud.im.ui.R;

/**
 * First header row of the conversation list: the slot the host fills with its native ad.
 */
public class IMConversationVHAd extends IMConversationVHBase {
    public ViewGroup adLayout;

    public IMConversationVHAd(@NonNull View itemView, @NonNull IMConversationAdapter adapter) {
        super(itemView, adapter);
        adLayout = contentLayout.findViewById(R.id.im_conversation_ad_layout);
    }

    @Override
    public void bindView(IMConversation conversation, int position) {
        line.setVisibility(View.GONE);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_conversation_item_ad;
    }

    public void showAd(View adView) {
        // Clearing first keeps one ad at a time; a null adView leaves the slot empty without
        // changing its visibility.
        adLayout.removeAllViews();
        if (adView != null) {
            // A view can have only one parent, so an ad view still attached elsewhere is detached
            // first; adding it otherwise would throw.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adLayout.addView(adView);
            adLayout.setVisibility(View.VISIBLE);
        }
    }
}
