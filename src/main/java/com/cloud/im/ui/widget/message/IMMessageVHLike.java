/*
 * Renders a received like notification. The message content becomes the text and the liker's
 * avatar from a MsgUserEntity becomes the icon. adapter.isVip() decides whether the avatar is
 * drawn through AvatarTransform or blurred through BlurTransform, and the whole content area is
 * registered for clicks.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgExtensionData;
import com.cloud.im.message.entity.MsgUserEntity;
import com.cloud.im.ui.R;
import com.cloud.im.ui.image.AvatarTransform;
import com.cloud.im.ui.image.BlurTransform;

public class IMMessageVHLike extends IMMessageVHBaseRecv
{
    public TextView text;
    public ImageView icon;

    public IMMessageVHLike(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        text = contentLayoutRecv.findViewById(R.id.im_msg_text);
        icon = contentLayoutRecv.findViewById(R.id.im_msg_icon);
    }

    @Override
    public void bindView(IMMessage msg, int position, UserInfo userInfo) {
        super.bindView(msg, position, userInfo);
        text.setText(msg.content);
        MsgExtensionData data = msg.extensionData;
        if(data instanceof MsgUserEntity) {
            MsgUserEntity entity = (MsgUserEntity) data;
            // VIP viewers get the avatar through AvatarTransform, and everyone else gets it
            // blurred. Both paths show im_default_head while loading and cache the transformed
            // result on disk.
            if(adapter.isVip()) {
                Glide.with(itemView.getContext()).load(entity.avatar)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.drawable.im_default_head)
                                .transform(new AvatarTransform(itemView.getContext())))
                        .into(icon);
            }
            else {
                Glide.with(itemView.getContext()).load(entity.avatar)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.drawable.im_default_head)
                                .transform(new BlurTransform(itemView.getContext(), 25)))
                        .into(icon);
            }
        }
        else {
            // Without a user entity there is no avatar to fetch, so the default head is set
            // directly.
            icon.setImageResource(R.drawable.im_default_head);
        }

        registerItemAction(contentLayoutRecv, "ACTION_CLICK_LIKE", msg, position);
    }

    /**
     * The empty override means the base status handling never runs for like messages.
     */
    @Override
    public void updateStatus(IMMessage message) {
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_like;
    }
}
