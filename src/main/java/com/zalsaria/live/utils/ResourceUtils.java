package com.zalsaria.live.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.cloud.im.IMSApplication;

/**
 * The app's resources for code that has no context of its own.
 */
public class ResourceUtils {

    /** The application's context. */
    public static Context getContext() {
        return IMSApplication.getInstance().getApplicationContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    /** The string {@code resId}, formatted with {@code args} when there are any. */
    public static String getString(int resId, Object... args) {
        return args == null || args.length == 0 ? getContext().getString(resId) : getContext().getString(resId, args);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static Typeface getFont(int resId) {
        return ResourcesCompat.getFont(getContext(), resId);
    }

    public static int dp2px(float dp) {
        return ScreenUtils.dp2px(dp);
    }

    public static void setBackground(View view, int resId) {
        view.setBackgroundResource(resId);
    }

    /** Puts {@code resId} on the left of the text, whatever the layout direction. */
    public static void setLeftDrawable(TextView view, int resId) {
        view.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /** Puts {@code resId} at the start of the text (the right in right-to-left languages). */
    public static void setStartDrawable(TextView view, int resId) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
