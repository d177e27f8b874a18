package com.zalsaria.live.config;

/**
 * App-wide constants. The Zego sign key is a placeholder like the other SDK keys of this build.
 */
public final class AppConstants {

    public static final String ZEGO_APP_KEY = "YOUR_ZEGO_APP_KEY";

    private AppConstants() {
    }
}
