/*
 * Renders a sent picture message and uploads its file while the message is still sending. bindView
 * sizes the image view from the picture's stored dimensions, loads the bitmap through ImageLoader,
 * and calls uploadPicture when the status is SENDING. uploadPicture sends the local file through
 * IMFileService. On success it stores the returned server path as fileId, caches the message and
 * passes it to IMClientManager to send. If the upload fails or returns no bean, ChatSessionManager
 * is told that the send failed. onSending shows this layout's own progress bar instead of the
 * status views.
 */
package com.cloud.im.ui.widget.message;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.cloud.im.IMClientManager;
import com.cloud.im.cache.MessageCache;
import com.cloud.im.dispatch.ChatSessionManager;
import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpEntity;
import com.cloud.im.http.IMProgressCallback;
import com.cloud.im.http.model.IMImageBean;
import com.cloud.im.http.service.IMFileService;
import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgExtensionData;
import com.cloud.im.message.entity.MsgPictureEntity;
import com.cloud.im.msg.type.MessageStatus;
import com.cloud.im.ui.R;
import com.cloud.im.ui.image.ImageLoadCallback;
import com.cloud.im.ui.image.ImageLoader;
import com.cloud.im.util.SystemInfoUtils;

public class IMMessageVHImageSent extends IMMessageVHBaseSent
{
    public ImageView image;
    /**
     * Message whose bitmap is currently loading; the load callback compares it by reference so
     * that a holder reused for another row ignores late bitmaps.
     */
    private IMMessage boundMessage;

    public IMMessageVHImageSent(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        image = contentLayoutSent.findViewById(R.id.im_msg_image);

        // progress is inherited from the sent base class. Here it is pointed at this layout's own
        // progress bar and given the image loading drawable.
        progress = contentLayoutSent.findViewById(R.id.im_msg_progress_override);
        progress.setIndeterminateDrawable(itemView.getContext().getResources().getDrawable(R.drawable.im_msg_loading_progress_image));
    }

    /**
     * Starts at most one upload per message id. The upload runs on the picture's localPath, and
     * its result decides whether the message is resent or marked as failed.
     */
    private void uploadPicture(final IMMessage msg, final int position)
    {
        MsgExtensionData data = msg.extensionData;
        if(data instanceof MsgPictureEntity) {
            final MsgPictureEntity pictureEntity = (MsgPictureEntity) data;
            // IMFileService keeps track of uploads by msgId, so repeated binds of a message that
            // is still sending don't start duplicate uploads.
            if(!IMFileService.getInstance().isUploading(msg.msgId)) {
                IMFileService.getInstance().addUpLoading(msg.msgId);
                IMFileService.getInstance().uploadPicture(pictureEntity.localPath, new IMHttpCallback<IMImageBean>() {
                    @Override
                    public void onSuccess(IMHttpEntity<IMImageBean> response) {
                        // The mark is removed in both outcomes, so a later bind of a still-sending
                        // message can start a new upload.
                        IMFileService.getInstance().removeUpLoading(msg.msgId);
                        IMImageBean bean = response.bean;
                        if(bean != null) {
                            // The returned path becomes the fileId, which the cached and resent
                            // message then carry in place of the local-only reference.
                            pictureEntity.fileId = bean.getPath();
                            // 缓存数据
                            MessageCache.getInstance().updateMessage(msg);
                            // 重发消息
                            IMClientManager.getInstance().sendOrQueue(msg, UserInfo.fromMessage(msg), true);
                        }
                        else {
                            // 上传失败
                            ChatSessionManager.getInstance().notifySendFail(msg);
                        }
                    }

                    @Override
                    public void onFailed(int code, String errorMsg, String fullMsg) {
                        IMFileService.getInstance().removeUpLoading(msg.msgId);
                        // A failed request is reported the same way as a response without a bean.
                        ChatSessionManager.getInstance().notifySendFail(msg);
                    }
                }, new IMProgressCallback() {
                    @Override
                    public void onProgress(int precent, boolean finish) {

                    }
                });
            }
        }
    }

    @Override
    public void bindView(IMMessage msg, int position, UserInfo userInfo) {
        super.bindView(msg, position, userInfo);
        MsgExtensionData data = msg.extensionData;
        if(data instanceof MsgPictureEntity) {
            final IMMessage message = msg;
            final MsgPictureEntity pictureEntity = (MsgPictureEntity) data;
            final int width = pictureEntity.width;
            final int heigh = pictureEntity.heigh;
            // Uses the same sizing as received pictures: with 120 dp as 360 px and 200 dp as 600
            // px, a 1000 x 2000 picture becomes 360 wide and 600 high after capping, and 1200 x
            // 1000 becomes 432 x 360.
            if(width > 0 && heigh > 0) {
                final int shortSidePx = (int) SystemInfoUtils.dpToPx(120.0f);
                final int maxSidePx = (int) SystemInfoUtils.dpToPx(200.0f);
                ViewGroup.LayoutParams params = image.getLayoutParams();
                if(heigh >= width) {
                    params.width = shortSidePx;
                    int scaledHeight = (int) ((shortSidePx * heigh * 1.0f) / width);
                    if(scaledHeight > maxSidePx) {
                        scaledHeight = maxSidePx;
                    }

                    params.height = scaledHeight;
                }
                else {
                    params.height = shortSidePx;
                    int scaledWidth = (int) ((shortSidePx * width * 1.0f) / heigh);
                    if(scaledWidth > maxSidePx) {
                        scaledWidth = maxSidePx;
                    }

                    params.width = scaledWidth;
                }
            }
            else {
                // Without stored dimensions, the view wraps the loaded bitmap.
                ViewGroup.LayoutParams params = image.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            // 加载图片
            image.setImageBitmap(null);
            boundMessage = message;
            ImageLoader.getInstance().load(pictureEntity.localPath, pictureEntity.fileId, new ImageLoadCallback() {
                @Override
                public void onProgress(int precent, boolean finish) {

                }

                @Override
                public void onBitmapReady(Bitmap bitmap) {
                    if(boundMessage != message) {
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

            // Only a message still in SENDING starts an upload; binding a sent or failed message
            // just displays the picture.
            if(msg.status == MessageStatus.SENDING) {
                uploadPicture(message, position);
            }
        }

        registerItemAction(contentLayoutSent, "ACTION_CLICK_IMAGE", msg, position);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_image_sent;
    }

    /**
     * While sending, the status area and the status indicator are hidden and the image's own
     * progress bar is shown in their place.
     */
    @Override
    public void onSending()
    {
        statusLayout.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        status.setVisibility(View.GONE);
    }

    @Override
    public void updateStatus(IMMessage message) { // 显示状态
        super.updateStatus(message);
    }
}
