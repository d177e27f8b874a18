package com.zalsaria.live.base.recyclerview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Wraps a list (its child in the layout) and shows one of four states over it:
 * 0 content, 1 error ({@link ErrorView}), 2 empty ({@link EmptyView}), 3 loading.
 */
public class MultiStateView extends FrameLayout {
    public static final int STATE_CONTENT = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_LOADING = 3;

    private final View[] stateViews = new View[4];
    private int viewState = STATE_CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateViews[STATE_ERROR] = new ErrorView(context);
        stateViews[STATE_EMPTY] = new EmptyView(context);
        stateViews[STATE_LOADING] = new ProgressBar(context);
        for (int i = STATE_ERROR; i <= STATE_LOADING; i++) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            stateViews[i].setVisibility(GONE);
            addView(stateViews[i], lp);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // the layout's own child is the content
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stateViews[STATE_ERROR] && child != stateViews[STATE_EMPTY] && child != stateViews[STATE_LOADING]) {
                stateViews[STATE_CONTENT] = child;
            }
        }
        setViewState(viewState);
    }

    /** Shows {@code state} (0 content, 1 error, 2 empty, 3 loading) and hides the others. */
    public void setViewState(int state) {
        viewState = state;
        for (int i = 0; i < stateViews.length; i++) {
            if (stateViews[i] != null) {
                stateViews[i].setVisibility(i == state ? VISIBLE : GONE);
            }
        }
    }

    public int getViewState() {
        return viewState;
    }

    /** The view of {@code state}: the content, an {@link ErrorView}, an {@link EmptyView} or the loading bar. */
    public View getView(int state) {
        return state >= 0 && state < stateViews.length ? stateViews[state] : null;
    }
}
