// Stand-in for the AppLovin SDK (AppLovinSdkSettings): SDK settings; nothing is shown or loaded.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean verboseLogging;

    public void setVerboseLogging(boolean enabled) {
        this.verboseLogging = enabled;
    }
}
