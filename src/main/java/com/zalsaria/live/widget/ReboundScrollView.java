/*
 * A ScrollView whose first child can be dragged past the top or bottom edge by half the finger
 * distance and springs back on release. onFinishInflate picks the child. Each onLayout records its
 * resting bounds in originalRect. dispatchTouchEvent shifts the child by calling layout directly
 * and restores those bounds on release. Every event is still passed to ScrollView, so normal
 * scrolling continues.
 */
package com.zalsaria.live.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ReboundScrollView extends ScrollView {

    private View content;
    /**
     * Resting bounds of the content, refreshed on every layout pass. Used both as the base for
     * pull offsets and as the target on release.
     */
    private Rect originalRect = new Rect();
    private boolean canPullDown = false;
    private boolean canPullUp = false;
    private boolean isPulling = false;
    private float touchStartY;

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isAtTop() {
        // Also true when the content is shorter than the view. For example, with content 800 and
        // view 1000, both edge checks hold at scrollY 0, so a drag either way pulls.
        return getScrollY() == 0 || content.getHeight() < getHeight() + getScrollY();
    }

    private boolean isAtBottom() {
        // Content 2000, view 1000, scrollY 1000: 2000 <= 2000 holds, so the bottom edge is
        // reached.
        return content.getHeight() <= getHeight() + getScrollY();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (content == null) {
            return super.dispatchTouchEvent(event);
        }

        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN){
            canPullDown = isAtTop();
            canPullUp = isAtBottom();

            touchStartY = event.getY();
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (canPullDown || canPullUp) {
                // Dragging from y 300 to 400 at the top gives deltaY 100, which moves the content
                // down by 50.
                int deltaY = (int) (event.getY() - touchStartY);

                // Content moves on a downward drag at the top edge, an upward drag at the bottom
                // edge, or on any drag when both edge checks hold.
                if ((canPullDown && deltaY > 0) || (canPullUp && deltaY < 0) || (canPullUp && canPullDown)) {
                    // Move the content by half the drag distance for a damped pull
                    deltaY = (int) (deltaY * 0.5f);

                    content.layout(originalRect.left, originalRect.top + deltaY, originalRect.right, originalRect.bottom + deltaY);

                    isPulling = true;
                }
            } else {
                // Until an edge is reached, the start point follows the finger. A pull then
                // measures only from where the edge was hit, not from the original press.
                touchStartY = event.getY();
                canPullDown = isAtTop();
                canPullUp = isAtBottom();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (isPulling) {
                // The animation starts before the layout is reset, so the content is drawn sliding
                // back while its bounds are already restored.
                TranslateAnimation animation = new TranslateAnimation(0, 0, content.getTop(), originalRect.top);
                animation.setDuration(300);
                content.startAnimation(animation);

                content.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);

                canPullDown = false;
                canPullUp = false;
                isPulling = false;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is used. With no children, content stays null and touches pass
        // straight to ScrollView.
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (content == null) {
            return;
        }

        originalRect.set(content.getLeft(), content.getTop(), content.getRight(), content.getBottom());
    }
}
