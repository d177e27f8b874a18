package com.cloud.im;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Base application class of the IM library: gives library code the application context.
 * The app's own application class extends it.
 */
public class IMSApplication extends Application {
    private static IMSApplication instance;
    private Handler mainHandler;

    public static IMSApplication getInstance() {
        return instance;
    }

    /** The main thread's handler, for library code that must touch views or post results. */
    public Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }
}
