/*
 * Shows a toast and cancels it on the main thread after a delay the caller chooses, so display
 * times are not limited to the toast's fixed lengths. getInstance shares one lazily created
 * instance, though the constructor is public.
 */
package com.zalsaria.live.widget.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastTimer {
    private static ToastTimer instance;
    private Handler handler = new Handler(Looper.getMainLooper());

    public static ToastTimer getInstance() {
        if (instance == null) {
            instance = new ToastTimer();
        }
        return instance;
    }

    public ToastTimer() {
    }

    public void showFor(Toast toast, int millis) {
        if (toast == null)return;

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        toast.show();
        // The cancel is always posted to the main looper, whatever thread calls this; a null toast
        // returns before anything is shown.
        handler.postDelayed(toast::cancel, millis);
    }
}
