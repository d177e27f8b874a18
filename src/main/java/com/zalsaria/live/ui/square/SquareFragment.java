/*
 * Hosts four square pages in a ViewPager under a tab bar and keeps the selected tab and the
 * selected page in step. initViewsAndData calls initVp, which builds one tab entry per title and
 * one fragment per page, then wires each control's selection listener to move the other. Titles
 * and fragments are matched by index, so mTitles and the fragment list must keep the same length
 * and order.
 */
package com.zalsaria.live.ui.square;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseFragment;
import com.zalsaria.live.databinding.FragmentSquareBinding;
import com.zalsaria.live.ui.message.TabEntity;
import com.zalsaria.live.ui.square.fragment.HostSquareFragment;
import com.zalsaria.live.ui.square.fragment.NoVIPSquareFragment;
import com.zalsaria.live.ui.square.fragment.OnlineSquareFragment;
import com.zalsaria.live.ui.square.fragment.VIPSquareFragment;
import com.zalsaria.live.utils.ResourceUtils;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class SquareFragment extends BaseFragment<FragmentSquareBinding> {

    /**
     * Resolved through ResourceUtils when the fragment object is constructed, before it is
     * attached; getPageTitle also indexes this array.
     */
    private String[] mTitles = {
            ResourceUtils.getResources().getString(R.string.main_square_title),
            ResourceUtils.getResources().getString(R.string.main_isSameCity_title),
            ResourceUtils.getResources().getString(R.string.main_VIP_title),
            ResourceUtils.getResources().getString(R.string.main_isOnline_title)
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private void initVp() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (String title : mTitles) {
            mTabEntities.add(new TabEntity(title));
        }

        // This order must match mTitles: index 0 pairs with the first title, index 3 with the
        // last.
        fragments.add(new HostSquareFragment());
        fragments.add(new NoVIPSquareFragment());
        fragments.add(new VIPSquareFragment());
        fragments.add(new OnlineSquareFragment());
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
        // Child fragment manager, because these pages belong to this fragment rather than to its
        // activity.
        SquarePagerAdapter adapter = new SquarePagerAdapter(getChildFragmentManager());
        adapter.setFragments(fragments);
        // With four pages, a limit of 3 on each side keeps every page alive from any position;
        // from page 0, for example, pages 1 to 3 stay loaded.
        mBinding.viewPager.setOffscreenPageLimit(3);
        mBinding.viewPager.setAdapter(adapter);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors swipes into the tab bar, while onTabSelect above does the reverse.
                mBinding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Both controls start on the first page explicitly.
        mBinding.viewPager.setCurrentItem(0);
        mBinding.tabLayout.setCurrentTab(0);
    }

    @Override
    protected void initViewsAndData(View view) {
        initVp();
    }


    @Override
    protected int getContentViewID() {
        return R.layout.fragment_square;
    }

    /**
     * Serves a fixed fragment list. setFragments must be called before the adapter is set on the
     * pager, since getCount reads mFragments and would throw on null.
     */
    private class SquarePagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> mFragments;

        public SquarePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the outer mTitles, so a position with no title would be out of bounds.
            return mTitles[position];
        }

        public void setFragments(ArrayList<Fragment> fragments) {
            mFragments = fragments;
        }
    }
}
