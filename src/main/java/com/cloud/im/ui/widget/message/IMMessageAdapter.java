/*
 * Feeds a chat RecyclerView from messageList, where index 0 holds a placeholder and every later
 * index equals its row position. Row 0 is therefore a header, rows 1 to n are messages, and one
 * extra trailing row is the typing indicator. getItemViewType maps each message's type and
 * direction to a view-type constant, onCreateViewHolder turns that constant into a holder class,
 * and onBindViewHolder binds the row and records msgId to row in posMap. updateStatus,
 * getMessageById and getPosition all read posMap, so they only find messages bound since the last
 * refresh. refresh must run before messages are added, since it places the placeholder that keeps
 * list index and row aligned.
 */
package com.cloud.im.ui.widget.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.IMSApplication;
import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.msg.type.MessageDirection;
import com.cloud.im.msg.type.MessageStatus;
import com.cloud.im.ui.R;
import com.cloud.im.ui.widget.input.GiftCallback;
import com.cloud.im.util.ObjectChecks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; sent and
     * received pairs differ only by direction, and every code must stay distinct from the others,
     * including the 100-range codes and 1000 below.
     */
    private static final int MESSAGE_TYPE_UNKNOWN = 0;
    private static final int MESSAGE_TYPE_SENT_TXT = 1;
    private static final int MESSAGE_TYPE_RECV_TXT = 2;
    private static final int MESSAGE_TYPE_SENT_IMAGE = 3;
    private static final int MESSAGE_TYPE_RECV_IMAGE = 4;
    private static final int MESSAGE_TYPE_SENT_VOICE = 5;
    private static final int MESSAGE_TYPE_RECV_VOICE = 6;
    private static final int MESSAGE_TYPE_SENT_VIDEO = 7;
    private static final int MESSAGE_TYPE_RECV_VIDEO = 8;
    private static final int MESSAGE_TYPE_SENT_LOCATION = 9;
    private static final int MESSAGE_TYPE_RECV_LOCATION = 10;
    private static final int MESSAGE_TYPE_SENT_MEDIA_CALL = 11;
    private static final int MESSAGE_TYPE_RECV_MEDIA_CALL = 12;
    private static final int MESSAGE_TYPE_SENT_SAY_HI = 13;
    private static final int MESSAGE_TYPE_RECV_SAY_HI = 14;
    private static final int MESSAGE_TYPE_RECV_QUESTION = 15;
    private static final int MESSAGE_TYPE_RECV_GUIDE = 16;
    private static final int MESSAGE_TYPE_RECV_LIKE = 17;
    private static final int MESSAGE_TYPE_TEXT_TYPING = 18;
    private static final int MESSAGE_TYPE_SENT_GIFT = 19;
    private static final int MESSAGE_TYPE_RECV_GIFT = 20;
    private static final int MESSAGE_TYPE_RECV_VIEW_PROFILE = 21;
    private static final int MESSAGE_TYPE_RECV_VIEW_PRIVACY_PIC = 22;
    private static final int MESSAGE_TYPE_SENT_PRIVACY_PIC = 23;
    private static final int MESSAGE_TYPE_RECV_PRIVACY_PIC = 24;
    private static final int MESSAGE_TYPE_SENT_GIFT_REQUEST = 25;
    private static final int MESSAGE_TYPE_RECV_GIFT_REQUEST = 26;

    /**
     * Row kinds that do not split by direction; MESSAGE_TYPE_TYPING serves both the trailing
     * indicator row and any message whose msgType is TYPING.
     */
    private static final int MESSAGE_TYPE_TIPS = 100;
    private static final int MESSAGE_TYPE_RECALLED = 101;
    private static final int MESSAGE_TYPE_TYPING = 102;
    private static final int MESSAGE_TYPE_HEADER = 1000;

    private Context context;
    private List<IMMessage> messageList;
    private ItemActionListener itemClickCallback;
    private ItemLongClickListener itemLongClickCallback;
    private GiftCallback giftCallback;
    /**
     * Passed to the header holder each time row 0 is bound; changed only through
     * showHeader(boolean), which also rebinds that row.
     */
    private boolean showHeader;
    /**
     * Stored by setVip and returned by isVip; nothing in this class acts on it.
     */
    private boolean isVip;
    /**
     * Maps msgId to the position of the message's row. Entries are written in onBindViewHolder,
     * shifted by loadMore and dropped by refresh.
     */
    private Map<String, Integer> posMap;

    private UserInfo targetUser;
    /**
     * Passed to the typing holder each time the last row is bound; changed only through
     * showTyping(boolean).
     */
    private boolean showTyping;

    /**
     * Starts with an empty messageList, so getItemCount is 1 and the single row is the header
     * until refresh adds the placeholder and messages.
     */
    public IMMessageAdapter(Context context, UserInfo targetUser) {
        this.context = context;
        this.targetUser = targetUser;
        this.messageList = new ArrayList<>();
        this.posMap = new HashMap<>();
    }

    /**
     * The new message's list index, size minus 1, is also its row, so it takes the old typing
     * row's position and the typing row shifts down. Example: with placeholder plus 3 messages the
     * new one lands at index and row 4, and typing moves from row 4 to row 5.
     */
    public void addLast(IMMessage message) {
        messageList.add(message);
        notifyItemInserted(getMsgItemCount() - 1);
    }

    /**
     * Sets the status on the IMMessage at the row posMap recorded and optionally rebinds that row.
     * A message not yet in posMap gets no change now; the call reposts itself on the main handler
     * every 20 ms until onBindViewHolder has recorded the id.
     */
    public void updateStatus(final String msgId, final MessageStatus status, final boolean notify) {
        Integer p = posMap.get(msgId);
        if (p != null) {
            getItem(p).status = status;
            if (notify) {
                notifyItemChanged(p);
            }
        } else {
            // The message has not been bound yet, so retry shortly
            IMSApplication.getInstance().mainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateStatus(msgId, status, notify);
                }
            }, 20);
        }
    }

    public GiftCallback getGiftCallback() {
        return giftCallback;
    }

    /**
     * Looks up by list index, which equals row position; any position at or past the list size,
     * such as the trailing typing row, gives null.
     */
    public IMMessage getItem(int pos) {
        if (messageList != null && pos < messageList.size()) {
            return messageList.get(pos);
        }
        return null;
    }

    public ItemActionListener getItemClickCallback() {
        return itemClickCallback;
    }

    /**
     * The extra 1 is the typing row after the last message, while the placeholder at index 0
     * already stands for the header row. With an empty list the count is 1 and that lone row is
     * the header.
     */
    @Override
    public int getItemCount() {
        if (messageList != null) {
            return 1 + messageList.size() ;
        }
        return 1;
    }

    public ItemLongClickListener getItemLongClickCallback() {
        return itemLongClickCallback;
    }

    @Override
    public int getItemViewType(int position) {
        // The first row is the header, the last row is the typing indicator
        if (position == 0) {
            // Tested before the typing check, so before refresh, when getItemCount is 1, the lone
            // row is the header rather than the typing row.
            return MESSAGE_TYPE_HEADER;
        } else if (position == getItemCount() - 1) {
            return MESSAGE_TYPE_TYPING;
        }

        IMMessage message = getItem(position);
        // Stays MESSAGE_TYPE_UNKNOWN for a null item and for any msgType with no case below.
        int type = MESSAGE_TYPE_UNKNOWN;

        if (message == null) {
            return type;
        }
        // Types drawn on one side only return at once; types drawn on both sides pick the SENT
        // code when direction is SEND and the RECV code for any other direction.
        switch (message.msgType) {
            case RECALL:
                return MESSAGE_TYPE_RECALLED;
            case TIPS:
                return MESSAGE_TYPE_TIPS;
            case TYPING:
                return MESSAGE_TYPE_TYPING;
            case TEXT:
                type = (message.direction == MessageDirection.SEND ? MESSAGE_TYPE_SENT_TXT : MESSAGE_TYPE_RECV_TXT);
                break;
            case IMAGE:
                type = (message.direction == MessageDirection.SEND ? MESSAGE_TYPE_SENT_IMAGE : MESSAGE_TYPE_RECV_IMAGE);
                break;
            case VOICE:
                type = (message.direction == MessageDirection.SEND ? MESSAGE_TYPE_SENT_VOICE : MESSAGE_TYPE_RECV_VOICE);
                break;
            case VIDEO:
                type = (message.direction == MessageDirection.SEND ? MESSAGE_TYPE_SENT_VIDEO : MESSAGE_TYPE_RECV_VIDEO);
                break;
            case LOCATION:
                type = (message.direction == MessageDirection.SEND ? MESSAGE_TYPE_SENT_LOCATION : MESSAGE_TYPE_RECV_LOCATION);
                break;
            // All three call outcomes share one view type per direction.
            case MEDIA_CALL_DECLINE:
            case MEDIA_CALL_CANCEL:
            case MEDIA_CALL_END:
                type = (message.direction == MessageDirection.SEND ? MESSAGE_TYPE_SENT_MEDIA_CALL : MESSAGE_TYPE_RECV_MEDIA_CALL);
                break;
            case SAY_HI:
                type = (message.direction == MessageDirection.SEND ? MESSAGE_TYPE_SENT_SAY_HI : MESSAGE_TYPE_RECV_SAY_HI);
                break;
            case QUESTION:
                return MESSAGE_TYPE_RECV_QUESTION;
            case GUIDANCE:
                return MESSAGE_TYPE_RECV_GUIDE;
            case LIKE:
                return MESSAGE_TYPE_RECV_LIKE;
            case TYPING_TEXT:
                return MESSAGE_TYPE_TEXT_TYPING;
            // GIFT and GIFT_GLOBAL share one view type per direction.
            case GIFT:
            case GIFT_GLOBAL:
                type = (message.direction == MessageDirection.SEND ? MESSAGE_TYPE_SENT_GIFT : MESSAGE_TYPE_RECV_GIFT);
                break;
            case VIEW_PROFILE:
                return MESSAGE_TYPE_RECV_VIEW_PROFILE;
            case VIEW_PRIVACY_PIC:
                return MESSAGE_TYPE_RECV_VIEW_PRIVACY_PIC;
            case PRIVACY_PIC:
                type = (message.direction == MessageDirection.SEND ? MESSAGE_TYPE_SENT_PRIVACY_PIC : MESSAGE_TYPE_RECV_PRIVACY_PIC);
                break;
            case GIFT_REQUEST:
                type = (message.direction == MessageDirection.SEND ? MESSAGE_TYPE_SENT_GIFT_REQUEST : MESSAGE_TYPE_RECV_GIFT_REQUEST);
                break;


        }
        return type;
    }

    /**
     * Resolves through posMap, so a message not bound since the last refresh returns null even
     * while it is in messageList.
     */
    public IMMessage getMessageById(String msgId) {
        Integer p = posMap.get(msgId);
        if (p != null) {
            return getItem(p);
        }
        return null;
    }

    /**
     * The row of msgId as posMap holds it, or -1 for a message that has never been bound.
     */
    public int getPosition(String msgId) {
        Integer p = posMap.get(msgId);
        return p != null ? p : -1;
    }

    /**
     * Counts the placeholder at index 0 too, so after refresh with n messages this is n + 1, and
     * rows 1 up to this value minus 1 are messages.
     */
    public int getMsgItemCount() {
        if (messageList != null) {
            return messageList.size();
        }
        return 0;
    }

    public boolean isVip() {
        return isVip;
    }

    /**
     * Prepends an older page right after the placeholder, so the new messages take rows 1 to
     * list.size() and every earlier row moves down by that many. Each posMap entry is shifted by
     * the same amount so updateStatus and getPosition keep pointing at the right rows; e.g. a
     * message recorded at row 3 moves to row 23 after a 20-message page. A null or empty list
     * changes nothing.
     */
    public void loadMore(List<IMMessage> list) {
        if (list != null && list.size() > 0) {
            messageList.addAll(1, list);
            for (Map.Entry<String, Integer> e : posMap.entrySet()) {
                e.setValue(e.getValue() + list.size());
            }
            notifyItemRangeInserted(1, list.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IMMessageVHHeader) {
            // The header row is bound with no message; its visibility comes from the showHeader
            // flag.
            IMMessageVHHeader header = (IMMessageVHHeader)holder;
            header.bindView(null, position,targetUser);
            header.showHeader(showHeader);
        } else if (holder instanceof IMMessageVHTyping) {
            // The typing row has no list entry, so it is bound with a fresh IMMessage that carries
            // only the target user's avatar, when a target user is known.
            IMMessageVHTyping typing = (IMMessageVHTyping)holder;
            IMMessage message = new IMMessage();
            if (targetUser != null) {
                message.avater = targetUser.getAvatar();
            }
            typing.bindView(message, position,targetUser);
            typing.showTyping(showTyping);
        } else if (holder instanceof IMMessageVHBase) {
            // Message rows bind the IMMessage at the same index, then record msgId to row in
            // posMap; this write is what a pending updateStatus waits for.
            IMMessageVHBase base = (IMMessageVHBase) holder;
            IMMessage message = getItem(position);
            base.bindView(message, position,targetUser);
            base.updateStatus(message);
            posMap.put(message.msgId, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same base item layout; the holder class chosen below
        // decides how it is filled.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_message_item_base,parent,false);
        switch (viewType) {
            case MESSAGE_TYPE_HEADER:
                return new IMMessageVHHeader(v,this);
            case MESSAGE_TYPE_TIPS:
                return new IMMessageVHTips(v,this);
            case MESSAGE_TYPE_RECALLED:
                return new IMMessageVHRecalled(v, this);
            case MESSAGE_TYPE_TYPING:
                return new IMMessageVHTyping(v, this);
            case MESSAGE_TYPE_UNKNOWN:
            default:
                return new IMMessageVHUnknown(v, this);
            case MESSAGE_TYPE_SENT_TXT:
                return new IMMessageVHTextSent(v, this);
            case MESSAGE_TYPE_RECV_TXT:
                return new IMMessageVHTextRecv(v, this);
            case MESSAGE_TYPE_SENT_IMAGE:
                return new IMMessageVHImageSent(v, this);
            case MESSAGE_TYPE_RECV_IMAGE:
                return new IMMessageVHImageRecv(v, this);
            case MESSAGE_TYPE_SENT_VOICE:
                return new IMMessageVHVoiceSent(v, this);
            case MESSAGE_TYPE_RECV_VOICE:
                return new IMMessageVHVoiceRecv(v, this);
            // Video and location messages have their own view types but are drawn with the
            // unknown-message holder.
            case MESSAGE_TYPE_SENT_VIDEO:
            case MESSAGE_TYPE_RECV_VIDEO:
            case MESSAGE_TYPE_SENT_LOCATION:
            case MESSAGE_TYPE_RECV_LOCATION:
                return new IMMessageVHUnknown(v, this);
            case MESSAGE_TYPE_SENT_MEDIA_CALL:
                return new IMMessageVHMediaCallSent(v, this);
            case MESSAGE_TYPE_RECV_MEDIA_CALL:
                return new IMMessageVHMediaCallRecv(v, this);
            case MESSAGE_TYPE_SENT_SAY_HI:
                return new IMMessageVHSayHiSent(v, this);
            case MESSAGE_TYPE_RECV_SAY_HI:
                return new IMMessageVHSayHiRecv(v, this);
            case MESSAGE_TYPE_RECV_QUESTION:
                return new IMMessageVHQuestion(v, this);
            case MESSAGE_TYPE_RECV_GUIDE:
                return new IMMessageVHGuide(v, this);
            case MESSAGE_TYPE_RECV_LIKE:
                return new IMMessageVHLike(v, this);
            case MESSAGE_TYPE_TEXT_TYPING:
                return new IMMessageVHTextTyping(v, this);
            case MESSAGE_TYPE_SENT_GIFT:
                return new IMMessageVHGiftSent(v, this);
            case MESSAGE_TYPE_RECV_GIFT:
                return new IMMessageVHGiftRecv(v, this);
            case MESSAGE_TYPE_SENT_GIFT_REQUEST:
                return new IMMessageVHGiftRequestSent(v, this);
            case MESSAGE_TYPE_RECV_GIFT_REQUEST:
                return new IMMessageVHGiftRequestRecv(v, this);
            case MESSAGE_TYPE_RECV_VIEW_PROFILE:
                return new IMMessageVHViewProfile(v, this);
            case MESSAGE_TYPE_RECV_VIEW_PRIVACY_PIC:
                return new IMMessageVHViewPrivacyPic(v, this);
            case MESSAGE_TYPE_SENT_PRIVACY_PIC:
                return new IMMessageVHPrivacyPicSent(v, this);
            case MESSAGE_TYPE_RECV_PRIVACY_PIC:
                return new IMMessageVHPrivacyPicRecv(v, this);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Lets message holders free what they hold before the row is reused for another message.
        if (holder instanceof IMMessageVHBase) {
            ((IMMessageVHBase)holder).release();
        }
        super.onViewRecycled(holder);
    }

    /**
     * Rebuilds the whole list for a first load; posMap is cleared because old rows no longer
     * apply, and rows are recorded again as they are rebound. With 5 messages the list becomes
     * placeholder plus 5, so getItemCount is 7: header, 5 messages, typing.
     */
    public void refresh(List<IMMessage> list) {
        messageList.clear();
        posMap.clear();
        // Placeholder entry for the header row
        messageList.add(new IMMessage());
        if (list != null && list.size() > 0) {
            messageList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setGiftCallback(GiftCallback giftCallback) {
        this.giftCallback = giftCallback;
    }

    public void setItemClickCallback(ItemActionListener itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public void setItemLongClickCallback(ItemLongClickListener itemLongClickCallback) {
        this.itemLongClickCallback = itemLongClickCallback;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * Rebinds row 0 so the header holder picks up the new flag.
     */
    public void showHeader(boolean show) {
        this.showHeader = show;
        notifyItemChanged(0);
    }

    /**
     * The typing row is always the last one, so only it is rebound.
     */
    public void showTyping(boolean show) {
        this.showTyping = show;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * A null user is ignored; otherwise every row is rebound, since header, typing and message
     * holders all receive targetUser in bindView.
     */
    public void updateUser(UserInfo userInfo) {
        if (ObjectChecks.isNotNull(userInfo)) {
            this.targetUser = userInfo;
            notifyDataSetChanged();
        }
    }

    /**
     * Reports the batch as inserted starting at its first new index, which is also its row.
     * Example: with placeholder plus 4 messages and a 3-message batch the size becomes 8, and rows
     * 5 to 7 are inserted.
     */
    public void addLast(List<IMMessage> list) {
        messageList.addAll(list);
        notifyItemRangeInserted(getMsgItemCount() - list.size(), list.size());
    }
}
