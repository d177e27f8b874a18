/*
 * Shows a sent "say hi" message as a looping SVGA animation picked by language and layout
 * direction. For VIP users, only the newest say-hi of the same conversation, direction and type
 * expands a four-column gift grid below the bubble. The grid is filled by a gift-list listener on
 * the shared socket factory, and item clicks are forwarded to the message adapter's gift callback.
 * release stops the animation when the holder is recycled.
 */
package com.cloud.im.ui.widget.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.IMConfig;
import com.cloud.im.cache.MessageCache;
import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.socket.api.SocketClient;
import com.cloud.im.ui.R;
import com.cloud.im.ui.util.SvgaLoader;
import com.cloud.im.ui.widget.input.GiftItemCallback;
import com.cloud.im.ui.widget.input.IMGiftAdapter;
import com.cloud.im.util.SystemInfoUtils;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.List;

public class IMMessageVHSayHiSent extends IMMessageVHBaseSent {
    public RecyclerView recyclerView;

    private IMGiftAdapter giftAdapter;

    /**
     * Field initializers run after the superclass constructor returns, so contentLayoutSent must
     * already be set up by IMMessageVHBaseSent at this point.
     */
    public SVGAImageView svg = contentLayoutSent.findViewById(R.id.im_msg_svg);

    public IMMessageVHSayHiSent(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_say_hi_sent;
    }

    @Override
    public void bindView(IMMessage message, int position, UserInfo targetUser) {
        super.bindView(message, position, targetUser);
        // Arabic gets its own asset pair; within each pair, RTL layouts use the "recv" file and
        // LTR layouts the "send" file.
        if ("ar".equals(SystemInfoUtils.getLanguage())) {
            SvgaLoader.load(SystemInfoUtils.isRtl() ? "say_hi_recv_ar.svga" : "say_hi_send_ar.svga", svg);
        } else {
            SvgaLoader.load(SystemInfoUtils.isRtl() ? "say_hi_recv.svga" : "say_hi_send.svga", svg);
        }
        // In SVGAImageView a loop count of 0 repeats the animation without end, which is why
        // release has to stop it.
        svg.setLoops(0);

        if (adapter.isVip()) {
            // The cache is asked for the latest message with this conversation, direction and
            // type; comparing msgId keeps the gift panel on that one row only.
            IMMessage lastSayHi = MessageCache.getInstance().getLastMessage(message.convId, message.direction, message.msgType);
            if (lastSayHi != null && lastSayHi.msgId.equals(message.msgId)) { //最后一个招呼消息展开礼物
                // A fresh extent view is inflated on every qualifying bind, and removeAllViews
                // below drops the one left by an earlier bind of this holder.
                View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.im_message_item_say_hi_extent,
                        null);
                extentLayout.setVisibility(View.VISIBLE);
                extentLayout.removeAllViews();
                extentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                recyclerView = view.findViewById(R.id.recycleView);
                GridLayoutManager manager = new GridLayoutManager(itemView.getContext(), 4);
                recyclerView.setLayoutManager(manager);

                giftAdapter = new IMGiftAdapter(itemView.getContext(), -1, 0);
                recyclerView.setAdapter(giftAdapter);
                //点击礼物项
                giftAdapter.setItemClickCallback(new GiftItemCallback() {
                    @Override
                    public void onItemClick(int page, View view, String iMAction, IMGiftBean giftInfo, int position) {
                        // Only plain item clicks are forwarded, and nothing happens if the adapter
                        // has no gift callback set.
                        if ("ACTION_CLICK_ITEM".equals(iMAction) && adapter.getGiftCallback() != null) {
                            adapter.getGiftCallback().onGiftSelected(0, giftInfo, 1);
                        }
                    }
                });
                // The socket factory holds one gift listener, so each qualifying bind replaces the
                // previous one and later gift lists go to this holder's giftAdapter.
                IMConfig.socketFactory.setGiftListener(new SocketClient.GiftListCallback() {
                    @Override
                    public void onGifts(List<IMGiftBean> giftList) {
                        giftAdapter.refresh(giftList);
                    }
                });

            } else {
                // Both non-expanding branches hide the extent area because a recycled holder may
                // still show a panel from its last message.
                extentLayout.setVisibility(View.GONE);
            }
        } else {
            extentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void release() {
        super.release();
        // Stops the endless SVGA loop started in bindView.
        svg.stopAnimation();
    }
}
