package com.zalsaria.live.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class Love extends RelativeLayout {
    private GestureDetector gestureDetector;

    public interface OnLikeListener {
    }

    public void setCanCallBack(boolean canCallBack) {

    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent p_Event) {
        // Every touch goes to the gesture detector when one is set. Its result decides whether this view keeps the
        // gesture.
        if (gestureDetector == null) {
            return super.onTouchEvent(p_Event);
        }
        return gestureDetector.onTouchEvent(p_Event);
    }

    protected Love() {
        super(null);
    }
}
