/*
 * Builds a tabbed live feed with one page per country returned by the server. requestTitle shows a
 * loading dialog and fetches the country list. On success, onCountryListLoaded fills three
 * parallel lists (tab entities, titles and page fragments) and wires the ViewPager to the tab
 * layout. Any failure, non-200 code or empty list hides the content and shows a refresh panel. Its
 * button clears the lists and asks again. The lists are matched by index, so they must be filled
 * and cleared together.
 */
package com.zalsaria.live.ui.godgril;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseFragment;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.databinding.LiveFragmentBinding;
import com.zalsaria.live.helper.StringResourceHelper;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.LiveCountry;
import com.zalsaria.live.ui.message.TabEntity;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.widget.CommonLoadingDialog;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LiveFragment extends BaseFragment<LiveFragmentBinding> {
    /**
     * Index i of this list is the page for titlesList entry i and tab entity i.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<String> titlesList = new ArrayList<>();
    /**
     * getPageTitle reads this fixed array by position. The tab texts come from titlesList through
     * setViewPager.
     */
    private String[] mTitles = {"Online", "Active", "Online", "Active", "Online", "Active", "Active", "Active", "Active", "Active",};
    private Disposable countryDisposable;
    /**
     * Created on first request. While it is showing, requestTitle returns without starting another
     * call.
     */
    private CommonLoadingDialog mCommonLoadingDialog;

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void onDestroyView() {
        // The pending country request is disposed and the dialog dismissed before the view goes
        // away, so no callback updates the binding after that.
        RxUtils.dispose(countryDisposable);
        if (mCommonLoadingDialog != null && mCommonLoadingDialog.isShow()) {
            mCommonLoadingDialog.dismissAllowingStateLoss();
        }
        super.onDestroyView();
    }


    private void onRefreshClick(View view) {
        // Tab entities, titles and pages are cleared before asking again, so the reply does not append
        // onto the previous set.
        mTabEntities.clear();
        titlesList.clear();
        mFragments.clear();
        requestTitle();
    }


    private void onCountryListLoaded(ApiResponse<ArrayList<LiveCountry>> groupComments) throws Exception {
        // Content is shown only for a non-null response with code 200 and at least one country.
        // Each of the three other outcomes shows the refresh panel instead.
        if (ObjectUtils.isNotNull(groupComments)) {
            if (groupComments.getCode() == 200) {
                if (groupComments.getData() != null && groupComments.getData().size() > 0) {
                    mBinding.llContent.setVisibility(View.VISIBLE);
                    mBinding.llRefresh.setVisibility(View.GONE);
                    for (LiveCountry country : groupComments.getData()) {
                        // The localized region text is used as the title when present, and the
                        // country name when it is empty. The tab entity always takes the country
                        // name. Example: a country with empty region text gets its name as both
                        // tab entity and title.
                        String title = StringResourceHelper.getRegionText(country.getCountryCode());
                        if (TextUtils.isEmpty(title)) {
                            mTabEntities.add(new TabEntity(country.getName()));
                            titlesList.add(country.getName());
                        } else {
                            mTabEntities.add(new TabEntity(country.getName()));
                            titlesList.add(title);
                        }
                        // Each page is a UserLiveFragment for that country's code, added at the
                        // same index as its title.
                        mFragments.add(UserLiveFragment.newInstance(country.getCountryCode()));
                    }
                    // The pager is wired only after all three lists are filled, because the
                    // adapter and tab layout read them directly.
                    initViewPager();
                } else {
                    mBinding.llContent.setVisibility(View.GONE);
                    mBinding.llRefresh.setVisibility(View.VISIBLE);
                }

            } else {
                mBinding.llContent.setVisibility(View.GONE);
                mBinding.llRefresh.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.llContent.setVisibility(View.GONE);
            mBinding.llRefresh.setVisibility(View.VISIBLE);
        }
        // The dialog is dismissed and the subscription released on every success path, including
        // the empty and non-200 ones.
        mCommonLoadingDialog.dismissAllowingStateLoss();
        RxUtils.dispose(countryDisposable);

    }

    /**
     * A failed request looks the same as an empty reply: content hidden, refresh panel shown,
     * dialog dismissed.
     */
    private void onCountryListError(Throwable throwable) throws Exception {
        mBinding.llContent.setVisibility(View.GONE);
        mBinding.llRefresh.setVisibility(View.VISIBLE);
        mCommonLoadingDialog.dismissAllowingStateLoss();
        throwable.printStackTrace();
        RxUtils.dispose(countryDisposable);
    }

    @Override
    protected void initViewsAndData(View rootView) {
        mBinding.tvRefresh.setOnClickListener(view -> onRefreshClick(view));
        //请求国家
        requestTitle();
    }

    /**
     * Returns the page at the pager's current index, or null when there are no pages. Any
     * exception from the lookup or the cast is logged and also gives null.
     */
    private UserLiveFragment getCurrentFragment() {
        try {
            if (mBinding.viewpager.getCurrentItem() >= 0 && mFragments.size() > 0) {
                return (UserLiveFragment) mFragments.get(mBinding.viewpager.getCurrentItem());
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        }
        return null;
    }

    private void initViewPager() {
        // Each call sets a new adapter and adds a new page change listener to the same ViewPager.
        mBinding.viewpager.setAdapter(new LiveFragment.MyPagerAdapter(getChildFragmentManager()));
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A swipe records the slide event and moves the tab indicator to match the page.
                MobclickAgent.onEvent(SocialApplication.getContext(), "live_list_slide");
                mBinding.tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mBinding.viewpager.setCurrentItem(0);
        // The visible tab texts come from titlesList, in the same order as mFragments.
        String[] titles = titlesList.toArray(new String[titlesList.size()]);
        mBinding.tabLayout.setViewPager(mBinding.viewpager, titles);

        mBinding.tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager and records the tapped country title as an event
                // parameter.
                mBinding.viewpager.setCurrentItem(position);

                Map<String, String> params = new HashMap<>();
                params.put("country", titlesList.get(position));
                MobclickAgent.onEvent(mActivity, "live_feed_tab_click", params);

            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        //设置标题粗体
        mBinding.tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.live_fragment;
    }

    /**
     * Reads mFragments directly, so the page count is the current size of that list.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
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
            // The title is read from the fixed mTitles array, not from titlesList.
            return mTitles[position];
        }
    }

    public static LiveFragment newInstance() {
        Bundle args = new Bundle();
        LiveFragment fragment = new LiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //请求title
    private void requestTitle() {
        // The dialog is created once and reused by every later request.
        if (mCommonLoadingDialog == null) {
            mCommonLoadingDialog = CommonLoadingDialog.create(getChildFragmentManager());
        }
        // A showing dialog means a request is already in flight, so no second one is started.
        if (mCommonLoadingDialog.isShow()) {
            return;
        }
        mCommonLoadingDialog.show();
        // A random UUID and the current time go with the request. The reply is handled on the main
        // thread, where it updates views.
        countryDisposable = ApiClient.getApiService().requestLiveCountry(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(arrayListRx -> onCountryListLoaded(arrayListRx), throwable -> onCountryListError(throwable));
    }
}
