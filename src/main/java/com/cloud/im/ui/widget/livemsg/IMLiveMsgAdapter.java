/*
 * Feeds live-room messages from an in-memory list into a RecyclerView, picks one of two holder
 * kinds per message, and passes item clicks to callbacks set by the host. Messages enter through
 * addLast, which appends and sends an insert notification, or through refresh, which replaces
 * everything. getItemViewType maps each message's type to a view type, onCreateViewHolder builds a
 * holder on a shared base layout, and onBindViewHolder hands the message to that holder. Before a
 * recycled holder is reused, the adapter calls its release().
 */
package com.cloud.im.ui.widget.livemsg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.audioroom.LiveMessage;
import com.cloud.im.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMLiveMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes. getItemViewType only ever returns TXT or UNKNOWN, and onCreateViewHolder
     * treats every value other than TXT as unknown.
     */
    private static final int MESSAGE_TYPE_UNKNOWN = 0;
    private static final int MESSAGE_TYPE_TXT = 1;
    private static final int MESSAGE_TYPE_TIPS = 100;
    private static final int MESSAGE_TYPE_HEADER = 1000;

    private Context context;
    private List<LiveMessage> messageList;
    /**
     * Maps a message id to the adapter position it was last bound at; each bind overwrites the
     * entry for that id.
     */
    private Map<String, Integer> posMap;
    private ItemClickCallback itemClickCallback;
    private ItemLongClickCallback itemLongClickCallback;

    public IMLiveMsgAdapter(Context context) {
        this.context = context;
        messageList = new ArrayList<>();
        posMap = new HashMap<>();
    }

    public void addLast(LiveMessage msg) {
        messageList.add(msg);
        // The message is already appended, so the new last index is size minus one: four items
        // after the add gives position 3.
        notifyItemInserted(getItemCount() - 1);
    }

    public void addLast(List<LiveMessage> msgs) {
        messageList.addAll(msgs);
        // Start of the inserted range: with 3 old items and 2 added, getItemCount() is 5 and the
        // range starts at 3 with a count of 2. An empty argument notifies a zero-length range.
        notifyItemRangeInserted(getItemCount() - msgs.size(), msgs.size());
    }

    public LiveMessage getItem(int position) {
        // Positions at or past the end give null, and getItemViewType maps null to the unknown
        // type.
        if (messageList == null || position >= messageList.size()) {
            return null;
        }
        return messageList.get(position);
    }

    public ItemClickCallback getItemClickCallback() {
        return itemClickCallback;
    }

    @Override
    public int getItemCount() {
        return messageList == null ? 0 : messageList.size();
    }

    public ItemLongClickCallback getItemLongClickCallback() {
        return itemLongClickCallback;
    }

    @Override
    public int getItemViewType(int position) {
        LiveMessage item = getItem(position);
        if (item == null) {
            return MESSAGE_TYPE_UNKNOWN;
        }
        // Every type in this group is drawn by the text holder, and any other message type falls
        // back to the unknown holder.
        switch (item.msgType) {
            case LIVE_AUDIO_ROOM_ACTION:
            case LIVE_AUDIO_ROOM_RENEW:
            case LIVE_AUDIO_ROOM_SEAT_ACTION:
            case LIVE_AUDIO_ROOM_SWITCH:
            case TEXT:
            case LIVE_GIFT:
                return MESSAGE_TYPE_TXT;
            default:
                return MESSAGE_TYPE_UNKNOWN;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IMLiveMsgVHBase) {
            IMLiveMsgVHBase viewHolder = (IMLiveMsgVHBase) holder;
            LiveMessage item = getItem(position);
            viewHolder.bindView(item, position);
            posMap.put(item.msgId, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder starts from the same base item layout, and the holder subclass inflates its
        // own content view into it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_live_msg_item_base, parent, false);
        switch (viewType) {
            case MESSAGE_TYPE_TXT:
                return new IMLiveMsgVHText(view, this);
            default:
                return new IMLiveMsgVHUnknown(view, this);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof IMLiveMsgVHBase) {
            IMLiveMsgVHBase viewHolder = (IMLiveMsgVHBase) holder;
            // Lets the holder drop per-item state before RecyclerView reuses it for another
            // message.
            viewHolder.release();
        }
        super.onViewRecycled(holder);
    }

    public void refresh(List<LiveMessage> messageList) {
        // The parameter shadows the field, and this. refers to the adapter's own list, which is
        // reused and never replaced. A null or empty argument therefore leaves the list empty, and
        // notifyDataSetChanged then redraws everything.
        this.messageList.clear();
        if (messageList != null && messageList.size() > 0) {
            this.messageList.addAll(messageList);
        }
        this.notifyDataSetChanged();
    }

    public void setItemClickCallback(ItemClickCallback callback) {
        this.itemClickCallback = callback;
    }

    public void setItemLongClickCallback(ItemLongClickCallback callback) {
        this.itemLongClickCallback = callback;
    }
}
