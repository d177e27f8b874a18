// Stand-in for FlycoTabLayout (SlidingTabLayout): text tabs tied to a ViewPager; picking a tab
// turns the pager and turning the pager selects the tab.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class SlidingTabLayout extends CommonTabLayout implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Titles come from the pager adapter's page titles. */
    public void setViewPager(ViewPager pager) {
        setViewPager(pager, null);
    }

    public void setViewPager(ViewPager pager, String[] titles) {
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        this.viewPager = pager;
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        int count = titles != null ? titles.length : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = titles != null ? titles[i] : adapter.getPageTitle(i);
            entities.add(titleEntity(title == null ? "" : title.toString()));
        }
        setTabData(entities);
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        setCurrentTab(pager.getCurrentItem());
    }

    @Override
    protected void onTabClick(int position) {
        super.onTabClick(position);
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
