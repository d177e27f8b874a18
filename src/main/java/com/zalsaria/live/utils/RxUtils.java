package com.zalsaria.live.utils;

import io.reactivex.disposables.Disposable;

/**
 * Ends a request's subscription.
 */
public class RxUtils {

    /** Disposes a subscription that is still running; null or finished ones are left alone. */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
