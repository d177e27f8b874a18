/*
 * Shows the selected tab title of a FlycoTabLayout in a medium font and the others in a regular
 * font. setViewPager styles tab 0 right after the base class binds the pager, and onPageSelected
 * restyles on every page change, so the fonts follow the pager without any extra call.
 */
package com.zalsaria.live.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalsaria.live.R;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.widget.flyco.FlycoTabLayout;

public class LiveTabLayout extends FlycoTabLayout {

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        updateSelected(position);
    }

    public LiveTabLayout(Context context) {
        this(context, null);
    }

    public LiveTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setViewPager(ViewPager vp) {
        super.setViewPager(vp);
        // Marks tab 0 once the tabs exist; until a page change arrives, tab 0 keeps the medium
        // font whatever the pager's current item is.
        this.updateSelected(0);
    }

    private void updateSelected(int index) {
        for (int i = 0; i < this.getTabCount(); i++) {
            TextView textTab = this.getTitleView(i);
            if (i == index) {
                textTab.setTypeface(ResourceUtils.getFont(R.font.font_medium));
            } else {
                textTab.setTypeface(ResourceUtils.getFont(R.font.font_regular));
            }
        }
    }


}
