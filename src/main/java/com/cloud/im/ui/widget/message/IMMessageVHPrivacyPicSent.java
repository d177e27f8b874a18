/*
 * Binds a sent private picture and, while the message is still SENDING, uploads its local file.
 * The upload is deduplicated by message id in IMFileService. When the upload succeeds, the
 * entity's fileId is replaced by the uploaded path, the cache is updated and the message is sent
 * again. A null bean or a failed request reports a send failure instead.
 */
package com.cloud.im.ui.widget.message;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.IMClientManager;
import com.cloud.im.cache.MessageCache;
import com.cloud.im.dispatch.ChatSessionManager;
import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpEntity;
import com.cloud.im.http.model.IMImageBean;
import com.cloud.im.http.service.IMFileService;
import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgExtensionData;
import com.cloud.im.message.entity.MsgPrivacyPicEntity;
import com.cloud.im.msg.type.MessageStatus;
import com.cloud.im.ui.R;
import com.cloud.im.ui.image.ImageLoadCallback;
import com.cloud.im.ui.image.ImageLoader;

/**
 * A sent private (paid) picture: the picture with its price. While the message is SENDING the
 * local file is uploaded and the message is sent again with the uploaded file, as for a picture.
 */
public class IMMessageVHPrivacyPicSent extends IMMessageVHBaseSent {

    public ImageView image = contentLayoutSent.findViewById(R.id.im_msg_image);
    public TextView price = contentLayoutSent.findViewById(R.id.im_msg_privacy_price);
    /**
     * The message this holder currently shows, used to drop bitmaps that arrive after the holder
     * has been rebound to another message.
     */
    private IMMessage boundMessage;

    public IMMessageVHPrivacyPicSent(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_privacy_pic_sent;
    }

    @Override
    public void bindView(IMMessage message, int position, UserInfo targetUser) {
        super.bindView(message, position, targetUser);
        MsgExtensionData data = message.extensionData;
        if (data instanceof MsgPrivacyPicEntity) {
            final MsgPrivacyPicEntity picture = (MsgPrivacyPicEntity) data;
            price.setText(String.valueOf(picture.diamond));
            // Clears the previous picture at once, so a recycled row does not show another
            // message's image while loading.
            image.setImageBitmap(null);
            boundMessage = message;
            ImageLoader.getInstance().load(picture.localPath, picture.fileId, new ImageLoadCallback() {
                @Override
                public void onProgress(int percent, boolean finish) {
                }

                @Override
                public void onBitmapReady(Bitmap bitmap) {
                    // The entity is marked loaded even when the holder has moved on, because the
                    // flag belongs to the message.
                    picture.hasLoaded = true;
                    // A stale callback from an earlier bind stops here instead of overwriting the
                    // newer picture.
                    if (boundMessage != message) {
                        return;
                    }
                    image.setImageBitmap(bitmap);
                }

                @Override
                public void onFileSaved(String path) {
                }

                @Override
                public void onError() {
                }
            });
            // Each bind while SENDING reaches upload, so repeated binds rely on the isUploading
            // check to avoid a second upload.
            if (message.status == MessageStatus.SENDING) {
                upload(message, picture);
            }
        }
        registerItemAction(contentLayoutSent, "ACTION_CLICK_PRIVACY_PIC", message, position);
    }

    private void upload(final IMMessage message, final MsgPrivacyPicEntity picture) {
        if (IMFileService.getInstance().isUploading(message.msgId)) {
            return;
        }
        // Marked before the request starts, so a bind that happens during the upload sees it and
        // returns.
        IMFileService.getInstance().addUpLoading(message.msgId);
        IMFileService.getInstance().uploadPicture(picture.localPath, new IMHttpCallback<IMImageBean>() {
            @Override
            public void onSuccess(IMHttpEntity<IMImageBean> response) {
                // The mark is removed on both success and failure, which lets a later bind retry.
                IMFileService.getInstance().removeUpLoading(message.msgId);
                if (response.bean != null) {
                    // The uploaded path replaces fileId before the cache write and the send, so
                    // both carry the remote file.
                    picture.fileId = response.bean.getPath();
                    MessageCache.getInstance().updateMessage(message);
                    IMClientManager.getInstance().sendOrQueue(message, UserInfo.fromMessage(message), true);
                } else {
                    // A successful response without a bean is treated as a failed send.
                    ChatSessionManager.getInstance().notifySendFail(message);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg, String fullMsg) {
                IMFileService.getInstance().removeUpLoading(message.msgId);
                ChatSessionManager.getInstance().notifySendFail(message);
            }
        }, null);
    }
}
