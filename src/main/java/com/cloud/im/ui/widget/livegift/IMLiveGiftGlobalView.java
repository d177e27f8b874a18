/*
 * Follows the same cycle as the common banner: create adds it to the container, showGift fills the
 * sender, count and gift image, and start shows it and posts its removal followed by onFinished.
 * showGift here takes no duration, so every global banner stays for the default of 5000 ms.
 */
package com.cloud.im.ui.widget.livegift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cloud.im.audioroom.GiftExtData;
import com.cloud.im.audioroom.LiveMessage;
import com.cloud.im.ui.R;

import java.util.Locale;

/**
 * A room-wide (global) gift banner: who sent which gift, shown for five seconds and then removed, when the host shows the next one.
 */
public class IMLiveGiftGlobalView extends LinearLayout {
    private final ViewGroup container;
    private final Runnable onFinished;
    private final TextView text;
    private final ImageView giftImage;
    /**
     * In ms; no method of this class changes it.
     */
    private long duration = 5000;

    private IMLiveGiftGlobalView(Context context, ViewGroup container, Runnable onFinished) {
        super(context);
        this.container = container;
        this.onFinished = onFinished;
        LayoutInflater.from(context).inflate(R.layout.im_live_gift_banner, this);
        text = findViewById(R.id.im_live_gift_banner_text);
        giftImage = findViewById(R.id.im_live_gift_banner_image);
    }

    public static IMLiveGiftGlobalView create(ViewGroup container, Runnable onFinished) {
        IMLiveGiftGlobalView view = new IMLiveGiftGlobalView(container.getContext(), container, onFinished);
        container.addView(view);
        return view;
    }

    public void showGift(LiveMessage msg) {
        // A message without GiftExtData leaves the banner blank, though start still shows it.
        if (msg.extData instanceof GiftExtData) {
            GiftExtData data = (GiftExtData) msg.extData;
            // Without a user record the message's nick is shown; without gift info the count is 1
            // and no image is loaded.
            String sender = data.userInfo != null ? data.userInfo.getDisplayName() : msg.fromNick;
            int num = data.giftInfo != null ? data.giftInfo.num : 1;
            // Formatted with Locale.ENGLISH so the count uses ASCII digits on any device.
            text.setText(String.format(Locale.ENGLISH, "%s x %d", sender, num));
            if (data.giftInfo != null) {
                Glide.with(getContext()).load(data.giftInfo.image).into(giftImage);
            }
        }
    }

    public void start() {
        setVisibility(VISIBLE);
        // The removal is posted on this view, so it runs on the UI thread once duration has
        // passed.
        postDelayed(() -> {
            container.removeView(this);
            if (onFinished != null) {
                onFinished.run();
            }
        }, duration);
    }
}
