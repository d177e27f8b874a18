/*
 * Renders a received guide message made of an optional picture and optional text taken from a
 * MsgGuideEntity. Whichever part is blank is collapsed with GONE so it takes no space. The whole
 * content area is registered for clicks, and updateStatus is overridden with an empty body.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgExtensionData;
import com.cloud.im.message.entity.MsgGuideEntity;
import com.cloud.im.ui.R;
import com.cloud.im.ui.image.RoundedBorderTransform;
import com.cloud.im.util.ObjectChecks;

public class IMMessageVHGuide extends IMMessageVHBaseRecv
{
    public ImageView image;
    public TextView text;
    public ViewGroup btnLayout;

    public IMMessageVHGuide(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        image = contentLayoutRecv.findViewById(R.id.im_msg_image);
        text = contentLayoutRecv.findViewById(R.id.im_msg_text);
        btnLayout = contentLayoutRecv.findViewById(R.id.btn_layout);
    }

    @Override
    public void bindView(IMMessage msg, int position, UserInfo userInfo) {
        super.bindView(msg, position, userInfo);

        MsgExtensionData data = msg.extensionData;
        // When extensionData is not a MsgGuideEntity, image and text keep the visibility and
        // content they had from this holder's previous bind.
        if(data instanceof MsgGuideEntity) {
            MsgGuideEntity guideEntity = (MsgGuideEntity) data;
            if(ObjectChecks.isNotBlank(guideEntity.image)) {
                image.setVisibility(View.VISIBLE);
                // The picture is centre-cropped and then passed through RoundedBorderTransform.
                // RESOURCE disk caching stores this transformed output rather than the source
                // image.
                Glide.with(itemView.getContext()).load(guideEntity.image)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .transform(new CenterCrop(), new RoundedBorderTransform(itemView.getContext(), 2, 10, 0, 0)))
                        .into(image);
            }
            else {
                image.setVisibility(View.GONE);
            }

            if(ObjectChecks.isNotBlank(guideEntity.text)) {
                text.setVisibility(View.VISIBLE);
                text.setText(guideEntity.text);
            }
            else {
                text.setVisibility(View.GONE);
            }
        }

        registerItemAction(contentLayoutRecv, "ACTION_CLICK_GUIDE", msg, position);
    }

    /**
     * The empty override means the base class's status handling never runs for guide messages.
     */
    @Override
    public void updateStatus(IMMessage message) {
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_guide;
    }
}
