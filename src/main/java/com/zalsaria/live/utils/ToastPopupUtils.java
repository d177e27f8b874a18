package com.zalsaria.live.utils;

import android.view.View;

import com.zalsaria.live.R;
import com.zalsaria.live.widget.ToastPopup;

/**
 * The app's top-of-screen toasts (a {@link ToastPopup}): a line of text with an icon or a photo,
 * optionally under a title and tappable, or the message for one of the app's toast codes.
 */
public class ToastPopupUtils {
    /** No network. */
    public static final int CODE_NETWORK = 1000;
    /** The feature needs a VIP subscription. */
    public static final int CODE_VIP = 1001;
    /** Not enough gems. */
    public static final int CODE_GEMS = 1002;

    /** {@code twoLine} lays the text out under an (empty) title line. */
    public static void show(boolean twoLine, String text, int iconRes) {
        new ToastPopup(twoLine, text, iconRes).show();
    }

    /** Text under a title line ({@code title}). */
    public static void show(boolean twoLine, String text, String title, int iconRes) {
        new ToastPopup(twoLine, text, title, iconRes).show();
    }

    /** Text under a title line, with {@code listener} run when the toast is tapped. */
    public static void show(boolean twoLine, String text, String title, int iconRes, View.OnClickListener listener) {
        ToastPopup popup = new ToastPopup(twoLine, text, title, iconRes);
        popup.setClickListener(listener);
        popup.show();
    }

    /** Text under a title line beside a user's photo ({@code imageUrl}), tappable. */
    public static void show(boolean twoLine, String text, String title, String imageUrl, View.OnClickListener listener) {
        ToastPopup popup = new ToastPopup(twoLine, text, title, imageUrl);
        popup.setClickListener(listener);
        popup.show();
    }

    /** The message of a toast code: 1000 no network, 1001 VIP only, 1002 not enough gems. */
    public static void showError(int code) {
        int text;
        switch (code) {
            case CODE_VIP:
                text = R.string.privilege_header_content;
                break;
            case CODE_GEMS:
                text = R.string.game_wallets_purchase_recharge_tips;
                break;
            default:
                text = R.string.base_network_error_toast;
                break;
        }
        show(false, ResourceUtils.getString(text), R.drawable.toast_warn);
    }
}
