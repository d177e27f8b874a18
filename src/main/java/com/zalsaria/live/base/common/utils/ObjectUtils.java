package com.zalsaria.live.base.common.utils;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zalsaria.live.network.model.ApiResponse;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Null and empty checks, the double-tap guard and the response checks the screens and presenters
 * share.
 */
public class ObjectUtils {
    private static long lastClickTime;

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    /** Null, or a string, collection, map or array with nothing in it. */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    /** Text with at least one character that is not white space. */
    public static boolean isNotBlank(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }

    /**
     * True when the previous tap came less than {@code interval} ms ago; every call counts as a
     * tap.
     */
    public static boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < interval;
        lastClickTime = now;
        return fast;
    }

    /**
     * Lets a horizontal pager inside a vertical scroll view keep its swipes: while a finger is on
     * the pager the scroll view does not take the gesture over.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void fixScrollConflict(View pager, ViewGroup scrollView) {
        pager.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            scrollView.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
            return false;
        });
    }

    /** A response with code 200. */
    public static boolean isSuccess(ApiResponse<?> response) {
        return response != null && response.getCode() == 200;
    }

    /** A response with code 200 that carries data. */
    public static boolean isValid(ApiResponse<?> response) {
        return isSuccess(response) && response.getData() != null;
    }
}
