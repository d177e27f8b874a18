// Stand-in for LayoutManagerGroup (viewpager.OnViewPagerListener): told about pages of a
// ViewPagerLayoutManager list.
package com.dingmouren.layoutmanagergroup.viewpager;

public interface OnViewPagerListener {
    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
