/*
 * Common base for the live-video message holders. The constructor finds the content and extent
 * containers in the shared row layout and inflates the subclass's layout, given by
 * contentResourceId, into the content container. bindView wires the whole row for click and long
 * click; subclasses call it first and then wire their own inner views. Each listener keeps the
 * view, an action string, the message and the position, and passes them to the adapter's callbacks
 * when it fires.
 */
package com.cloud.im.ui.widget.livevideo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.ui.R;

public abstract class IMLiveVideoVHBase extends RecyclerView.ViewHolder {
    protected IMLiveVideoAdapter adapter;
    protected ViewGroup contentLayout;
    protected ViewGroup extentLayout;
    protected int position;

    public IMLiveVideoVHBase(@NonNull View itemView, @NonNull IMLiveVideoAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        this.contentLayout = itemView.findViewById(R.id.im_msg_content_layout);
        this.extentLayout = itemView.findViewById(R.id.im_msg_extent_layout);
        LayoutInflater layoutInflater = LayoutInflater.from(itemView.getContext());
        // contentResourceId runs here, before the subclass constructor body, so implementations
        // must not rely on fields the subclass has not yet set.
        View contentView = layoutInflater.inflate(contentResourceId(), null);
        this.contentLayout.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    protected abstract int contentResourceId();

    public void bindView(IMMessage messageEntity, int position) {
        // Gives a tap anywhere on the row the item action; subclasses add their own actions on
        // inner views.
        registerItemAction(this.itemView, "ACTION_CLICK_ITEM", messageEntity, position);
    }

    protected void registerItemAction(View view, String action, IMMessage message, int position) {
        // The same listener handles both click and long click.
        IMLiveVideoVHBase.ItemActionListener listener = new IMLiveVideoVHBase.ItemActionListener(view, action, position, message);
        view.setOnClickListener(listener);
        view.setOnLongClickListener(listener);
    }

    public void release() {
    }

    protected class ItemActionListener implements View.OnClickListener, View.OnLongClickListener {
        private View view;
        private String action;
        private int position;
        private IMMessage message;

        protected ItemActionListener(View view, String action, int position, IMMessage message) {
            this.view = view;
            this.action = action;
            this.position = position;
            this.message = message;
        }

        @Override
        public void onClick(View v) {
            // The callback is looked up at click time; if none is set the tap does nothing.
            if (adapter != null && adapter.getItemClickCallback() != null) {
                adapter.getItemClickCallback().onItemClick(this.view, this.action, this.message, this.position);
            }

        }

        @Override
        public boolean onLongClick(View v) {
            if (adapter != null && adapter.getItemLongClickCallback() != null) {
                adapter.getItemLongClickCallback().onItemLongClick(this.view, this.action, this.message, this.position);
            }

            // Returning false marks the long press as not consumed.
            return false;
        }
    }
}
