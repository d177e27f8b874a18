/*
 * Hosts the ranking screen: a ViewPager with two ranking fragments and a linked TabLayout, where
 * tab order and background colour depend on the stored user type. initView calls initViewPager,
 * which fills the titles and fragments lists, before initPagerData, which reads them to set up the
 * pager and tabs, so that order must hold. start and getStartIntent launch the screen from any
 * Context.
 */
package com.zalsaria.live.ui.rank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.RankActivityBinding;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class RankActivity extends BaseActivity<RankActivityBinding> {
    /**
     * Parallel lists: title i labels fragment i. Both stay empty for user types other than 1, 3
     * and 5.
     */
    List<String> titles;
    ArrayList<Fragment> fragments;
    View view;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because Android requires
     * that flag to start an activity from such a context.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, RankActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }


    private void initPagerData() {
        // An offscreen limit equal to the page count keeps both fragments alive while the user
        // switches tabs.
        mBinding.viewPager.setOffscreenPageLimit(fragments.size());
        mBinding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Ties the colour to the fragment rather than to the tab index. Types 5 and 3 have heroes
        // at tab 0, so tab 0 gets the heroes colour; other types have charmers first, so the
        // colours swap.
        mBinding.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (AppPrefs.getInstance().getUserInfo().getUserType() == 5 ||
                        AppPrefs.getInstance().getUserInfo().getUserType() == 3) {
                    if (position == 0) {
                        mBinding.rlContent.setBackgroundColor(getResources().getColor(R.color.color_rank_heroes_bg));
                    } else {
                        mBinding.rlContent.setBackgroundColor(getResources().getColor(R.color.color_rank_charmers_bg));
                    }
                } else {
                    if (position == 0) {
                        mBinding.rlContent.setBackgroundColor(getResources().getColor(R.color.color_rank_charmers_bg));
                    } else {
                        mBinding.rlContent.setBackgroundColor(getResources().getColor(R.color.color_rank_heroes_bg));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Returns the prebuilt fragment instances; getPageTitle supplies the labels that
        // setupWithViewPager puts on the tabs.
        mBinding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Nullable

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Creates one tab per page from the adapter titles and links tab selection with paging.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
    }

    private void initViewPager() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // hosts see the heroes tab first; other users only get tabs when their user type is 1
        if (AppPrefs.getInstance().getUserInfo().getUserType() == 5 ||
                AppPrefs.getInstance().getUserInfo().getUserType() == 3) {
            titles.add(getString(R.string.rank_heroes));
            titles.add(getString(R.string.rank_charmers));
            fragments.add(new HerosRankFragment());
            fragments.add(new CharmersRankFragment());
        } else if (AppPrefs.getInstance().getUserInfo().getUserType() != 5 && AppPrefs.getInstance().getUserInfo().getUserType() != 3 && AppPrefs.getInstance().getUserInfo().getUserType() == 1) {
            titles.add(getString(R.string.rank_charmers));
            titles.add(getString(R.string.rank_heroes));
            fragments.add(new CharmersRankFragment());
            fragments.add(new HerosRankFragment());
        }
        mBinding.imgBack.setOnClickListener((View v) -> {
            onBackClick(v);
        });
    }

    public static void start(Context context) {
        context.startActivity(getStartIntent(context));
    }

    /**
     * systemBar runs first, then the lists are built, and only then is the pager set up from them.
     */
    @Override
    protected void initView() {
        systemBar();
        initViewPager();
        initPagerData();
    }

    @Override
    protected int getContentView() {
        return R.layout.rank_activity;
    }

    @Override
    protected void initData() {

    }

}
