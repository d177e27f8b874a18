/*
 * Binds a received scripted question: it shows the text and, only when an image URL is present,
 * loads the picture center-cropped with rounded corners; otherwise the image view is removed from
 * the layout.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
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
import com.cloud.im.message.entity.MsgQuestionEntity;
import com.cloud.im.ui.R;
import com.cloud.im.ui.image.RoundedBorderTransform;
import com.cloud.im.util.ObjectChecks;

/**
 * A received scripted question: its picture and text (translatable like a text message). The
 * answers are offered on the input bar (IMMessageList.handleQuestions).
 */
public class IMMessageVHQuestion extends IMMessageVHBaseRecv {

    public ImageView image = contentLayoutRecv.findViewById(R.id.im_msg_image);
    public TextView text = contentLayoutRecv.findViewById(R.id.im_msg_text);

    public IMMessageVHQuestion(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_question;
    }

    @Override
    public void bindView(IMMessage message, int position, UserInfo targetUser) {
        super.bindView(message, position, targetUser);
        MsgExtensionData data = message.extensionData;
        if (data instanceof MsgQuestionEntity) {
            MsgQuestionEntity question = (MsgQuestionEntity) data;
            // Set on every bind, so a recycled row never keeps an earlier question's text.
            text.setText(question.text);
            // A blank or missing URL hides the image instead of loading it.
            if (ObjectChecks.isNotBlank(question.image)) {
                image.setVisibility(View.VISIBLE);
                // RESOURCE caches the decoded, transformed result, so revisiting the row reuses
                // the cropped, rounded image instead of transforming again.
                Glide.with(itemView.getContext()).load(question.image)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .transform(new CenterCrop(), new RoundedBorderTransform(itemView.getContext(), 2, 10, 0, 0)))
                        .into(image);
            } else {
                // GONE rather than INVISIBLE, so the bubble shrinks to the text alone.
                image.setVisibility(View.GONE);
            }
        }
    }
}
