/*
 * A lazily created singleton that builds a top-anchored toast around a view the caller supplies,
 * then shows or cancels it later. showView replaces the held toast, sets a long duration and top
 * gravity, then reaches the toast's private window parameters by reflection to change the
 * animation, flags and sizing. show and cancel act only on the toast last built, and a failure in
 * the reflective step is caught so the toast still works without those changes.
 */
package com.zalsaria.live.widget.toast;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.cloud.im.IMSApplication;
import com.zalsaria.live.utils.ToastUtils;

import java.lang.reflect.Field;

public class CustomToast {
    private static CustomToast instance;
    private Toast toast;

    private CustomToast() {

    }

    public static CustomToast getInstance() {
        if (instance == null) {
            instance = new CustomToast();
        }
        return instance;
    }

    public void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * Returns the singleton so callers can chain show() directly after building.
     */
    public CustomToast showView(View view, long duration) {
        toast = ToastUtils.createToast(IMSApplication.getInstance().getApplicationContext());

        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP,0,0);
        toast.setView(view);//填充自定义视图

        try {
            //设置出现和隐藏动画
            Object mTN = readPrivateField(toast, "mTN");
            if (mTN != null) {
                Object mParams = readPrivateField(mTN, "mParams");
                if (mParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                    params.windowAnimations = -1;
                    // The flags are replaced outright, not combined with the old ones, so the
                    // toast window keeps the screen on and never takes focus.
                    params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    // Full width with wrap-content height, so the custom view spans the screen
                    // across the top.
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    /**
     * getDeclaredField looks only at the object's exact runtime class, not its superclasses; a
     * missing field throws NoSuchFieldException, which showView catches.
     */
    private Object readPrivateField(Object o, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        Field field = o.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(o);
    }

    public void show() {
        if (toast != null) {
            toast.show();
        }
    }
}
