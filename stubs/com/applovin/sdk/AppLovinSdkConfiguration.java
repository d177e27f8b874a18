// Stand-in for the AppLovin SDK (AppLovinSdkConfiguration): what initialisation reports; the
// country is the device's.
package com.applovin.sdk;

import java.util.Locale;

public class AppLovinSdkConfiguration {

    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
