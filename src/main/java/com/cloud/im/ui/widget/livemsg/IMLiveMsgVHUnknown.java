/*
 * Fallback holder for message types the adapter does not map to text. Binding keeps the shared
 * click wiring and hides the unknown-content layout.
 */
package com.cloud.im.ui.widget.livemsg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.audioroom.LiveMessage;
import com.cloud.im.ui.R;

public class IMLiveMsgVHUnknown extends IMLiveMsgVHBase {
    public TextView unknown;
    public ViewGroup unknownLayout;

    public IMLiveMsgVHUnknown(@NonNull View itemView, @NonNull IMLiveMsgAdapter adapter) {
        super(itemView, adapter);
        unknown = contentLayout.findViewById(R.id.im_msg_unknown);
        unknownLayout = contentLayout.findViewById(R.id.im_msg_unknown_layout);
    }

    @Override
    public void bindView(LiveMessage msg, int position) {
        super.bindView(msg, position);
        // Hidden on every bind, so none of that inner layout shows for these messages.
        unknownLayout.setVisibility(View.GONE);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_live_msg_item_unknown;
    }
}
