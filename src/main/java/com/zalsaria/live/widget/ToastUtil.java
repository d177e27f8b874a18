package com.zalsaria.live.widget;

import android.widget.Toast;

import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ToastUtils;

/**
 * A short system toast from code that has no context.
 */
public class ToastUtil {

    public static void show(String text) {
        ToastUtils.makeText(ResourceUtils.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
