/*
 * Shows a received voice message whose bubble width grows with its duration. If the file has no
 * local path yet, it is downloaded once per msgId. A loading set kept by IMFileService stops
 * rebinds from starting a second download. On success the path is stored, the row redrawn and the
 * message saved to the cache, so the next bind sees the file as present.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.cache.MessageCache;
import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpEntity;
import com.cloud.im.http.IMProgressCallback;
import com.cloud.im.http.model.IMFileBean;
import com.cloud.im.http.service.IMFileService;
import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgExtensionData;
import com.cloud.im.message.entity.VoiceMessageEntity;
import com.cloud.im.ui.R;
import com.cloud.im.util.ObjectChecks;
import com.cloud.im.util.SystemInfoUtils;

import java.util.Locale;

/**
 * 接收到的语音消息
 */
public class IMMessageVHVoiceRecv extends IMMessageVHBaseRecv {

    public ViewGroup voiceLayout = contentLayoutRecv.findViewById(R.id.im_msg_voice_layout);
    public ImageView voiceIV = contentLayoutRecv.findViewById(R.id.im_msg_voice_iv);
    public TextView voiceLength = contentLayoutRecv.findViewById(R.id.im_msg_voice_length);

    public IMMessageVHVoiceRecv(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_voice_recv;
    }

    @Override
    public void bindView(final IMMessage message, final int position, UserInfo targetUser) {
        super.bindView(message, position, targetUser);

        MsgExtensionData data = message.extensionData;
        if (data instanceof VoiceMessageEntity) {
            final VoiceMessageEntity voiceMessageEntity = (VoiceMessageEntity) data;
            int length = voiceMessageEntity.duration;
            // A duration of zero or less hides the whole content.
            if (length > 0) {
                contentLayout.setVisibility(View.VISIBLE);
                // The label shows the uncapped duration, e.g. 75 seconds reads 75".
                voiceLength.setText(String.format(Locale.ENGLISH, "%d\"", length));

                if (length > 60) {
                    length = 60;
                }
                // Width is 80 dp plus up to 160 dp in proportion to the capped length: 30 s gives
                // 30/60*160+80 = 160 dp, and anything from 60 s up gives 240 dp.
                float voiceWidth = length / 60f * 160 + 80;
                voiceLayout.getLayoutParams().width = (int) SystemInfoUtils.dpToPx(voiceWidth);
            } else {
                contentLayout.setVisibility(View.GONE);
            }

            // Downloads only when there is no local path and no load for this msgId is already
            // running.
            if (ObjectChecks.isBlank(voiceMessageEntity.localPath)
                    && !IMFileService.getInstance().isLoading(message.msgId)) { //需要下载
                IMFileService.getInstance().addLoading(message.msgId);
                IMFileService.getInstance().loadVoice(voiceMessageEntity.fId, new IMHttpCallback<IMFileBean>() {
                    @Override
                    public void onSuccess(IMHttpEntity<IMFileBean> entity) {
                        // The loading mark is cleared on success and on failure alike; a null bean
                        // or a failure leaves localPath blank, so the next bind tries again.
                        IMFileService.getInstance().removeLoading(message.msgId);
                        if (entity.bean != null) {
                            voiceMessageEntity.localPath = entity.bean.getPath();
                            // Uses the position captured at bind time to redraw the row.
                            adapter.notifyItemChanged(position); //更新状态
                            MessageCache.getInstance().updateMessage(message);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg, String responseMsg) {
                        IMFileService.getInstance().removeLoading(message.msgId);
                    }
                }, new IMProgressCallback() {
                    @Override
                    public void onProgress(int current, boolean finished) {

                    }
                });
            }
        }

        // The click listener goes on the received bubble and reports ACTION_CLICK_VOICE with the
        // message and position.
        View.OnClickListener listener = new IMMessageVHBase.ItemActionListener(contentLayout, "ACTION_CLICK_VOICE",
                position, message);
        contentLayoutRecv.setOnClickListener(listener);
    }

    @Override
    public void updateStatus(IMMessage message) {
        super.updateStatus(message);
    }
}
