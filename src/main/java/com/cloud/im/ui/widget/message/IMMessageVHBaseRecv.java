/*
 * Holder for received messages that adds an avatar, an unread dot, a typing animation, a
 * translation panel and a ttl-based recall to the base binding. bindView calls the base first,
 * loads the avatar, and registers bubble and avatar clicks. It then may schedule a recall, chooses
 * between the typing animation and the bubble, and builds the translation panel for text, guidance
 * and question messages. Two static identity sets, shared by all instances, allow one pending
 * delayed runnable per message object. Each runnable removes its message from its set, changes the
 * message, redraws the message's current row through adapter.getPosition, and updates
 * MessageCache.
 */
package com.cloud.im.ui.widget.message;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.IMClientManager;
import com.cloud.im.IMSApplication;
import com.cloud.im.cache.MessageCache;
import com.cloud.im.cache.SessionMessageCache;
import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMConversation;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.msg.type.MessageType;
import com.cloud.im.ui.R;
import com.cloud.im.ui.image.AvatarTransform;
import com.cloud.im.ui.util.SvgaLoader;
import com.cloud.im.util.Logger;
import com.cloud.im.util.ObjectChecks;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public abstract class IMMessageVHBaseRecv extends IMMessageVHBase {

    /**
     * The set compares by object identity, not equals, and is static so every holder shares it.
     * While a message object's typing timer is pending, the object stays here, so a rebind or a
     * recycled holder cannot post a second timer. The set is read and written only from bindView
     * and from runnables posted to the main handler.
     */
    private static final Set<IMMessage> PENDING_TYPING = Collections.newSetFromMap(new IdentityHashMap<IMMessage, Boolean>());
    /**
     * Plays the same role for ttl recall timers, allowing one per message object.
     */
    private static final Set<IMMessage> PENDING_RECALL = Collections.newSetFromMap(new IdentityHashMap<IMMessage, Boolean>());

    protected ImageView avatar;
    protected ImageView status;
    protected ImageView translate;
    protected ViewGroup contentLayoutRecvWrapper;
    protected ViewGroup contentLayoutRecv;
    protected ViewGroup svgLayout;
    protected SVGAImageView svgBase;
    /**
     * While true, every bind passes through scheduleTtlRecall, which schedules the ttl recall.
     */
    protected boolean canScheduleRecall = true;

    public IMMessageVHBaseRecv(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        // These views come from the receive base layout that the superclass constructor already
        // inflated. bindView checks svgBase and the wrapper for null before it uses the typing
        // views.
        svgLayout = (ViewGroup) contentLayout.findViewById(R.id.im_msg_svg_layout);
        svgBase = (SVGAImageView) contentLayout.findViewById(R.id.im_msg_svg_base);
        contentLayoutRecvWrapper = (ViewGroup) contentLayout.findViewById(R.id.im_msg_content_layout_recv_wrapper);
        contentLayoutRecv = (ViewGroup) contentLayout.findViewById(R.id.im_msg_content_layout_recv);
        // contentResourceId runs during construction, so an override must not depend on subclass
        // fields.
        View contentView = LayoutInflater.from(itemView.getContext()).inflate(contentResourceId(), null);
        contentLayoutRecv.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        avatar = (ImageView) contentLayout.findViewById(R.id.im_msg_avatar);
        status = (ImageView) contentLayout.findViewById(R.id.im_msg_status);
        translate = (ImageView) contentLayout.findViewById(R.id.im_msg_translate);

    }

    @Override
    protected int baseContentResourceId() {
        return R.layout.im_message_item_base_recv;
    }

    public void onReceivedUnread() {
        status.setVisibility(View.VISIBLE);
    }

    public void onReceivedRead() {
        status.setVisibility(View.GONE);
    }

    /**
     * msg must not be null here, unlike in the base bindView, because its fields are read directly
     * below.
     */
    @Override
    public void bindView(IMMessage msg, int position, UserInfo userBase) {
        super.bindView(msg, position, userBase);
        // Without user info an empty path is loaded. The default head shows as the placeholder,
        // and AvatarTransform is applied, with the transformed result cached on disk.
        Glide.with(itemView.getContext()).load(userBase != null ? userBase.getAvatar() : "").apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.im_default_head).transform(new AvatarTransform(itemView.getContext()))).into(avatar);
        registerItemAction(contentLayoutRecv, "ACTION_CLICK_ITEM", msg, position);
        registerItemAction(avatar, "ACTION_CLICK_HEAD", msg, position);

        if (canScheduleRecall) {
            scheduleTtlRecall(msg, position);
        }

        if (svgBase != null && contentLayoutRecvWrapper != null) {
            // When typing is set with a positive typingTime, the animation replaces the bubble for
            // that many milliseconds. For example, with typingTime 2000 the bubble is hidden;
            // after 2 s the runnable clears both fields and redraws the row, and that rebind shows
            // the bubble. A typingTime of zero or below shows the bubble at once.
            if (msg.typing) {
                if (msg.typingTime > 0) {
                    Logger.d("msg typing", " typing time = " + msg.typingTime);
                    svgLayout.setVisibility(View.VISIBLE);
                    contentLayoutRecvWrapper.setVisibility(View.GONE);
                    SvgaLoader.load("typing.svga", svgBase);
                    // add returns false while a timer is pending, so a rebind during the wait only
                    // replays the animation.
                    if (PENDING_TYPING.add(msg)) IMSApplication.getInstance().mainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Typing is cleared before notifyItemChanged so the rebind shows the
                            // bubble and does not post again. The message's current row is the
                            // one redrawn.
                            PENDING_TYPING.remove(msg);
                            msg.typing = false;
                            msg.typingTime = 0;
                            int row = adapter.getPosition(msg.msgId);
                            if (row >= 0) {
                                adapter.notifyItemChanged(row);
                            }
                            // The cache entry is cleared even when the message has no current row.
                            MessageCache.getInstance().clearTyping(msg.msgId);
                        }
                    }, msg.typingTime);
                } else {
                    svgLayout.setVisibility(View.GONE);
                    contentLayoutRecvWrapper.setVisibility(View.VISIBLE);
                }
            } else {
                svgLayout.setVisibility(View.GONE);
                contentLayoutRecvWrapper.setVisibility(View.VISIBLE);
            }
        }

        // Only these three message types get the translation panel; every other type skips it.
        if (msg.msgType == MessageType.TEXT || msg.msgType == MessageType.GUIDANCE || msg.msgType == MessageType.QUESTION) {
            handleTranslate(msg, position);
        }
    }

    @Override
    public void updateStatus(IMMessage msg) {
        switch (msg.status) {
            case RECV_UNREADED:
                onReceivedUnread();
                break;
            case RECV_READED:
                onReceivedRead();
                break;
        }
    }

    /**
     * Works only when the body layout holds a translate container. For non-blank text, a fresh
     * panel is inflated on each bind, and the translation state decides what shows. Blank text
     * hides both the button and the panel.
     */
    private void handleTranslate(IMMessage msg, int position) {
        ViewGroup translateContainer = contentLayoutRecv.findViewById(R.id.im_msg_translate_container);
        if (translateContainer == null) {
            return;
        }
        if (ObjectChecks.isNotBlank(msg.getText())) {
            View translateContentView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.im_msg_item_common_translate, null);
            // Clearing the container first replaces the previous bind's panel, so a recycled
            // holder never stacks panels.
            translateContainer.removeAllViews();
            translateContainer.addView(translateContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            SVGAImageView svgTranslate = translateContainer.findViewById(R.id.im_msg_svg_translate);
            ViewGroup textLayout = translateContainer.findViewById(R.id.im_msg_text_layout);
            TextView translateView = translateContainer.findViewById(R.id.im_msg_text_translate);
            // State 0 shows only the translate button, state 1 shows a loading animation, and
            // state 2 shows the translated text. Any other value changes no visibility.
            switch (msg.tranlateState) {
                case 0:
                    translate.setVisibility(View.VISIBLE);
                    translateContainer.setVisibility(View.GONE);
                    break;
                case 1:
                    // INVISIBLE keeps the button's space in the layout, while the panel is shown.
                    translate.setVisibility(View.INVISIBLE);
                    translateContainer.setVisibility(View.VISIBLE);
                    svgTranslate.setVisibility(View.VISIBLE);
                    textLayout.setVisibility(View.GONE);
                    ViewGroup.LayoutParams params = translateContainer.getLayoutParams();
                    // The container's parent type decides the positioning: a LinearLayout parent
                    // takes gravity, a RelativeLayout parent takes a rule, and any other parent
                    // leaves the position unchanged.
                    if (params instanceof LinearLayout.LayoutParams) {
                        ((LinearLayout.LayoutParams) params).gravity = android.view.Gravity.CENTER_HORIZONTAL;
                    } else if (params instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_HORIZONTAL);
                    }
                    SvgaLoader.load("typing.svga", svgTranslate);
                    break;
                case 2:
                    if (ObjectChecks.isNotBlank(msg.tranlatedContent)) {
                        translate.setVisibility(View.INVISIBLE);
                        translateContainer.setVisibility(View.VISIBLE);
                        svgTranslate.setVisibility(View.GONE);
                        textLayout.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams paramsOk = translateContainer.getLayoutParams();
                        if (paramsOk instanceof LinearLayout.LayoutParams) {
                            ((LinearLayout.LayoutParams) paramsOk).gravity = Gravity.START;
                        } else if (paramsOk instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) paramsOk).addRule(RelativeLayout.ALIGN_PARENT_START);
                        }
                        translateView.setText(msg.tranlatedContent);
                        // Every bind in state 2 with translated text writes the message back to
                        // MessageCache.
                        MessageCache.getInstance().updateTranslate(msg);
                    } else {
                        // State 2 without translated text falls back to the same view as state 0.
                        translate.setVisibility(View.VISIBLE);
                        translateContainer.setVisibility(View.GONE);
                    }
                    break;
            }

            // Only rows with text get a translate click handler.
            registerItemAction(translate, "ACTION_CLICK_TRANSLATE", msg, position);

        } else {
            // Hides the button but keeps its space.
            translate.setVisibility(View.INVISIBLE);
            translateContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A positive ttl schedules a recall ttl ms after the first bind that finds none pending; for example, ttl 5000 recalls
     * after 5 s. When it fires, the message becomes RECALL, the row is redrawn and the stored
     * message is marked recalled. If a conversation and a dispatcher exist, the conversation
     * update is also dispatched.
     */
    private void scheduleTtlRecall(IMMessage msg, int position) {
        if (msg.ttl > 0 && PENDING_RECALL.add(msg)) {
            Logger.d("msg recalled", " ttl = " + msg.ttl);
            IMSApplication.getInstance().mainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PENDING_RECALL.remove(msg);
                    // The type and ttl change before the row is redrawn, so the rebind sees the
                    // RECALL type and a ttl of zero.
                    msg.msgType = MessageType.RECALL;
                    // Zeroing ttl before the redraw stops the rebind from scheduling another
                    // recall. The message's current row is the one redrawn.
                    msg.ttl = 0;
                    int row = adapter.getPosition(msg.msgId);
                    if (row >= 0) {
                        adapter.notifyItemChanged(row);
                    }
                    MessageCache.getInstance().markRecalled(msg.msgId);
                    IMConversation conversation = SessionMessageCache.getInstance().updateExtensionData(msg);
                    if (conversation != null && IMClientManager.getInstance().getDispatcher() != null) {
                        IMClientManager.getInstance().getDispatcher().updateConversation(conversation);
                    }
                }
            }, msg.ttl);
        }
    }
}
