/*
 * Shows the other side's typing indicator, then swaps it for the message text once a delay runs
 * out. While typingTime is positive the row plays typing.svga and posts one delayed reset on the
 * main handler. The reset zeroes typingTime, redraws the message's current row and saves the
 * message to the cache, so the next bind takes the text branch. A static identity set, shared by
 * all holders, keeps rebinds from posting a second reset for the same message.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.IMSApplication;
import com.cloud.im.cache.MessageCache;
import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgExtensionData;
import com.cloud.im.message.entity.MsgTypingEntity;
import com.cloud.im.ui.R;
import com.cloud.im.ui.util.SvgaLoader;
import com.cloud.im.util.Logger;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * 对方正在输入
 */
public class IMMessageVHTextTyping extends IMMessageVHBaseRecv {

    /**
     * Identity-based, so membership depends on the exact IMMessage object, not on equals; two
     * equal-looking copies would each get their own timer.
     */
    private static final Set<IMMessage> PENDING_TYPING = Collections.newSetFromMap(new IdentityHashMap<IMMessage, Boolean>());

    public SVGAImageView svg = contentLayoutRecv.findViewById(R.id.im_msg_svg);
    public TextView text = contentLayoutRecv.findViewById(R.id.im_msg_text);

    public IMMessageVHTextTyping(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_text_typing;
    }

    @Override
    public void bindView(final IMMessage message, final int position, UserInfo targetUser) {
        super.bindView(message, position, targetUser);

        MsgExtensionData data = message.extensionData;
        if (data instanceof MsgTypingEntity) {
            final MsgTypingEntity typingEntity = (MsgTypingEntity) data;
            if (typingEntity.typingTime > 0) {
                svg.setVisibility(View.VISIBLE);
                text.setVisibility(View.GONE);
                SvgaLoader.load("typing.svga", svg);
                Logger.d("msg typing", " typing time = " + message.ttl);
                // After typingTime ms the entity is reset to 0, the message's current row is
                // redrawn and the cache is updated, so the next bind shows the text.
                if (PENDING_TYPING.add(message)) IMSApplication.getInstance().mainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Removing first frees the message so a later positive typingTime could
                        // post a new reset.
                        PENDING_TYPING.remove(message);
                        typingEntity.typingTime = 0;
                        // The row is looked up by msgId at fire time because the captured position
                        // may be stale after the list changed.
                        int row = adapter.getPosition(message.msgId);
                        // A negative row means the message is no longer in the list; the redraw is
                        // skipped but the cache is still updated.
                        if (row >= 0) {
                            adapter.notifyItemChanged(row); //更新状态
                        }
                        MessageCache.getInstance().updateMessage(message);
                    }
                }, typingEntity.typingTime);
            } else {
                // Zero or negative typingTime shows the plain text instead of the animation.
                svg.setVisibility(View.GONE);
                text.setVisibility(View.VISIBLE);
                text.setText(message.content);
            }
        }
    }

    @Override
    public void updateStatus(IMMessage message) {
    }

    @Override
    public void release() {
        super.release();
        // Stops the typing animation when the holder is released.
        svg.stopAnimation();
    }
}
