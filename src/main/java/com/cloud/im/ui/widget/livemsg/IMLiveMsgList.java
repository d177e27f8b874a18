/*
 * Hosts the live-message RecyclerView and listens to IMClientManager for live messages. It appends
 * the ones meant for the list, then either scrolls to the newest or shows a tips bar. A scroll
 * listener records whether the user is scrolling up, and onLiveMessage reads that flag after a
 * short delay to decide whether to hold the current position for messages from other users.
 * Tapping the tips bar hides it and jumps to the end. The listener is registered in initView and
 * again on every attach, and removed on detach.
 */
package com.cloud.im.ui.widget.livemsg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.ImLiveMessageCallback;
import com.cloud.im.IMClientManager;
import com.cloud.im.audioroom.AudioRoomActionExt;
import com.cloud.im.audioroom.LiveMessage;
import com.cloud.im.audioroom.RoomActionType;
import com.cloud.im.ui.R;

public class IMLiveMsgList extends RelativeLayout implements ImLiveMessageCallback {
    private IMLiveMsgAdapter adapter;
    private Handler handler;
    private RecyclerView recyclerView;
    private ViewGroup tipsLayout;
    /**
     * True while the latest scroll step moved the content up (dy < 0). The scroll listener sets it
     * and the delayed task in onLiveMessage reads it.
     */
    private boolean scrollingUp;

    public IMLiveMsgList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    @SuppressLint("HandlerLeak")
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.im_live_message_list, this);
        recyclerView = findViewById(R.id.recycleView);
        tipsLayout = findViewById(R.id.tips_layout);
        // A default vertical LinearLayoutManager lays items top to bottom, so the newest message
        // is the last position.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new IMLiveMsgAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The dy of the most recent scroll step, where a positive value means moving toward
            // newer items.
            private int lastDy;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                lastDy = dy;
                scrollingUp = dy < 0;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // When a downward scroll comes to rest, this checks whether the end is visible; if
                // it is, updateTipsVisibility hides the tips and snaps to the last item.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastDy > 0) {
                    updateTipsVisibility();
                }
            }
        });
        // Registered at construction and removed in onDetachedFromWindow. A view attached again
        // after detaching is registered again in onAttachedToWindow.
        IMClientManager.getInstance().addLiveMessageListener(this);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
            }
        };
        tipsLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsLayout.setVisibility(GONE);
                scrollToLatest();
            }
        });
    }

    @Override
    public void onLiveMessage(LiveMessage msg) {
        // Only messages flagged for the list are shown. Among audio-room action messages, only
        // JOIN actions are kept, and others return before being added.
        if (msg.needAddToList) {
            if (msg.extData instanceof AudioRoomActionExt) {
                AudioRoomActionExt actionExt = (AudioRoomActionExt) msg.extData;
                if (actionExt.roomActionType != RoomActionType.JOIN) {
                    return;
                }
            }
            adapter.addLast(msg);
            // Compares the sender with the current user id, so the user's own messages always
            // scroll to the end; the result is final so the Runnable can capture it.
            final boolean fromOther = msg.fromUin != IMClientManager.getInstance().getUid();
            // Runs 20 ms later through the view's own queue, so scrollingUp is read at that moment
            // and not when the message arrived.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (fromOther && scrollingUp) {
                        // 其它用户的消息且正在向上滚屏时，固定在当前位置，同时显示提示跳转到最新消息
                        updateTipsVisibility();
                    } else {
                        // 否则滚动到最新位置
                        scrollToLatest();
                    }
                }
            }, 20);
        }
    }

    public void updateTipsVisibility() {
        int pos = findLastVisiblePosition();
        // The tips show only while something is visible and the last visible index is before the
        // final item. With 10 items, a last visible index of 6 shows them, while -1 or 9 hides
        // them and scrolls to the end.
        if (pos >= 0 && pos < adapter.getItemCount() - 1) {
            tipsLayout.setVisibility(VISIBLE);
        } else {
            tipsLayout.setVisibility(GONE);
            scrollToLatest();
        }
    }

    /**
     * Returns -1 unless the layout manager is a LinearLayoutManager. Otherwise it returns
     * findLastVisibleItemPosition, which is RecyclerView.NO_POSITION (-1) when nothing is visible.
     */
    public int findLastVisiblePosition() {
        int position = -1;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        return position;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void scrollToLatest() {
        // Targets the last index, getItemCount() - 1, without an animated scroll.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Remove-then-add pairs with the registration in initView, so a view that is constructed
        // and then attached calls addLiveMessageListener twice with a remove between them.
        IMClientManager.getInstance().removeLiveMessageListener(this);
        IMClientManager.getInstance().addLiveMessageListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        IMClientManager.getInstance().removeLiveMessageListener(this);
        // Clears only what was posted to handler; the Runnables from postDelayed in onLiveMessage
        // go through the view's own queue.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Forwards to the adapter, and holders read the callback when a click happens, so setting it
     * after items are bound still takes effect.
     */
    public void setItemClickCallback(ItemClickCallback callback) {
        this.adapter.setItemClickCallback(callback);
    }

    public void setItemLongClickCallback(ItemLongClickCallback callback) {
        this.adapter.setItemLongClickCallback(callback);
    }
}
