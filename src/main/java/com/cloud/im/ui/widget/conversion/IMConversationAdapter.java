package com.cloud.im.ui.widget.conversion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.IMClientManager;
import com.cloud.im.message.entity.IMConversation;
import com.cloud.im.cache.SessionMessageCache;
import com.cloud.im.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Adapter positions 0 and 1 are ad headers, so list index i shows at position i + headerCount.
 * Pinned conversations fill the first stickyTopCount list slots. conversationMap finds the stored
 * instance by convId.
 */
public class IMConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int headerCount = 2;
    private static final int CONVERSATION_TYPE_UNKNOWN = 0x00;
    private static final int CONVERSATION_TYPE_SINGLE = 0x01;
    private static final int CONVERSATION_TYPE_GROUP = 0x02;
    private static final int CONVERSATION_TYPE_AD = 1000;
    private static final int CONVERSATION_TYPE_AD_VIDEO = 1001;

    private Context context;
    private List<IMConversation> conversationList;
    private Map<Long, IMConversation> conversationMap;
    private int stickyTopCount;
    private ItemClickCallback itemClickCallback;
    private ItemLongClickCallback itemLongClickCallback;

    private IMConversationVHAd adHolder;
    private IMConversationVHAdVideo adHolderVideo;

    public IMConversationAdapter(Context context) {
        this.context = context;
        conversationList = new ArrayList<>();
        conversationMap = new HashMap<>();
        stickyTopCount = SessionMessageCache.getInstance().getStickyTopCount();
    }

    public void addFirst(IMConversation conversation) {
        // A new entry goes directly after the pinned block (compared with the list, not the
        // adapter count that includes the headers), and its adapter position is shifted by
        // headerCount.
        if (stickyTopCount >= 0 && stickyTopCount <= conversationList.size()) {
            conversationList.add(stickyTopCount, conversation);
            notifyItemInserted(stickyTopCount + headerCount);
        } else {
            conversationList.add(conversation);
            // After appending, getItemCount() - 1 is the new item's adapter position.
            notifyItemInserted(getItemCount() - 1);
        }
        conversationMap.put(conversation.convId, conversation);
    }

    public void addOrUpdate(IMConversation conversation) {
        IMConversation originConversation = conversationMap.get(conversation.convId);
        if (null != originConversation) {
            originConversation.convId = conversation.convId;
            originConversation.convType = conversation.convType;
            originConversation.convName = conversation.convName;
            originConversation.avatar = conversation.avatar;
            originConversation.lastMessageId = conversation.lastMessageId;
            originConversation.lastUpdateTime = conversation.lastUpdateTime;
            originConversation.lastUpdateMessage = conversation.lastUpdateMessage;
            originConversation.lastUpdateStatus = conversation.lastUpdateStatus;

            // The incoming unreadCount is added to the stored one rather than replacing it. Fields
            // not copied above, such as stickyTop, keep their stored values.
            originConversation.unreadCount += conversation.unreadCount;

            // Only an unmuted update reorders. A pinned conversation moves to index 0; others move
            // to the head of the unpinned block. A muted one is only redrawn where it is.
            if (!conversation.notifyOff) {
                conversationList.remove(originConversation);

                if (originConversation.stickyTop) {
                    conversationList.add(0, originConversation);
                } else {
                    if (stickyTopCount <= conversationList.size()) {
                        conversationList.add(stickyTopCount, originConversation);
                    } else {
                        conversationList.add(originConversation);
                    }
                }
                notifyDataSetChanged();

            } else {
                int position = conversationList.indexOf(originConversation) + headerCount;
                if (position >= 0 && position < getItemCount()) {
                    notifyItemChanged(position);
                }
            }
        } else {
            addFirst(conversation);
        }
    }

    public void clearAllUnread() {
        Iterator<IMConversation> it = conversationList.iterator();
        while (it.hasNext()) {
            IMConversation conversation = it.next();
            conversation.unreadCount = 0;
        }
        notifyDataSetChanged();
        SessionMessageCache.getInstance().clearAllUnreadCounts();
    }

    public void delete(IMConversation conversation) {
        IMConversation originConversation = conversationMap.get(conversation.convId);
        if (null != originConversation) {
            conversationList.remove(originConversation);
            notifyDataSetChanged();
            // The pin count and unread adjustment use the flags of the passed object, not the
            // stored one.
            if (conversation.stickyTop) {
                stickyTopCount--;
            }
            SessionMessageCache.getInstance().remove(originConversation.convId);
            if (conversation.unreadCount > 0) {
                IMClientManager.getInstance().getDispatcher().updateUnreadCount(-1, conversation.unreadCount);
            }
        }
    }

    public ViewGroup getAdLayout() {
        if (adHolder != null) {
            return adHolder.adLayout;
        }
        return null;
    }

    public IMConversation getItem(int position) {
        // Converts an adapter position to a list index. Headers and out-of-range positions yield
        // null.
        int newPosition = position - headerCount;
        if (conversationList != null && newPosition >= 0 && newPosition < conversationList.size()) {
            return conversationList.get(newPosition);
        }
        return null;
    }

    public ItemClickCallback getItemClickCallback() {
        return itemClickCallback;
    }

    @Override
    public int getItemCount() {
        return null == conversationList ? headerCount : conversationList.size() + headerCount;
    }

    public ItemLongClickCallback getItemLongClickCallback() {
        return itemLongClickCallback;
    }

    @Override
    public int getItemViewType(int position) {
        // The first two positions are always the ad headers, even with an empty list.
        if (position == 0) {
            return CONVERSATION_TYPE_AD;
        }
        if (position == 1) {
            return CONVERSATION_TYPE_AD_VIDEO;
        }
        IMConversation conversation = getItem(position);
        if (null == conversation) {
            return CONVERSATION_TYPE_UNKNOWN;
        }
        switch (conversation.convType) {
            case SINGLE:
                return CONVERSATION_TYPE_SINGLE;
            case GROUP:
                return CONVERSATION_TYPE_GROUP;
            default:
                return CONVERSATION_TYPE_UNKNOWN;
        }
    }

    public void loadMore(List<IMConversation> conversations) {
        if (null != conversations && conversations.size() > 0) {
            // New entries are appended after the existing ones.
            this.conversationList.addAll(conversations);
            for (IMConversation conversation : conversations) {
                this.conversationMap.put(conversation.convId, conversation);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IMConversationVHAd) {
            // Ad holders are kept so showAd, showVideoAd and getAdLayout can reach them. These
            // calls do nothing until the header has been bound once.
            adHolder = (IMConversationVHAd) holder;
            adHolder.bindView(null, position);
            adHolder.updateStatus(null);
        } else if (holder instanceof IMConversationVHAdVideo) {
            adHolderVideo = (IMConversationVHAdVideo) holder;
            adHolderVideo.bindView(null, position);
            adHolderVideo.updateStatus(null);
        } else if (holder instanceof IMConversationVHBase) {
            IMConversationVHBase iholder = (IMConversationVHBase) holder;
            IMConversation conversation = getItem(position);
            iholder.bindView(conversation, position);
            iholder.updateStatus(conversation);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every type inflates the same base layout, and the view type only chooses the holder
        // class. Types without a case get the unknown holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_conversation_item_base, parent, false);
        switch (viewType) {
            case CONVERSATION_TYPE_AD:
                return new IMConversationVHAd(view, this);
            case CONVERSATION_TYPE_AD_VIDEO:
                return new IMConversationVHAdVideo(view, this);
            case CONVERSATION_TYPE_SINGLE:
                return new IMConversationVHSingle(view, this);
        }
        return new IMConversationVHUnknown(view, this);
    }

    public void refresh(List<IMConversation> conversations) {
        // The list is replaced. Map entries are added or overwritten by convId.
        conversationList.clear();
        if (null != conversations && conversations.size() > 0) {
            conversationList.addAll(conversations);
            for (IMConversation conversation : conversations) {
                conversationMap.put(conversation.convId, conversation);
            }
        }
        notifyDataSetChanged();
    }

    public void refreshItem(long convId) {
        IMConversation conversation = conversationMap.get(convId);
        if (null != conversation) {
            int position = conversationList.indexOf(conversation) + headerCount;
            if (position >= 0 && position < getItemCount()) {
                notifyItemChanged(position);
            }
        }
    }

    public void removeFromTop(IMConversation conversation) {
        IMConversation originConversation = conversationMap.get(conversation.convId);
        if (null != originConversation) {
            conversationList.remove(originConversation);
            int position = -1;
            for (int i = 0; i < conversationList.size(); i++) {
                // Reinserts before the first unpinned item that is older than the passed
                // conversation's lastUpdateTime, keeping the unpinned block newest first. If none
                // is older, the conversation is appended.
                if (!conversationList.get(i).stickyTop && conversation.lastUpdateTime > conversationList.get(i).lastUpdateTime) {
                    position = i;
                    break;
                }
            }
            if (position >= 0) {
                conversationList.add(position, originConversation);
            } else {
                conversationList.add(originConversation);
            }
            notifyDataSetChanged();
            stickyTopCount--;
            SessionMessageCache.getInstance().setStickyTop(originConversation.convId, false);
        }
    }

    public void setItemClickCallback(ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public void setItemLongClickCallback(ItemLongClickCallback itemLongClickCallback) {
        this.itemLongClickCallback = itemLongClickCallback;
    }

    public void showAd(View adView) {
        if (adHolder != null) {
            adHolder.showAd(adView);
        }
    }

    public void showVideoAd(boolean show) {
        if (adHolderVideo != null) {
            adHolderVideo.showAd(show);
        }
    }

    public void stickToTop(IMConversation conversation) {
        IMConversation originConversation = conversationMap.get(conversation.convId);
        if (null != originConversation) {
            conversationList.remove(originConversation);
            // Pinning puts the conversation at index 0, so the most recently pinned is shown
            // first.
            conversationList.add(0, originConversation);
            notifyDataSetChanged();
            stickyTopCount++;
            SessionMessageCache.getInstance().setStickyTop(originConversation.convId, true);
        }
    }

}
