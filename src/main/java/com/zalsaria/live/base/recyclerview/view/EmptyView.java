package com.zalsaria.live.base.recyclerview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The empty state of a list: a blank area; tapping it asks the page to load again.
 */
public class EmptyView extends AppCompatTextView {
    private OnEmptyListener onEmptyListener;
    private int emptyType;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            if (onEmptyListener != null) {
                onEmptyListener.onEmpty();
            }
        });
    }

    /** Which list is empty (0 = the default text). */
    public void setEmptyType(int emptyType) {
        this.emptyType = emptyType;
    }

    public int getEmptyType() {
        return emptyType;
    }

    public void setOnEmptyListener(OnEmptyListener onEmptyListener) {
        this.onEmptyListener = onEmptyListener;
    }

    public interface OnEmptyListener {
        void onEmpty();
    }
}
