/*
 * Hosts the daily and weekly hero rankings as two pages of a ViewPager, kept in step with a tab
 * bar. initViewsAndData runs initView first, which builds the fragment list, the localized titles
 * and the tab entries. It then runs initPagerData, which needs those lists to set up the adapter
 * and the listeners. Swiping a page moves the tab selection, and tapping a tab moves the page.
 */
package com.zalsaria.live.ui.rank;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseFragment;
import com.zalsaria.live.databinding.HerosRankFragmentBinding;
import com.zalsaria.live.ui.message.TabEntity;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class HerosRankFragment extends BaseFragment<HerosRankFragmentBinding> {

    /**
     * Placeholders that initView overwrites with string resources; their order must match the
     * fragments list.
     */
    private String[] mTitles = {"Daily", "Weekly"};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    List<String> titles;

    ArrayList<Fragment> fragments;

    private void initView() {
        mTitles[0] = getString(R.string.rank_daily);
        mTitles[1] = getString(R.string.rank_weekly);

        fragments = new ArrayList<Fragment>();
        fragments.add(new HerosDailyFragment());
        fragments.add(new HerosWeeklyFragment());
        // Cleared before refilling so that running initView again does not duplicate the tabs.
        mTabEntities.clear();
        for (String title : mTitles) {
            mTabEntities.add(new TabEntity(title));
        }


    }

    protected void initPagerData() {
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

        //设置预加载
        mBinding.viewPager.setOffscreenPageLimit(fragments.size());
        // Pages belong to this fragment's child manager. With the offscreen limit set to the page
        // count, both pages stay created and keep their state across swipes.
        mBinding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        // Set after the pager adapter. Each listener only calls into the other widget, so a swipe
        // or a tap keeps both in sync.
        mBinding.tabLayout.setTabData(mTabEntities);
        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mBinding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Opens on the daily page.
        mBinding.viewPager.setCurrentItem(0);
    }


    @Override
    protected void initViewsAndData(View view) {
        initView();
        initPagerData();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.heros_rank_fragment;
    }
}
