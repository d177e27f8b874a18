/*
 * Hosts a RecyclerView whose adapter owns the rows; this view only feeds it data and forwards
 * commands. While attached it listens to the client dispatcher for single conversation changes. It
 * reloads the full list from the session cache on every attach, so changes missed while detached
 * are caught up. openMenu tracks the one row menu currently shown, and each command that changes a
 * row closes it first.
 */
package com.cloud.im.ui.widget.conversion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.IMClientManager;
import com.cloud.im.ConversationUpdateListener;
import com.cloud.im.cache.SessionMessageCache;
import com.cloud.im.message.entity.IMConversation;
import com.cloud.im.ui.R;

/**
 * The conversation list: the stored conversations (pinned first) under the two ad headers, kept
 * current by the IM library's conversation updates. A long press on a row opens its menu (pin,
 * delete); a tap anywhere else closes it.
 */
public class IMConversationList extends FrameLayout implements ConversationUpdateListener {
    private final RecyclerView recyclerView;
    private final IMConversationAdapter adapter;
    /**
     * The menu view of the row last long-pressed, or null; at most one is shown because showMenu
     * closes the previous one first.
     */
    private View openMenu;

    public IMConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adapter = new IMConversationAdapter(context);
        adapter.setItemLongClickCallback((view, action, conversation, position) -> showMenu(view));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The dispatcher may not exist yet; then only the cache load below fills the list, and no
        // live updates arrive until the next attach.
        if (IMClientManager.getInstance().getDispatcher() != null) {
            IMClientManager.getInstance().getDispatcher().addConversationUpdateListener(this);
        }
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering stops the dispatcher from holding and updating a detached view.
        if (IMClientManager.getInstance().getDispatcher() != null) {
            IMClientManager.getInstance().getDispatcher().removeConversationUpdateListener(this);
        }
    }

    @Override
    public void onConversationUpdated(IMConversation conversation) {
        // Null updates are dropped; otherwise the adapter inserts the conversation or replaces its
        // existing row.
        if (conversation != null) {
            adapter.addOrUpdate(conversation);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void refresh() {
        adapter.refresh(SessionMessageCache.getInstance().getConversations(0));
    }

    /** Redraws the row of convId, whose user may have changed. */
    public void updateConversation(long convId) {
        adapter.refreshItem(convId);
    }

    public void setTop(IMConversation conversation) {
        // The menu is closed first since the row it belongs to is about to move or disappear.
        dismissMenu();
        adapter.stickToTop(conversation);
    }

    public void cancelTop(IMConversation conversation) {
        dismissMenu();
        adapter.removeFromTop(conversation);
    }

    public void deleteConversation(IMConversation conversation) {
        dismissMenu();
        adapter.delete(conversation);
    }

    public void clearAllUnread() {
        adapter.clearAllUnread();
    }

    public ViewGroup getAdLayout() {
        return adapter.getAdLayout();
    }

    /** The app passes true while the reward video plays or is not ready, false once one is loaded. */
    public void updateVideoItem(boolean hide) {
        // The flag is inverted: hide true hides the video header, false shows it.
        adapter.showVideoAd(!hide);
    }

    public void setItemClickCallback(ItemClickCallback callback) {
        adapter.setItemClickCallback(callback);
    }

    public boolean isMenuShowing() {
        // A menu counts as showing only while its view is visible, not merely while one is
        // remembered.
        return openMenu != null && openMenu.getVisibility() == View.VISIBLE;
    }

    public void dismissMenu() {
        if (openMenu != null) {
            openMenu.setVisibility(View.GONE);
            openMenu = null;
        }
    }

    private void showMenu(View row) {
        dismissMenu();
        // Rows without a menu_layout open nothing and leave openMenu null.
        View menu = row.findViewById(R.id.menu_layout);
        if (menu != null) {
            menu.setVisibility(View.VISIBLE);
            openMenu = menu;
        }
    }
}
