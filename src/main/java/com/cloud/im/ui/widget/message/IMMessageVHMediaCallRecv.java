/*
 * Binds a received call record: it picks a video or voice icon from the call type and shows either
 * the call's own description or a type label with the call length, then makes the bubble
 * clickable.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgExtensionData;
import com.cloud.im.message.entity.MsgMediaCallEntity;
import com.cloud.im.model.mediacall.MediaCallType;
import com.cloud.im.ui.R;
import com.cloud.im.util.ObjectChecks;

import java.util.Locale;

/**
 * A finished, declined or cancelled call in the chat: the call type's icon and its description or
 * length; a tap calls back (ACTION_CLICK_MEDIA_CALL).
 */
public class IMMessageVHMediaCallRecv extends IMMessageVHBaseRecv {

    /**
     * Field initialisers run after the super constructor returns, so contentLayoutRecv must
     * already be inflated by the base class.
     */
    public ImageView icon = contentLayoutRecv.findViewById(R.id.im_msg_call_icon);
    public TextView text = contentLayoutRecv.findViewById(R.id.im_msg_text);

    public IMMessageVHMediaCallRecv(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_media_call_recv;
    }

    @Override
    public void bindView(IMMessage message, int position, UserInfo targetUser) {
        super.bindView(message, position, targetUser);
        MsgExtensionData data = message.extensionData;
        if (data instanceof MsgMediaCallEntity) {
            MsgMediaCallEntity call = (MsgMediaCallEntity) data;
            // Any type other than VIDEO, including null, is shown as a voice call.
            boolean video = call.type == MediaCallType.VIDEO;
            icon.setImageResource(video ? R.drawable.im_msg_video_call_recv : R.drawable.im_msg_voice_call_recv);
            // A non-blank description takes priority over the computed label and length.
            if (ObjectChecks.isNotBlank(call.desc)) {
                text.setText(call.desc);
            } else {
                String name = itemView.getContext().getString(video ? R.string.im_msg_call_video : R.string.im_msg_call_voice);
                // The length is in seconds as minutes:seconds with no hours part; 125 gives "label
                // 02:05", 3725 gives "label 62:05", and 0 or less shows only the label.
                text.setText(call.duration > 0
                        ? String.format(Locale.ENGLISH, "%s %02d:%02d", name, call.duration / 60, call.duration % 60)
                        : name);
            }
        }
        // Registered even when the extension data is not a call entity.
        registerItemAction(contentLayoutRecv, "ACTION_CLICK_MEDIA_CALL", message, position);
    }
}
