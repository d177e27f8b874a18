/*
 * Hosts the conversation RecyclerView, creates its IMMessageAdapter in bind and drives it from
 * three sources: MessageLoader pages from the local cache, live batches from IMClientManager
 * through onMessageList, and peer typing events through onPeerTyping. Pages load off the main
 * thread and come back through MessageListUpdater, which resets loading and may set reachedEnd;
 * these two flags gate the scroll listener that asks for older history. The typing row is hidden
 * by a handler that polls a deadline extended on each typing event. bind must run before the
 * setters, updateUser, findMessageById, refreshItem and the scroll methods, since they all use the
 * adapter it creates.
 */
package com.cloud.im.ui.widget.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.IMClientManager;
import com.cloud.im.ImMessageListCallback;
import com.cloud.im.TypingListener;
import com.cloud.im.cache.UserCache;
import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgExtensionData;
import com.cloud.im.message.entity.MsgQuestionEntity;
import com.cloud.im.msg.type.MessageStatus;
import com.cloud.im.msg.type.MessageType;
import com.cloud.im.ui.R;
import com.cloud.im.ui.executor.BackgroundExecutor;
import com.cloud.im.ui.widget.input.GiftCallback;
import com.cloud.im.ui.widget.input.IMInputView;
import com.cloud.im.util.ObjectChecks;

import java.util.List;

public class IMMessageList extends RelativeLayout implements ImMessageListCallback , TypingListener {
    private RecyclerView recyclerView;
    /**
     * adapter, inputView, loading, reachedEnd and convId are package-visible because MessageLoader
     * and MessageListUpdater read or set them.
     */
    IMMessageAdapter adapter;
    IMInputView inputView;
    /**
     * True from the moment a history page is requested until MessageListUpdater has applied it;
     * blocks overlapping requests from the scroll listener.
     */
    boolean loading;
    /**
     * Set once a page returns fewer than 20 messages; from then on scrolling to the top requests
     * nothing more.
     */
    boolean reachedEnd;
    long convId;
    private boolean vip;
    /**
     * Wall-clock millis after which the typing row may be hidden; 0 means idle, either typing was
     * never seen or the poll has already hidden the row.
     */
    private long typingDeadline;
    private Handler typingHandler;
    private static final int MSG_TYPING_POLL = 1;

