/*
 * A RelativeLayout that shows one conversation's messages in a vertical RecyclerView and fills it
 * from IMClientManager. initView creates two listeners. Single received messages are appended when
 * their fromId or convId equals this view's convId, while batches add only matching GIFT_REQUEST
 * messages. Each append scrolls to the last row. The listenersRegistered flag keeps registration
 * in step with attach and detach, and convId starts at 0 and is read when each message arrives, so
 * matching uses whatever value setConvId last set.
 */
package com.cloud.im.ui.widget.livevideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.IMClientManager;
import com.cloud.im.ImMessageListCallback;
import com.cloud.im.ImMessageReceiver;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.msg.type.MessageStatus;
import com.cloud.im.msg.type.MessageType;
import com.cloud.im.ui.R;

import java.util.List;

/**
 * Message list for a single conversation. It registers with IMClientManager when built,
 * unregisters when detached and registers again when reattached.
 */
public class IMLiveVideoList extends RelativeLayout {
    /**
     * Read when each message arrives, not captured at registration, so changing it affects only
     * later messages.
     */
    private long convId;
    private RecyclerView recyclerView;
    private IMLiveVideoAdapter adapter;
    private ImMessageReceiver messageListener;
    private ImMessageListCallback batchMessageListener;
    /**
     * True while both listeners are added; onAttachedToWindow checks it so the first attach does
     * not repeat the registration made in initView.
     */
    private boolean listenersRegistered;

    public IMLiveVideoList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    @SuppressLint({"HandlerLeak"})
    private void initView(Context context) {
        View
                root = LayoutInflater.from(context).inflate(R.layout.im_message_list, this);
        this.recyclerView = root.findViewById(R.id.recycleView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        this.recyclerView.setLayoutManager(manager);
        this.adapter = new IMLiveVideoAdapter(this.getContext());
        this.recyclerView.setAdapter(this.adapter);
        this.messageListener = new ImMessageReceiver() {
            @Override
            public void onMessageReceived(IMMessage message) {

                // Either field equal to convId is enough for the message to be shown.
                if (message.fromId == convId || message.convId == convId) {
                    adapter.addLast(message);
                    scrollToBottom();
                }

            }
        };
        this.batchMessageListener = new ImMessageListCallback() {
            @Override
            public void onMessageList(List<IMMessage> messages) {
                for (IMMessage message : messages) {
                    if (message.fromId == convId || message.convId == convId) {
                        // From a batch only gift requests are added; matching messages of other
                        // types are skipped.
                        if(message.msgType == MessageType.GIFT_REQUEST){
                            adapter.addLast(message);
                            // Scrolls once per added message, not once per batch.
                            scrollToBottom();
                        }
                    }
                }
            }

            @Override
            public void onStatusChanged(String msgId, MessageStatus status, boolean changed) {
            }
        };
        // Listeners are added here, during construction, and removed on detach. Reattaching
        // the view adds them again.
        IMClientManager.getInstance().addMessageReceiver(this.messageListener);
        IMClientManager.getInstance().addMessageListCallback(this.batchMessageListener);
        this.listenersRegistered = true;
    }

    public void refreshItem(int position) {
        // Rebinds only that row; the caller passes an adapter position.
        this.adapter.notifyItemChanged(position);
    }

    public void scrollToBottom( ) {
        // Targets the last index, e.g. 9 for a list of 10 rows.
        int pos = this.adapter.getItemCount() - 1;
        this.recyclerView.scrollToPosition(pos);
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped on the first attach after construction, because initView already registered;
        // after a detach the listeners are added again here.
        if (!this.listenersRegistered) {
            IMClientManager.getInstance().addMessageReceiver(this.messageListener);
            IMClientManager.getInstance().addMessageListCallback(this.batchMessageListener);
            this.listenersRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both listeners are removed, so no rows are added while the view is detached.
        IMClientManager.getInstance().removeMessageReceiver(this.messageListener);
        IMClientManager.getInstance().removeMessageListCallback(this.batchMessageListener);
        this.listenersRegistered = false;
    }

    public void setConvId(long convId) {
        this.convId = convId;
    }

    public void setItemClickCallback(ItemClickCallback callback) {
        this.adapter.setItemClickCallback(callback);
    }

    public void setItemLongClickCallback(ItemLongClickCallback callback) {
        this.adapter.setItemLongClickCallback(callback);
    }
}
