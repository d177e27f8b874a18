package com.cloud.im;

import android.app.Application;
import android.content.Context;

/**
 * Base application class of the IM library: gives library code the application context.
 * The app's own application class extends it.
 */
public class IMSApplication extends Application {
    private static IMSApplication instance;

    public static IMSApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }
}
