/*
 * Shows a looping "typing" animation in a received-side bubble. showTyping lets callers hide or
 * show the content without rebinding, and release stops the animation.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;

import androidx.annotation.NonNull;

import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.ui.R;
import com.cloud.im.ui.util.SvgaLoader;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * 正在输入提示
 */
public class IMMessageVHTyping extends IMMessageVHBaseRecv {

    public SVGAImageView svg = contentLayoutRecv.findViewById(R.id.im_msg_svg);

    public IMMessageVHTyping(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_typing;
    }

    @Override
    public void bindView(IMMessage message, int position, UserInfo targetUser) {
        super.bindView(message, position, targetUser);

        SvgaLoader.load("send_typing.svga", svg);
        // Loop count 0 keeps the animation repeating until release stops it.
        svg.setLoops(0);
    }

    @Override
    public void updateStatus(IMMessage message) { //不需要更新状态
    }

    @Override
    public void release() {
        super.release();
        svg.stopAnimation();
    }

    //是否显示输入中提示
    public void showTyping(boolean show) {
        // Only the visibility of contentLayout changes; the animation keeps its state.
        if (show)
            contentLayout.setVisibility(View.VISIBLE);
        else
            contentLayout.setVisibility(View.GONE);
    }
}
