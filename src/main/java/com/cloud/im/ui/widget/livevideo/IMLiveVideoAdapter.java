/*
 * Backs a RecyclerView of chat messages from an in-memory list of IMMessage. refresh replaces the
 * whole list, and addLast appends to it and reports only the inserted range. getItemViewType maps
 * each message's msgType, and for gift requests its direction, to an int code. onCreateViewHolder
 * turns that code into a holder class, all built on the same base item layout, and
 * onBindViewHolder hands the message to that holder. Holders receive this adapter so their click
 * listeners can read the callbacks stored here when the click happens, not when the row is bound.
 */
package com.cloud.im.ui.widget.livevideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.msg.type.MessageDirection;
import com.cloud.im.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMLiveVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter: refresh and addLast copy elements into it rather than keeping the
     * caller's list, so later changes to that list are not seen here.
     */
    private List<IMMessage> messageList;
    private Context context;
    private ItemClickCallback itemClickCallback;
    private ItemLongClickCallback itemLongClickCallback;
    /**
     * Maps msgId to the adapter position where that message was last bound; in this class entries
     * are only ever added, on bind.
     */
    private Map<String, Integer> posMap;
    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder switches on the same
     * constants, so a new type needs a case in both methods.
     */
    private static final int MESSAGE_TYPE_UNKNOWN = 0X0000;
    private static final int MESSAGE_TYPE_TXT = 0X0001;
    private static final int MESSAGE_TYPE_TIPS = 0X0064;
    private static final int MESSAGE_TYPE_HEADER = 1000;


    private static final int MESSAGE_TYPE_SENT_GIFT_REQUEST = 0X0019;
    private static final int MESSAGE_TYPE_RECV_GIFT_REQUEST = 0X001A;

    public IMLiveVideoAdapter(Context context) {
        this.context = context;
        this.messageList = new ArrayList<>();
        this.posMap = new HashMap<>();
    }

    /**
     * A null or empty list leaves the adapter empty; notifyDataSetChanged is used because the
     * whole contents may differ.
     */
    public void refresh(List<IMMessage> list) {
        this.messageList.clear();
        if (list != null && list.size() > 0) {
            this.messageList.addAll(list);
        }

        this.notifyDataSetChanged();
    }

    public void addLast(List<IMMessage> items) {
        this.messageList.addAll(items);
        // The start index is computed after the add: with 5 items already present and 3 appended,
        // getItemCount is 8, so the range starts at 5 with length 3.
        this.notifyItemRangeInserted(this.getItemCount() - items.size(), items.size());
    }

    public void addLast(IMMessage message) {
        this.messageList.add(message);
        // Same rule for one item: after the add, the new item sits at count minus one.
        this.notifyItemInserted(this.getItemCount() - 1);
    }

    public IMMessage getItem(int position) {
        // A position at or past the end gives null instead of throwing, and getItemViewType turns
        // that null into the unknown type.
        return this.messageList != null && position < this.messageList.size() ? this.messageList.get(position) : null;
    }


    @Override
    public int getItemCount() {
        return this.messageList == null ? 0 : this.messageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        IMMessage item = this.getItem(position);

        if (item == null) {
            return MESSAGE_TYPE_UNKNOWN;
        } else {
            switch (item.msgType) {
                case TEXT:
                    return MESSAGE_TYPE_TXT;
                case GIFT_REQUEST:
                    // Gift requests are split by direction so sent and received ones get different
                    // holder classes and content layouts.
                    return (item.direction == MessageDirection.SEND ? MESSAGE_TYPE_SENT_GIFT_REQUEST : MESSAGE_TYPE_RECV_GIFT_REQUEST);
                default:
                    return MESSAGE_TYPE_UNKNOWN;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if(holder instanceof IMLiveVideoVHBase){
            IMLiveVideoVHBase vh = (IMLiveVideoVHBase) holder;
            IMMessage item = this.getItem(i);
            vh.bindView(item, i);
            // Keyed by msgId, so binding the same message again overwrites its earlier position.
            this.posMap.put(item.msgId, i);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup recyclerView, int viewType) {
        // Every holder starts from this same outer layout; each subclass constructor then adds its
        // own content layout inside it.
        View item = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.im_live_msg_item_base, recyclerView, false);
        switch (viewType) {
            case MESSAGE_TYPE_SENT_GIFT_REQUEST:
                return new IMLiveVideoVHGiftRequestSent(item, this);
            case MESSAGE_TYPE_RECV_GIFT_REQUEST:
                return new IMLiveVideoVHGiftRequestRecv(item, this);
            case MESSAGE_TYPE_TXT:
                return new IMLiveVideoVHText(item, this);
            default:
                // Any code without a case, including MESSAGE_TYPE_UNKNOWN, gets the unknown
                // holder.
                return new IMLiveVideoVHUnknown(item, this);
        }
    }


    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Lets the holder stop work tied to its old message before reuse, such as the gift
        // holders' pending and running scale animations.
        if (holder instanceof IMLiveVideoVHBase) {
            ((IMLiveVideoVHBase) holder).release();
        }
        super.onViewRecycled(holder);
    }

    public void setItemClickCallback(ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public void setItemLongClickCallback(ItemLongClickCallback itemLongClickCallback) {
        this.itemLongClickCallback = itemLongClickCallback;
    }

    /**
     * The holders' listeners read this on each click, so a callback set after rows are bound still
     * takes effect.
     */
    public ItemClickCallback getItemClickCallback() {
        return this.itemClickCallback;
    }

    public ItemLongClickCallback getItemLongClickCallback() {
        return this.itemLongClickCallback;
    }

}
