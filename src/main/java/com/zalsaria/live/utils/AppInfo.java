package com.zalsaria.live.utils;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The device's country and language, as the requests and the language list use them.
 */
public class AppInfo {

    /** The SIM's or network's country ("in", "sa" ...), else the device locale's country. */
    public static String getCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = tm == null ? null : tm.getSimCountryIso();
        if (TextUtils.isEmpty(country) && tm != null) {
            country = tm.getNetworkCountryIso();
        }
        if (TextUtils.isEmpty(country)) {
            country = deviceLocale().getCountry();
        }
        return country == null ? "" : country;
    }

    /** The device's locale code in the form of AppPrefs.localeCodes: "en", or "hi_IN". */
    public static String getLocaleCode() {
        Locale locale = deviceLocale();
        String country = locale.getCountry();
        return TextUtils.isEmpty(country) ? locale.getLanguage() : locale.getLanguage() + "_" + country;
    }

    /** The device's language code ("en", "ar" ...). */
    public static String getLanguage() {
        return deviceLocale().getLanguage();
    }

    private static Locale deviceLocale() {
        return Resources.getSystem().getConfiguration().locale;
    }
}
