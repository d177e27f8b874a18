/*
 * Reads device and locale information for the client: conversion of units to pixels, a user-agent
 * string, a language tag, the time-zone offset, screen size, country, SIM operator and layout
 * direction. Most lookups go through IMSApplication's resources or the default Locale. getLocale
 * prefers the first entry of the system LocaleList on Android N and later. Methods that can fail
 * catch the error and return a fallback instead of throwing.
 */
package com.cloud.im.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.cloud.im.IMSApplication;

import java.net.URLEncoder;
import java.util.Locale;
import java.util.TimeZone;

public class SystemInfoUtils {

    /**
     * Uses the same factors as TypedValue.applyDimension: 72 points and 25.4 mm per inch, both
     * based on xdpi. Example: 16 dp at density 2.0 gives 32 px. An unknown unit gives 0.
     */
    public static float convertDimension(int unit, float value, DisplayMetrics metrics) {
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_PX:
                return value;
            case TypedValue.COMPLEX_UNIT_DIP:
                return value * metrics.density;
            case TypedValue.COMPLEX_UNIT_SP:
                return value * metrics.scaledDensity;
            case TypedValue.COMPLEX_UNIT_PT:
                return value * metrics.xdpi * (1.0f / 72);
            case TypedValue.COMPLEX_UNIT_IN:
                return value * metrics.xdpi;
            case TypedValue.COMPLEX_UNIT_MM:
                return value * metrics.xdpi * (1.0f / 25.4f);
        }
        return 0;
    }

    public static float dpToPx(float input) {
        // getDisplayMetrics falls back to system resources when the application instance is null.
        DisplayMetrics metrics = getDisplayMetrics(IMSApplication.getInstance());
        return convertDimension(TypedValue.COMPLEX_UNIT_DIP, input, metrics);
    }

    /**
     * scaledDensity includes the user's font scale, so sp sizes follow the system text size
     * setting.
     */
    public static float spToPx(float input) {
        DisplayMetrics metrics = getDisplayMetrics(IMSApplication.getInstance());
        return convertDimension(TypedValue.COMPLEX_UNIT_SP, input, metrics);
    }

    /**
     * Each part is URL-encoded, so spaces become '+'. Example: release X and model "A B" give
     * "android-X-A+B". Any failure returns "android-unknown".
     */
    public static String getUserAgent() {
        try {
            String userAgent = "";
            userAgent += "android-";
            userAgent += URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8");
            userAgent += "-";
            userAgent += URLEncoder.encode(Build.MODEL, "UTF-8");
            return userAgent;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "android-unknown";
    }

    /**
     * The preference is always "auto" today, so the result comes from the locale. Any locale
     * string containing "zh_" becomes zh_CN if it is exactly zh_CN and zh_TW otherwise. Other
     * locales give the bare language, e.g. fr_FR gives fr. "en" survives only if an exception hits
     * before the first assignment.
     */
    public static String getLanguageTag() {
        String ret = "en";
        try {
            ret = getLanguagePreference();
            String lc_all = getLocale().toString();
            if (lc_all.contains("zh_")) {
                if ("zh_CN".equals(lc_all)) {
                    lc_all = "zh_CN";
                } else {
                    lc_all = "zh_TW";
                }
            } else {
                lc_all = getLocale().getLanguage();
            }

            if ("auto".equals(ret)) {
                ret = lc_all;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /* 获取客户端TimeZone Offset */
    public static int getTimeZoneOffset() {
        TimeZone now = TimeZone.getDefault();
        int offsetFromUtc = now.getRawOffset();
        return offsetFromUtc / 1000;
    }

    /**
     * If the LocaleList lookup throws, it falls back to Locale.getDefault, so it always returns a
     * locale.
     */
    private static Locale getLocale() {
        Locale current;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                current = LocaleList.getDefault().get(0);
            } else {
                current = Locale.getDefault();
            }
        } catch (Throwable e) {
            current = Locale.getDefault();
            e.printStackTrace();
        }
        return current;
    }

    /**
     * Pixel size from the app's resources, so it follows the current orientation.
     */
    public static int getScreenHeight() {
        return IMSApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return IMSApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    // 获取默认的语言类型
    public static String getLanguage() {
        String language = Locale.getDefault().getLanguage();
        return (language == null) ? "" : language;
    }

    //获取默认的语言国家
    public static String getLocaleString() {
        String country = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
        return (country == null) ? "" : country;
    }

    /**
     * A fixed "auto", which makes getLanguageTag use the locale-derived tag.
     */
    public static String getLanguagePreference() {
        return "auto";
    }

    /**
     * Uses getLocale, which prefers the LocaleList on Android N and later, unlike getLanguage and
     * getLocaleString, which read Locale.getDefault. A blank country becomes "".
     */
    public static String getCountry() {
        String country = getLocale().getCountry();
        return (!ObjectChecks.isNotBlank(country)) ? "" : country;
    }

    /**
     * Returns the operator code only when the SIM is ready, and "" otherwise. Any failure,
     * including a missing telephony service that leaves the manager null, is caught and also gives
     * "".
     */
    public static String getSimOperator(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                return telephonyManager.getSimOperator();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isRtl() {
        // This checks the default locale, not getLocale().
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
