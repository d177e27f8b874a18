/*
 * Extends the library's segment tab layout so the chosen tab's title uses a medium font at 16sp
 * while every other title uses a regular font at 14sp. Overriding setCurrentTab keeps the styling
 * in step with the selection, since the restyle runs right after the base class switches tabs.
 */
package com.zalsaria.live.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalsaria.live.R;
import com.zalsaria.live.utils.ResourceUtils;
import com.flyco.tablayout.SegmentTabLayout;

public class CustomGiftTab extends SegmentTabLayout {

    public CustomGiftTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Walks every title on each call, so the previous selection is reset; a bare setTextSize value
     * is in scaled pixels.
     */
    public void updateTabStyles(int currentTab) {
        for (int i = 0; i < getTabCount(); i++) {
            TextView tabTitleView = this.getTitleView(i);
            if (i == currentTab) {
                tabTitleView.setTypeface(ResourceUtils.getFont(R.font.font_medium));
                tabTitleView.setTextSize(16);
            } else {
                tabTitleView.setTextSize(14);
                tabTitleView.setTypeface(ResourceUtils.getFont(R.font.font_regular));
            }
        }
    }

    @Override
    public void setCurrentTab(int currentTab) {
        super.setCurrentTab(currentTab);
        updateTabStyles(currentTab);
    }
}