    public IMMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Shows the first unanswered question in msgList on the input view and returns true; later
     * questions in the same list are ignored. msgList is the tail of the adapter's list, so the
     * scroll target is the question's row: the rows before the batch plus its index in msgList.
     */
    final boolean handleQuestions(List<IMMessage> msgList) {
        for(int i = 0; i < msgList.size(); i++) {
            final IMMessage msg = msgList.get(i);
            if (msg.msgType == MessageType.QUESTION) {
                MsgExtensionData ext = msg.extensionData;
                if (ext instanceof MsgQuestionEntity) {
                    final MsgQuestionEntity question = (MsgQuestionEntity) ext;
                    if (!question.isAnswered) {
                        // Example: after refresh with 5 messages the count is 6, so a question at
                        // i = 2 sits on row 6 - 5 + 2 = 3.
                        final int pos = adapter.getMsgItemCount() - msgList.size() + i;
                        if (msg.typing && msg.typingTime > 0) {
                            // Posted on typingHandler, so a detach also drops this pending
                            // display. The delay is typingTime plus 50 ms, e.g. 1500 becomes 1550
                            // ms.
                            typingHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    inputView.showQuestion(msg, question.questionId, question.answerList);
                                    scrollTo(pos);
                                }
                            }, 50 + msg.typingTime);
                        } else {
                            inputView.showQuestion(msg, question.questionId, question.answerList);
                            scrollTo(pos);
                        }

                        // Returns as soon as the first unanswered question is found, even when its
                        // display is still pending on the handler.
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @SuppressLint("HandlerLeak")
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.im_message_list, this);
        recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Requests older history when scrolling stops with row 0, the header, fully visible,
        // unless a page is already loading or the history has ended.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!loading && !reachedEnd) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int firstVisible = 0;
                    // GridLayoutManager is checked first since it is a subclass of
                    // LinearLayoutManager; with any other manager firstVisible stays 0.
                    if (layoutManager instanceof GridLayoutManager) {
                        firstVisible = ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        firstVisible = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && firstVisible == 0) {
                        // Skipped before refresh has run, while the list is still empty.
                        if (adapter.getMsgItemCount() > 0) {
                            loading = true;
                            // Index 1 is the oldest loaded message, the first after the
                            // placeholder; its timestamp is the cursor for the next older page.
                            IMMessage msg = adapter.getItem(1);
                            if (msg != null) {
                                loadHistory(msg.timestamp, vip);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        IMClientManager.getInstance().addMessageListCallback(this);
        IMClientManager.getInstance().addTypingListener(this);
        // Hides the typing indicator once its deadline has passed
        typingHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // Polled once a second, so the row hides between 1 and 2 s after the last
                // onPeerTyping.
                if (System.currentTimeMillis() - typingDeadline > 0) {
                    // Resetting to 0 lets the next onPeerTyping show the row again and start a new
                    // poll.
                    typingDeadline = 0;
                    adapter.showTyping(false);
                    typingHandler.removeMessages(MSG_TYPING_POLL);
                } else {
                    typingHandler.sendEmptyMessageDelayed(MSG_TYPING_POLL, 1000);
                }
            }
        };
    }

    private void loadHistory(long timestamp, boolean vip) {
        // Makes the header row visible while the page loads; MessageListUpdater hides it again on
        // the main thread.
        adapter.showHeader(true);
        // Runs the cache read off the main thread; the result is applied by a MessageListUpdater
        // posted back to the main handler.
        BackgroundExecutor.getInstance().execute(new MessageLoader(this, timestamp, vip));
    }

    @Override
    public void onMessageList(List<IMMessage> list) {
        if (adapter != null && ObjectChecks.isNotEmptyCollection(list)) {
            // Only the first message is checked: the whole batch is shown if it came from, or
            // belongs to, the bound conversation.
            if (list.get(0).fromId == convId || list.get(0).convId == convId) {
                // An arriving batch ends the typing display without waiting for the poll.
                adapter.showTyping(false);
                adapter.addLast(list);
                scrollToBottom();
                // Runs after addLast, since handleQuestions computes rows from the batch being the
                // tail of the adapter's list.
                handleQuestions(list);
            }
        }
    }

    @Override
    public void onPeerTyping() {
        // Only the first event of a burst shows the row and starts the poll; while typingDeadline
        // is non-zero, later events only push the deadline out.
        if (adapter != null && typingDeadline == 0) {
            adapter.showTyping(true);
            scrollToBottom();
            typingHandler.sendEmptyMessageDelayed(MSG_TYPING_POLL, 1000);
        }
        if (adapter != null) {
            // Example: events at 0 ms and 800 ms leave the deadline at 1800 ms, so the poll at
            // 1000 ms keeps the row and the one at 2000 ms hides it.
            typingDeadline = System.currentTimeMillis() + 1000;
        }
    }

    @Override
    public void onStatusChanged(final String msgId, final MessageStatus status, final boolean notify) {
        if (adapter != null) {
            adapter.updateStatus(msgId, status, notify);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A list attached again after a detach registers again and resumes the typing poll.
        IMClientManager.getInstance().removeMessageListCallback(this);
        IMClientManager.getInstance().removeTypingListener(this);
        IMClientManager.getInstance().addMessageListCallback(this);
        IMClientManager.getInstance().addTypingListener(this);
        // convId only holds a conversation once bind has created the adapter.
        if (adapter != null) {
            IMClientManager.getInstance().setCurrentConvId(convId);
        }
        // Restarts the poll that onDetachedFromWindow cancelled, if the typing row was still
        // showing.
        if (typingDeadline != 0) {
            typingHandler.sendEmptyMessageDelayed(MSG_TYPING_POLL, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        IMClientManager.getInstance().removeMessageListCallback(this);
        IMClientManager.getInstance().removeTypingListener(this);
        // Sets the current conversation id to -1 while this list is detached.
        IMClientManager.getInstance().setCurrentConvId(-1L);
        // Drops the pending typing poll and any delayed question display posted by
        // handleQuestions.
        typingHandler.removeCallbacksAndMessages(null);
    }

    public IMMessage findMessageById(String msgId) {
        return adapter.getMessageById(msgId);
    }

    public void setGiftCallback(GiftCallback giftCallback) {
        adapter.setGiftCallback(giftCallback);
    }

    public void setItemClickCallback(ItemActionListener itemClickCallback) {
        adapter.setItemClickCallback(itemClickCallback);
    }

    public void setItemLongClickCallback(ItemLongClickListener itemLongClickCallback) {
        adapter.setItemLongClickCallback(itemLongClickCallback);
    }

    public void setVip(boolean isVip) {
        vip = isVip;
        adapter.setVip(isVip);
    }

    /**
     * Sets up a fresh adapter for one conversation and starts the first load with timestamp 0,
     * which MessageListUpdater treats as a full refresh. A cached user for convId takes precedence
     * over the userInfo argument.
     */
    public void bind(final long convId, UserInfo userInfo, IMInputView inputView, final boolean vip) {
        IMClientManager.getInstance().setCurrentConvId(convId);
        this.convId = convId;
        this.inputView = inputView;
        this.vip = vip;
        UserInfo targetUser = UserCache.getInstance().getUser(convId);
        if (targetUser == null) {
            targetUser = userInfo;
        }
        adapter = new IMMessageAdapter(getContext(), targetUser);
        adapter.setVip(vip);
        recyclerView.setAdapter(adapter);
        loadHistory(0, vip);
    }

    public void updateUser(UserInfo user) {
        adapter.updateUser(user);
    }

    public void refreshItem(int pos) {
        // The bounds include the header and typing rows.
        if (pos >= 0 && pos < adapter.getItemCount()) {
            adapter.notifyItemChanged(pos);
        }
    }

    public void scrollToBottom() {
        // Targets the trailing typing row, the last position in the adapter.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    public void scrollTo(int pos) {
        recyclerView.scrollToPosition(pos);
    }
}
