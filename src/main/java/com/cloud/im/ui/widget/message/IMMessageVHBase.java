/*
 * Base RecyclerView holder for chat message rows. The constructor inflates a layout chosen by the
 * subclass into the row's content area. bindView then decides whether the time header and top
 * margin show, and makes the whole row clickable. Subclasses supply two layout ids, extend
 * bindView, and override updateStatus and release, which do nothing here. Every registered view
 * sends its clicks and long clicks to the adapter's callbacks as an action string, together with
 * the message and position captured at bind time.
 */
package com.cloud.im.ui.widget.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.IMConfig;
import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.ui.R;
import com.cloud.im.ui.util.TimeFormatter;

public abstract class IMMessageVHBase extends RecyclerView.ViewHolder {

    protected IMMessageAdapter adapter;
    protected int position;
    protected ViewGroup contentLayout;
    protected ViewGroup extentLayout;
    protected TextView timestamp;
    protected View margin;

    public IMMessageVHBase(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        contentLayout = (ViewGroup) itemView.findViewById(R.id.im_msg_content_layout);
        extentLayout = (ViewGroup) itemView.findViewById(R.id.im_msg_extent_layout);
        // baseContentResourceId is called from this constructor, before any subclass field is set,
        // so an override must return a layout id without reading instance state.
        View contentView = LayoutInflater.from(itemView.getContext()).inflate(baseContentResourceId(), null);
        contentLayout.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        timestamp = (TextView) itemView.findViewById(R.id.im_msg_timestamp);
        margin = itemView.findViewById(R.id.ims_msg_margin);
    }

    /**
     * The first row never shows a time or a margin. The second row shows the time only for a
     * positive timestamp, and the margin only when IMConfig's socket factory asks for it. Each
     * later row hides its time when TimeFormatter finds it close to the previous row's time, so a
     * burst of messages shares one header. For example, row 5 hides its header when it is close to
     * row 4.
     */
    public void bindView(IMMessage msg, int position, UserInfo userBase) {
        if (position == 0) {
            timestamp.setVisibility(View.GONE);
            margin.setVisibility(View.GONE);
        } else if (position == 1) {
            if (msg != null && msg.timestamp > 0) {
                timestamp.setText(TimeFormatter.format(itemView.getContext(), msg.timestamp));
                timestamp.setVisibility(View.VISIBLE);
            } else {
                timestamp.setVisibility(View.GONE);
            }
            if (IMConfig.socketFactory.isShowMargin()) {
                margin.setVisibility(View.VISIBLE);
            } else {
                margin.setVisibility(View.GONE);
            }
        } else {
            if (msg != null) {
                // A missing previous item makes the time show instead of hiding.
                IMMessage pre = adapter.getItem(position - 1);
                if (pre != null && TimeFormatter.isCloseInTime(msg.timestamp, pre.timestamp)) {
                    timestamp.setVisibility(View.GONE);
                } else {
                    timestamp.setText(TimeFormatter.format(itemView.getContext(), msg.timestamp));
                    timestamp.setVisibility(View.VISIBLE);
                }
            }
            margin.setVisibility(View.GONE);
        }
        // The row itself is registered here, and the subclasses then register their inner views
        // with their own actions.
        registerItemAction(itemView, "ACTION_CLICK_ITEM_ABS", msg, position);
    }

    public void updateStatus(IMMessage msg) {
        // do nothing
    }

    public void release() {
        // do nothing
    }

    /**
     * Outer layout that is inflated into contentLayout; it must contain the views that the
     * subclass constructors look up.
     */
    protected abstract int baseContentResourceId();

    /**
     * Body layout that the send and receive subclasses inflate into their bubble containers during
     * construction.
     */
    protected abstract int contentResourceId();

    /**
     * This replaces any click and long-click listener set earlier on the same view, so the latest
     * bind wins. The same listener handles both.
     */
    protected void registerItemAction(View view, String action, IMMessage msg, int position) {
        // The position and message are fixed when the listener is built, so a click reports the
        // values from the latest bind.
        ItemActionListener actionListener = new ItemActionListener(view, action, position, msg);
        view.setOnClickListener(actionListener);
        view.setOnLongClickListener(actionListener);
    }

    protected class ItemActionListener implements View.OnClickListener, View.OnLongClickListener {

        private View view;
        private String action;
        private int position;
        private IMMessage message;

        protected ItemActionListener(View targetView, String act, int pos, IMMessage msg) {
            this.view = targetView;
            this.action = act;
            this.position = pos;
            this.message = msg;
        }

        @Override
        public void onClick(View v) {
            if (adapter != null && adapter.getItemClickCallback() != null) {
                // The registered view is reported, not the argument, and nothing happens when the
                // adapter has no click callback.
                adapter.getItemClickCallback().onAction(view, action, message, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (adapter != null && adapter.getItemLongClickCallback() != null) {
                adapter.getItemLongClickCallback().onItemLongClick(view, action, message, position);
            }
            // Returning false leaves the long press unconsumed, so the framework's default
            // handling of the gesture still runs.
            return false;
        }
    }
}
