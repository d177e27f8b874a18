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
        // Every touch goes to the gesture detector. Its result decides whether this view keeps the
        // gesture.
        return gestureDetector.onTouchEvent(p_Event);
    }

    protected Love() {
        super(null);
    }
}
