/*
 * Drag handling for a ConstraintLayout. A down event records the finger's screen position and the
 * view's own, a move past the touch slop turns into dragging, and release slides the view to the
 * nearer side edge. Children still get taps, because the layout intercepts only a move past the
 * slop.
 */
package com.zalsaria.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A floating button area the user can drag; when let go it moves to the nearer side of its
 * parent. A tap without a drag is a normal click.
 */
public class AttachConstraintlayout extends ConstraintLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startX;
    private float startY;
    private boolean dragging;

    public AttachConstraintlayout(Context context) {
        this(context, null);
    }

    public AttachConstraintlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            down(ev);
            // Not intercepting the down lets children receive it; once a later move passes the
            // slop, the rest of the gesture comes to onTouchEvent.
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && moved(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || moved(ev)) {
                    dragging = true;
                    // Raw screen coordinates are used because the view itself moves under the
                    // finger; for example, startX 100, downX 300 and rawX 350 give x 150.
                    setX(startX + ev.getRawX() - downX);
                    setY(startY + ev.getRawY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    attach();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void down(MotionEvent ev) {
        downX = ev.getRawX();
        downY = ev.getRawY();
        startX = getX();
        startY = getY();
        dragging = false;
    }

    private boolean moved(MotionEvent ev) {
        return Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop;
    }

    /** Moves to the left or right edge of the parent, whichever is nearer, inside its height. */
    private void attach() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float center = getX() + getWidth() / 2f;
        // For example, a parent 1080 wide and a view 200 wide at x 500 has its centre at 600, past
        // 540, so it goes to x 880.
        float x = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        // The y stays between 0 and the parent height minus its own height, or becomes 0 if the
        // view is taller than the parent.
        float y = Math.max(0, Math.min(getY(), parent.getHeight() - getHeight()));
        animate().x(x).y(y).setDuration(200).start();
    }
}
