/*
 * Wraps a native ad view and decides, at the start of each touch gesture, whether the ad
 * underneath may receive it. onInterceptTouchEvent draws a random number against showRate. A
 * losing draw swallows the gesture and turns the tap into a LimitListener callback. Otherwise
 * limitAction 1 lets through only touches inside the action button's on-screen rectangle.
 * onViewAdded and onViewRemoved keep actionButtonView pointing at the current child's
 * R.id.action_button so it can be measured at touch time.
 */
package com.zalsaria.live.ads;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsaria.live.R;

import java.util.Random;

public class AdLimitLayout extends FrameLayout implements View.OnClickListener {

    /**
     * 0 passes every touch that survives the random draw; 1 restricts those touches to the action
     * button; any other value acts like 0.
     */
    private int limitAction = 0;
    private LimitListener limitListener;
    /**
     * Percentage compared with a draw from 0 to 100 inclusive, so 100 never blocks.
     */
    private int showRate = 100;
    /**
     * Decided only on ACTION_DOWN and reused for the MOVE and UP events of the same gesture.
     */
    private boolean intercepting;
    private Random random = new Random();

    private View actionButtonView;
    /**
     * Reused buffer for the button's screen bounds, created on first need.
     */
    private Rect actionButtonRect;

    /**
     * Installed while blocking, so the tap is consumed by this layout and reported as
     * onLimitReached instead of reaching the ad.
     */
    private OnClickListener limitClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (limitListener != null) {
                limitListener.onLimitReached();
            }
        }
    };

    /**
     * Installed for gestures that are not blocked; intercepted taps outside the action button
     * under limitAction 1 end here and are only logged.
     */
    private OnClickListener actionClickListener = v -> onActionButtonClick(v);

    public AdLimitLayout(@NonNull Context context) {
        this(context, null);
    }

    public AdLimitLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdLimitLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AdLimitLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void onActionButtonClick(View v) {
        AdLogger.logError("limit, only action button");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // nextInt(101) yields 0..100, so with showRate 80 the values 81..100 block, which is
            // 20 of 101 draws, about 20%.
            boolean shouldBlock = random.nextInt(101) > showRate;
            if (shouldBlock) {
                intercepting = shouldBlock;
                // Registering a listener makes the layout clickable, so its own onTouchEvent turns
                // the intercepted tap into a click.
                setOnClickListener(limitClickListener);
            } else {
                // Limit action 1: only touches on the action button reach the ad
                if (limitAction == 1 && actionButtonView != null) {
                    if (actionButtonRect == null) {
                        actionButtonRect = new Rect();
                    }
                    // Re-read on every ACTION_DOWN because layout or scrolling can move the
                    // button; both the raw coordinates and the global rect are in screen space.
                    actionButtonView.getGlobalVisibleRect(actionButtonRect);
                    if (ev.getRawX() >= actionButtonRect.left && ev.getRawX() <= actionButtonRect.right
                            && ev.getRawY() >= actionButtonRect.top && ev.getRawY() <= actionButtonRect.bottom) {
                        intercepting = false;
                    } else {
                        intercepting = true;
                    }
                } else {
                    intercepting = false;
                }
                setOnClickListener(actionClickListener);
            }
        }
        if (intercepting) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // findViewById searches this layout's whole subtree, so the button is found however deeply
        // the newly added ad view nests it.
        actionButtonView = findViewById(R.id.action_button);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Drops the cached button when the removed subtree held it, so the next touch never
        // measures a detached view.
        if (child.findViewById(R.id.action_button) == actionButtonView) {
            actionButtonRect = null;
            actionButtonView = null;
        }
    }

    public void setLimitAction(int limitAction) {
        this.limitAction = limitAction;
    }

    public void setLimitListener(LimitListener limitListener) {
        this.limitListener = limitListener;
    }

    public void setShowRate(int showRate) {
        this.showRate = showRate;
    }

    /**
     * Left empty; clicks go to the listeners installed in onInterceptTouchEvent, and this object
     * is never registered as one.
     */
    @Override
    public void onClick(View v) {

    }

    public interface LimitListener {
        void onLimitReached();
    }
}
