package com.zalsaria.live.widget;

import android.content.Context;

import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;

/**
 * The discover feed's layout manager: one full page at a time, page changes reported to its
 * listener.
 */
public class CustomViewPagerLayoutManager extends ViewPagerLayoutManager {

    public CustomViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation);
    }
}
