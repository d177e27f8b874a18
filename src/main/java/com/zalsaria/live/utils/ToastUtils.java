/*
 * Thin pass-throughs to android.widget.Toast that only build toasts; callers must call show
 * themselves.
 */
package com.zalsaria.live.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Plain system toasts.
 */
public class ToastUtils {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    /** An empty toast for a custom view. */
    public static Toast createToast(Context context) {
        // Nothing is set on this toast, so the caller gives it a view with setView before showing
        // it.
        return new Toast(context);
    }
}
