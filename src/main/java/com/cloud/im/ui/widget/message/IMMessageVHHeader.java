/*
 * Holder for the message list's header row, whose layout contains a progress bar. The only
 * behaviour it adds is showHeader, which shows the whole content layout or collapses it. Its
 * layout comes from baseContentResourceId rather than contentResourceId.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.ui.R;

public class IMMessageVHHeader extends IMMessageVHBase
{
    public ProgressBar progress;

    public IMMessageVHHeader(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        progress = contentLayout.findViewById(R.id.im_msg_progress);
    }

    @Override
    public void bindView(IMMessage msg, int position, UserInfo userInfo) {
        super.bindView(msg, position, userInfo);
    }

    public void showHeader(boolean show)
    {
        if(show) {
            contentLayout.setVisibility(View.VISIBLE);
        }
        else {
            // GONE rather than INVISIBLE, so a hidden header takes no space in the list.
            contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int baseContentResourceId() {
        return R.layout.im_message_item_header;
    }

    @Override
    protected int contentResourceId() {
        // Returns 0 because the header's layout is supplied through baseContentResourceId above.
        return 0;
    }
}
