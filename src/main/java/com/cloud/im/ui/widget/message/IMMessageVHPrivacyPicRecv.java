/*
 * Binds a received private picture: it chooses the image source, blurs it unless it is unlocked,
 * shows the lock overlay and price, and loads it through Glide. When the image is ready it marks
 * the picture entity as loaded, which the class comment ties to whether the host will open it.
 */
package com.cloud.im.ui.widget.message;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgExtensionData;
import com.cloud.im.message.entity.MsgPrivacyPicEntity;
import com.cloud.im.ui.R;
import com.cloud.im.ui.image.BlurTransform;
import com.cloud.im.util.ObjectChecks;

/**
 * A received private (paid) picture. Locked (status 0) or expired it shows blurred under a lock
 * with the price; unlocked (status 1) it shows plainly. The host opens it only once it has loaded
 * (hasLoaded); a tap reports ACTION_CLICK_PRIVACY_PIC.
 */
public class IMMessageVHPrivacyPicRecv extends IMMessageVHBaseRecv {

    public ImageView image = contentLayoutRecv.findViewById(R.id.im_msg_image);
    public View lock = contentLayoutRecv.findViewById(R.id.im_msg_privacy_lock);
    public TextView price = contentLayoutRecv.findViewById(R.id.im_msg_privacy_price);

    public IMMessageVHPrivacyPicRecv(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_privacy_pic_recv;
    }

    @Override
    public void bindView(IMMessage message, int position, UserInfo targetUser) {
        super.bindView(message, position, targetUser);
        MsgExtensionData data = message.extensionData;
        if (data instanceof MsgPrivacyPicEntity) {
            final MsgPrivacyPicEntity picture = (MsgPrivacyPicEntity) data;
            // Only status 1 counts as unlocked; every other value keeps the lock and the blur.
            boolean unlocked = picture.status == 1;
            lock.setVisibility(unlocked ? View.GONE : View.VISIBLE);
            // The price is shown even when the picture is unlocked, though the lock view that
            // shows it may be hidden.
            price.setText(String.valueOf(picture.diamond));
            // Uses orgUrl when it is non-blank, otherwise fileId.
            String url = ObjectChecks.isNotBlank(picture.orgUrl) ? picture.orgUrl : picture.fileId;
            RequestOptions options = new RequestOptions();
            if (!unlocked) {
                // Blur is added only for locked pictures, so an unlocked picture loads with empty
                // options.
                options = options.transform(new BlurTransform(itemView.getContext(), 25));
            }
            Glide.with(itemView.getContext()).load(url).apply(options).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false leaves failure handling to Glide's default behaviour on the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Set on the entity, not the view, so the flag stays with the message, and it
                    // is set for the blurred image too; returning false still lets Glide put the
                    // image into the view.
                    picture.hasLoaded = true;
                    return false;
                }
            }).into(image);
        }
        // The tap is reported for locked and unlocked pictures alike.
        registerItemAction(contentLayoutRecv, "ACTION_CLICK_PRIVACY_PIC", message, position);
    }
}
