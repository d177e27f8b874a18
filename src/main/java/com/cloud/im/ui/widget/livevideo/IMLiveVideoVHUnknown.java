/*
 * Fallback holder for messages with no dedicated view type: it inflates the unknown-message layout
 * into the content container, keeps the base row click wiring and hides the unknown layout on
 * every bind.
 */
package com.cloud.im.ui.widget.livevideo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.ui.R;

public class IMLiveVideoVHUnknown extends IMLiveVideoVHBase {
    public TextView unknown;
    public ViewGroup unknownLayout;
    public IMLiveVideoVHUnknown(@NonNull View itemView, @NonNull IMLiveVideoAdapter adapter){
        super(itemView, adapter);
        this.unknown = this.contentLayout.findViewById(R.id.im_msg_unknown);
        this.unknownLayout = this.contentLayout.findViewById(R.id.im_msg_unknown_layout);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_live_msg_item_unknown;
    }

    @Override
    public void bindView(IMMessage messageEntity, int position) {
        super.bindView(messageEntity, position);
        unknownLayout.setVisibility(View.GONE);
    }
}
