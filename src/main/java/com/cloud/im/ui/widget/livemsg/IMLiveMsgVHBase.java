/*
 * Base holder for live-message rows. It fills the shared item layout's content area with a view
 * chosen by the subclass, and wires click and long-click listeners that forward to the adapter's
 * callbacks. Subclasses supply contentResourceId and extend bindView, calling super so the
 * listeners are set again on each bind.
 */
package com.cloud.im.ui.widget.livemsg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.audioroom.LiveMessage;
import com.cloud.im.ui.R;

public abstract class IMLiveMsgVHBase extends RecyclerView.ViewHolder {
    protected IMLiveMsgAdapter adapter;
    protected ViewGroup contentLayout;
    protected ViewGroup extentLayout;
    protected int position;

    public IMLiveMsgVHBase(@NonNull View itemView, @NonNull IMLiveMsgAdapter adapter) {
        super(itemView);
        this.adapter = adapter;

        contentLayout = itemView.findViewById(R.id.im_msg_content_layout);
        extentLayout = itemView.findViewById(R.id.im_msg_extent_layout);

        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        // contentResourceId() runs here inside the super constructor, before subclass fields are
        // initialised, so overrides must return a value that needs no instance state.
        View view = inflater.inflate(contentResourceId(), null);
        contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void bindView(LiveMessage msg, int position) {
        // Replaces the item view's listeners on each bind, so clicks report the message and
        // position of the most recent bind, under the action name ACTION_CLICK_ITEM.
        this.registerItemAction(itemView, "ACTION_CLICK_ITEM", msg, position);
    }

    protected abstract int contentResourceId();

    protected void registerItemAction(View view, String action, LiveMessage message, int position) {
        // One object serves as both the click listener and the long-click listener for the view.
        ItemActionListener listener = new ItemActionListener(view, action, position, message);
        view.setOnClickListener(listener);
        view.setOnLongClickListener(listener);
    }

    public void release() {

    }

    protected class ItemActionListener implements View.OnClickListener, View.OnLongClickListener {
        private View view;
        private String action;
        private int index;
        private LiveMessage message;

        protected ItemActionListener(View view, String action, int index, LiveMessage message) {
            this.view = view;
            this.action = action;
            this.index = index;
            this.message = message;
        }

        @Override
        public void onClick(View v) {
            // The callback is fetched from the adapter on each click and not stored, so a null
            // callback turns the click into a no-op.
            if (adapter != null && adapter.getItemClickCallback() != null) {
                adapter.getItemClickCallback().onItemClick(view, action, message, index);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (adapter != null && adapter.getItemLongClickCallback() != null) {
                adapter.getItemLongClickCallback().onItemLongClick(view, action, message, index);
            }
            // Returns false, leaving the long press unconsumed for the view's own handling.
            return false;
        }
    }

}
