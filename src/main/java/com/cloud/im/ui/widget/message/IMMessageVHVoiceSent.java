/*
 * Shows a sent voice message, and uploads its recorded file when the message is still sending. The
 * bubble is visible only when there is a local file and a positive duration, and its width grows
 * with the duration. Binding a SENDING message starts uploadVoice. An uploading set in
 * IMFileService keeps rebinds from starting a second upload for the same msgId. A successful
 * upload stores the returned path as fId and hands the message to IMClientManager to send or
 * queue; otherwise the send is reported as failed.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.IMClientManager;
import com.cloud.im.dispatch.ChatSessionManager;
import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpEntity;
import com.cloud.im.http.IMProgressCallback;
import com.cloud.im.http.model.IMFileBean;
import com.cloud.im.http.service.IMFileService;
import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgExtensionData;
import com.cloud.im.message.entity.VoiceMessageEntity;
import com.cloud.im.msg.type.MessageStatus;
import com.cloud.im.ui.R;
import com.cloud.im.util.ObjectChecks;
import com.cloud.im.util.SystemInfoUtils;

import java.util.Locale;

/**
 * 发送的语音消息
 */
public class IMMessageVHVoiceSent extends IMMessageVHBaseSent {

    public ViewGroup voiceLayout = contentLayoutSent.findViewById(R.id.im_msg_voice_layout);
    public ImageView voiceIV = contentLayoutSent.findViewById(R.id.im_msg_voice_iv);
    public TextView voiceLength = contentLayoutSent.findViewById(R.id.im_msg_voice_length);

    public IMMessageVHVoiceSent(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_voice_sent;
    }

    @Override
    public void bindView(final IMMessage message, final int position, UserInfo targetUser) {
        super.bindView(message, position, targetUser);

        MsgExtensionData data = message.extensionData;
        if (data instanceof VoiceMessageEntity) {
            final VoiceMessageEntity voiceMessageEntity = (VoiceMessageEntity) data;
            int length = voiceMessageEntity.duration;
            // Both a non-blank local path and a positive duration are needed; either missing hides
            // the content.
            if (ObjectChecks.isNotBlank(voiceMessageEntity.localPath) && length > 0) {
                contentLayout.setVisibility(View.VISIBLE);
                voiceLength.setText(String.format(Locale.ENGLISH, "%d\"", length));

                if (length > 60) {
                    length = 60;
                }
                // Same sizing as received voice: 80 dp plus length/60 of 160 dp, with length
                // capped at 60, e.g. 15 s gives 120 dp.
                float voiceWidth = length / 60f * 160 + 80;
                voiceLayout.getLayoutParams().width = (int) SystemInfoUtils.dpToPx(voiceWidth);
            } else {
                contentLayout.setVisibility(View.GONE);
            }

            // Each bind while the status is SENDING calls uploadVoice, which returns early if an
            // upload for this msgId is already running.
            if (message.status == MessageStatus.SENDING) { //需要发送
                uploadVoice(message, position);
            }
        }
        registerItemAction(contentLayoutSent, "ACTION_CLICK_VOICE", message, position);
    }

    @Override
    public void updateStatus(IMMessage message) {
        super.updateStatus(message);
    }

    /**
     * Re-checks the extension data type because callers only pass the message.
     */
    private void uploadVoice(final IMMessage message, final int position) {
        MsgExtensionData data = message.extensionData;
        if (data instanceof VoiceMessageEntity) {
            final VoiceMessageEntity voiceMessageEntity = (VoiceMessageEntity) data;
            // Prevents two uploads of one message when the row is bound again before the first
            // upload finishes.
            if (IMFileService.getInstance().isUploading(message.msgId))
                return;
            IMFileService.getInstance().addUpLoading(message.msgId);
            IMFileService.getInstance().uploadVoice(voiceMessageEntity.localPath, new IMHttpCallback<IMFileBean>() {
                @Override
                public void onSuccess(IMHttpEntity<IMFileBean> entity) {
                    // The uploading mark is cleared before sending or failing, so a message still
                    // SENDING can retry on a later bind.
                    IMFileService.getInstance().removeUpLoading(message.msgId);
                    if (entity.bean != null) {
                        // The returned path becomes fId before sending, so the sent message refers
                        // to the uploaded file.
                        voiceMessageEntity.fId = entity.bean.getPath();
                        IMClientManager.getInstance().sendOrQueue(message, UserInfo.fromMessage(message), true);
                    } else { //上传失败，更新状态
                        // A response without a bean is treated like a failed upload.
                        ChatSessionManager.getInstance().notifySendFail(message);
                    }
                }

                @Override
                public void onFailed(int code, String msg, String responseMsg) {
                    IMFileService.getInstance().removeUpLoading(message.msgId);
                    ChatSessionManager.getInstance().notifySendFail(message);
                }
            }, new IMProgressCallback() {
                @Override
                public void onProgress(int current, boolean finished) {

                }
            });
        }
    }
}
