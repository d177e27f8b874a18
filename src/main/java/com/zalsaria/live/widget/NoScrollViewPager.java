/*
 * Blocks user swipes on a ViewPager unless a flag is set, while setCurrentItem from code still
 * changes pages.
 */
package com.zalsaria.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager the user can swipe only after setScroll(true); the code moves it.
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * Starts false, so a new pager ignores touch until setScroll(true) is called.
     */
    private boolean scroll;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here lets child views keep their own touch events instead of the pager
        // taking over the drag.
        return scroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Short-circuits before the superclass sees the event, so no drag is tracked while swiping
        // is off.
        return scroll && super.onTouchEvent(ev);
    }
}
