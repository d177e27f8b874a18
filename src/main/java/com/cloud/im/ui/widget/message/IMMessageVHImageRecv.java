/*
 * Renders a received picture message. bindView sizes the image view from the picture's stored
 * width and height, then asks ImageLoader for the bitmap by local path and file id. A bitmap that
 * arrives is shown only if the holder is still bound to the same message. When the loader saves
 * the file locally, the new path goes into the entity, recall is allowed, the row is refreshed and
 * the message cache is updated. canScheduleRecall tracks whether a local copy exists.
 */
package com.cloud.im.ui.widget.message;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.cloud.im.cache.MessageCache;
import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgExtensionData;
import com.cloud.im.message.entity.MsgPictureEntity;
import com.cloud.im.ui.R;
import com.cloud.im.ui.image.ImageLoadCallback;
import com.cloud.im.ui.image.ImageLoader;
import com.cloud.im.util.SystemInfoUtils;

public class IMMessageVHImageRecv extends IMMessageVHBaseRecv
{
    public ImageView image;
    public ProgressBar progress;
    /**
     * Message whose picture this holder is currently loading. The load callback compares it by
     * reference to drop bitmaps that arrive after the holder was reused for another row.
     */
    private IMMessage boundMessage;

    public IMMessageVHImageRecv(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        image = contentLayoutRecv.findViewById(R.id.im_msg_image);
        progress = contentLayoutRecv.findViewById(R.id.im_msg_progress_override);

        // Gives this layout's progress bar its own loading drawable.
        progress.setIndeterminateDrawable(itemView.getContext().getResources().getDrawable(R.drawable.im_msg_loading_progress_image2));

        // Recall starts disabled; bindView enables it for each message that already has a local
        // file.
        canScheduleRecall = false;
    }

    @Override
    public void bindView(IMMessage msg, int position, UserInfo userInfo) {
        // This check comes before super.bindView, so canScheduleRecall already holds this
        // message's value when the base bind runs.
        if(msg.extensionData instanceof MsgPictureEntity) {
            MsgPictureEntity _pictureEntity = (MsgPictureEntity) msg.extensionData;
            canScheduleRecall = ImageLoader.getInstance().hasLocalFile(_pictureEntity.localPath);
        }

        super.bindView(msg, position, userInfo);
        MsgExtensionData data = msg.extensionData;
        if(data instanceof MsgPictureEntity) {
            final int boundPosition = position;
            final IMMessage message = msg;
            final MsgPictureEntity pictureEntity = (MsgPictureEntity) data;
            final int width = pictureEntity.width;
            final int heigh = pictureEntity.heigh;
            // Uses a fixed short side of 120 dp and a cap of 200 dp on the long side. Taking 120
            // dp as 360 px and 200 dp as 600 px, a 1000 x 2000 picture gets width 360, and its
            // height of 720 is capped to 600.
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
                // Without a usable size, the view wraps whatever bitmap is loaded.
                ViewGroup.LayoutParams params = image.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            // 加载图片
            boundMessage = message;
            // Blanking the view first stops a recycled holder from showing the previous row's
            // picture while the new load runs.
            image.setImageBitmap(null);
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
                    // The progress bar is hidden only when a bitmap arrives; onError leaves it
                    // unchanged.
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFileSaved(String path) {
                    // The saved path and the cache update mean later binds find the picture
                    // locally.
                    pictureEntity.localPath = path;
                    canScheduleRecall = true;
                    // Asks the adapter to refresh this row, so it is bound again with the saved
                    // path.
                    adapter.notifyItemChanged(boundPosition);
                    MessageCache.getInstance().updateMessage(message);
                }

                @Override
                public void onError() {

                }
            });
        }

        registerItemAction(contentLayoutRecv, "ACTION_CLICK_IMAGE", msg, position);
    }

    @Override
    protected int contentResourceId() {
        // Supplies the received-image layout placed inside the base receive bubble.
        return R.layout.im_message_item_image_recv;
    }

    @Override
    public void updateStatus(IMMessage message) {
    }
}
