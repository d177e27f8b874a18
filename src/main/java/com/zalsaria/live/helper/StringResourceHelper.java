/*
 * Looks up localized strings by joining a fixed prefix with the lowercased key and resolving that
 * name as a string resource in the app package at run time. Every method returns an empty string
 * for a null or empty key and for any lookup failure, including a name with no matching resource.
 */
package com.zalsaria.live.helper;

import android.text.TextUtils;

import com.zalsaria.live.utils.ResourceUtils;

public class StringResourceHelper {
    public static String getCoinActionText(String key) {
        if(TextUtils.isEmpty(key)) return "";
        // E.g. key Daily becomes get_coin_daily; toLowerCase folds case using the default locale.
        String mKey = "get_coin_" + key.toLowerCase();
        try {
            // getIdentifier returns 0 when no string of that name exists, and getString(0) then
            // throws, which the catch turns into an empty string.
            return ResourceUtils.getResources().getString(ResourceUtils.getResources().getIdentifier(mKey, "string", ResourceUtils.getContext().getPackageName()));
        } catch(Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getCoinText(String key) {
        if(TextUtils.isEmpty(key)) return "";
        // Same lookup with the coin_ prefix, e.g. key Gold resolves coin_gold.
        String mKey = "coin_" + key.toLowerCase();
        try {
            return ResourceUtils.getResources().getString(ResourceUtils.getResources().getIdentifier(mKey, "string", ResourceUtils.getContext().getPackageName()));
        } catch(Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    public static String getRegionText(String key) {
        if(TextUtils.isEmpty(key)) return "";
        // Same lookup with the region_ prefix, e.g. key US resolves region_us.
        String mKey = "region_" + key.toLowerCase();
        try {
            return ResourceUtils.getResources().getString(ResourceUtils.getResources().getIdentifier(mKey, "string", ResourceUtils.getContext().getPackageName()));
        } catch(Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getTagText(String key) {
        if(TextUtils.isEmpty(key)) return "";
        // Same lookup with the tag_ prefix.
        String mKey = "tag_" + key.toLowerCase();
        try {
            return ResourceUtils.getResources().getString(ResourceUtils.getResources().getIdentifier(mKey, "string", ResourceUtils.getContext().getPackageName()));
        } catch(Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getMessageText(String key) {
        if(TextUtils.isEmpty(key)) return "";
        // Same lookup with the message_ prefix.
        String mKey = "message_" + key.toLowerCase();
        try {
            return ResourceUtils.getResources().getString(ResourceUtils.getResources().getIdentifier(mKey, "string", ResourceUtils.getContext().getPackageName()));
        } catch(Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getTopicText(String key) {
        if(TextUtils.isEmpty(key)) return "";
        // Same lookup with the topic_ prefix; a missing resource is printed and gives an empty
        // string.
        String mKey = "topic_" + key.toLowerCase();
        try {
            return ResourceUtils.getResources().getString(ResourceUtils.getResources().getIdentifier(mKey, "string", ResourceUtils.getContext().getPackageName()));
        } catch(Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
