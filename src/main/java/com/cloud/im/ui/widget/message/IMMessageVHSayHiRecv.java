/*
 * Plays the received say-hi greeting as an SVGA animation chosen by the system language and the
 * layout direction, repeats it, and stops it when the holder is released.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;

import androidx.annotation.NonNull;

import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.ui.R;
import com.cloud.im.ui.util.SvgaLoader;
import com.cloud.im.util.SystemInfoUtils;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Received bubble for a say-hi message: the looping SVGA greeting of the receiving side.
 */
public class IMMessageVHSayHiRecv extends IMMessageVHBaseRecv {

    public SVGAImageView svg = contentLayoutRecv.findViewById(R.id.im_msg_svg);

    public IMMessageVHSayHiRecv(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_say_hi_recv;
    }

    @Override
    public void bindView(IMMessage message, int position, UserInfo targetUser) {
        super.bindView(message, position, targetUser);
        // In RTL layouts the sides swap, as for the sent bubble.
        if ("ar".equals(SystemInfoUtils.getLanguage())) {
            SvgaLoader.load(SystemInfoUtils.isRtl() ? "say_hi_send_ar.svga" : "say_hi_recv_ar.svga", svg);
        } else {
            SvgaLoader.load(SystemInfoUtils.isRtl() ? "say_hi_send.svga" : "say_hi_recv.svga", svg);
        }
        // A loop count of 0 makes the SVGA player repeat without end, which is why release must
        // stop it.
        svg.setLoops(0);
    }

    @Override
    public void release() {
        super.release();
        // Stops the endless animation when the row is released.
        svg.stopAnimation();
    }
}
