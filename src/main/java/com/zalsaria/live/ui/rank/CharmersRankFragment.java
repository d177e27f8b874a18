/*
 * Hosts the daily and weekly charm rankings as two pages of a ViewPager under a tab bar, and keeps
 * the two in sync both ways. initView builds the child fragments, localizes the titles and creates
 * the tab entities, and initPagerData needs all of them, so the two are called in that order.
 */
package com.zalsaria.live.ui.rank;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseFragment;
import com.zalsaria.live.databinding.CharmersRankFragmentBinding;
import com.zalsaria.live.ui.message.TabEntity;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CharmersRankFragment extends BaseFragment<CharmersRankFragmentBinding> {
    ArrayList<Fragment> fragments;
    List<String> titles;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * These defaults are overwritten with string resources in initView.
     */
    private String[] mTitles = {"Daily", "Weekly"};

    private void initView() {
        mTitles[0] = getString(R.string.charmers_rank_daily);
        mTitles[1] = getString(R.string.charmers_rank_weekly);
        fragments = new ArrayList<>();
        fragments.add(new CharmersDailyFragment());
        fragments.add(new CharmersWeeklyFragment());
        // Cleared before filling, so a second call does not produce duplicate tabs.
        mTabEntities.clear();
        for (String title : mTitles) {
            mTabEntities.add(new TabEntity(title));
        }
    }

    protected void initPagerData() {
        // Swiping a page moves the tab bar to match it.
        mBinding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mBinding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // With the limit equal to the number of pages, which is 2 here, both ranking pages stay
        // alive and keep their loaded lists when the user switches tabs.
        mBinding.viewPager.setOffscreenPageLimit(fragments.size());
        mBinding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        mBinding.tabLayout.setTabData(mTabEntities);
        // Tapping a tab moves the pager to match it; tapping the current tab again does nothing.
        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                mBinding.viewPager.setCurrentItem(position);
            }
        });
        mBinding.viewPager.setCurrentItem(0);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.charmers_rank_fragment;
    }

    @Override
    protected void initViewsAndData(View view) {
        // The fragments and tab entities must exist before the pager adapter and tab data are set.
        initView();
        initPagerData();
    }
}
