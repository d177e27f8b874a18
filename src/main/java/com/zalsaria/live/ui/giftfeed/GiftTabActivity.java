/*
 * Shows two pages for one user, gifts received and gifts given, each a fragment built from the
 * DetailsData passed to start. A tab strip and a ViewPager select the page, and two listeners keep
 * them in step: picking a tab moves the pager, and swiping the pager moves the tab. Both start on
 * the first page.
 */
package com.zalsaria.live.ui.giftfeed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalsaria.live.R;
import com.zalsaria.live.network.model.DetailsData;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.databinding.GiftTabActivityBinding;
import com.zalsaria.live.ui.giftfeed.fragment.GiftToGiveFragment;
import com.zalsaria.live.ui.giftfeed.fragment.GiftsReceivedFragment;
import com.zalsaria.live.ui.message.TabEntity;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class GiftTabActivity extends BaseActivity<GiftTabActivityBinding> {
  @Override
  protected int getContentView() {
    return R.layout.gift_tab_activity;
  }

  private DetailsData detailsResponse;

  /**
   * The userInfo key must match the read in initView.
   */
  static public void start(Context context, DetailsData detailsResponse) {
    context.startActivity(new Intent(context, GiftTabActivity.class)
        .putExtra("userInfo", detailsResponse));
  }

  /**
   * English placeholders, replaced by string resources in initTab before the tab strip is given
   * these titles.
   */
  private String[] mTitles = {"Gifts Received", "A gift to give"};
  private ArrayList<Fragment> mFragments = new ArrayList<>();
  private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

  @Override
  protected void initView() {
    Intent intent = getIntent();
    if (intent != null) {
      // A missing extra leaves detailsResponse null, and it is handed to both fragments unchanged.
      detailsResponse = (DetailsData) intent.getSerializableExtra("userInfo");
    }
    systemBar();
    initTab();
    mBinding.imgFill.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  protected void initData() {

  }

  private void initTab() {
    mTitles[0] = getString(R.string.Gifts_Received);
    mTitles[1] = getString(R.string.A_gift_to_give);
    for (String title : mTitles) {
      mTabEntities.add(new TabEntity(title));
    }

    // Fragments are added in the same order as the titles, so for both the tabs and the pager,
    // index 0 is gifts received and index 1 is gifts given.
    mFragments.add(GiftsReceivedFragment.getInstance(detailsResponse));
    mFragments.add(GiftToGiveFragment.getInstance(detailsResponse));

    mBinding.tabLayout.setTabData(mTitles);
    //监听
    mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        mBinding.viewpager.setCurrentItem(position);
      }

      @Override
      public void onTabReselect(int position) {

      }
    });

    // The adapter is set only after both fragments are in mFragments, since its page count and
    // items read that list.
    mBinding.viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
    mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

    mBinding.viewpager.setCurrentItem(0);
    mBinding.tabLayout.setCurrentTab(0);
  }

  /**
   * Serves the two fragments built in initTab by index, always the same instances, with their
   * titles taken from mTitles.
   */
  private class MyPagerAdapter extends FragmentPagerAdapter {
    public MyPagerAdapter(FragmentManager fm) {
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
      return mTitles[position];
    }
  }
}
