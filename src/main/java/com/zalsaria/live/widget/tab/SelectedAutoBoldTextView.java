/*
 * A text view that draws fake bold text while selected and normal weight otherwise, by switching
 * the paint flag each time the selection changes. The constructors only pass through to
 * AppCompatTextView.
 */
package com.zalsaria.live.widget.tab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SelectedAutoBoldTextView extends AppCompatTextView {

    public SelectedAutoBoldTextView(Context context) {
        super(context);
    }

    public SelectedAutoBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectedAutoBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Set after the base call and only on the paint, so the typeface and text size stay
        // unchanged.
        getPaint().setFakeBoldText(selected);
    }
}
