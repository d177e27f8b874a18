/*
 * Gem page of the wallet: shows the gem balance and a tab for each pay channel, each tab holding a
 * PayFragment. It asks the presenter for the payment config. If cached packages exist, it builds
 * the channel pager from the cache at once, and setConfig then only refreshes the cache. initPayVp
 * filters packages and builds tabs and pages in one loop, so a tab's index always matches its page
 * index.
 */
package com.zalsaria.live.ui.wallets;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseMvpFragment;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.data.CacheManager;
import com.zalsaria.live.databinding.FragmentWalletsGemBinding;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.GemPackageResponse;
import com.zalsaria.live.ui.adsgetcoin.ADGetCoinActivity;
import com.zalsaria.live.ui.pay.PayTabHelper;
import com.zalsaria.live.ui.pay.contract.PayGemPresenter;
import com.zalsaria.live.ui.pay.contract.PayGemView;
import com.zalsaria.live.ui.pay.fragment.PayFragment;
import com.zalsaria.live.ui.pay.presenter.PayGemPresenterImpl;
import com.zalsaria.live.widget.tab.CustomBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class WalletsGemFragment extends BaseMvpFragment<FragmentWalletsGemBinding, PayGemPresenter, PayGemView>
        implements PayGemView {

    private List<CustomBean> customBeans;
    private boolean hasCache;

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_wallets_gem;
    }


    @Override
    protected PayGemPresenter initPresenter() {
        return new PayGemPresenterImpl();
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initViewsAndData(View contentView) {
        // The config result arrives through setConfig, which checks hasCache before rebuilding the
        // pager.
        mPresenter.loadPaymentConfig(1);
        ArrayList<GemPackageResponse.GemPackageItem> list = CacheManager.getInstance().getGemPackageCache();
        if (list != null && list.size() > 0) {
            hasCache = true;
            initPayVp(list);
        }
        // Shows the stored diamond count until updateCoin supplies a refreshed one.
        mBinding.tvCoin.setText(String.valueOf(AppPrefs.getInstance().getUserInfo().getDiamond()));
        mBinding.tvEarnGems.setOnClickListener(this::onEarnGemsClick);
    }

    private void onEarnGemsClick(View view) {
        if (getLifecycleActivity() != null) {
            MobclickAgent.onEvent(SocialApplication.getContext(), "wallet_gems_earn_gems");

            ADGetCoinActivity.start(getLifecycleActivity());
        }
    }

    private void initPayVp(ArrayList<GemPackageResponse.GemPackageItem> packageItems) {
        // An empty list leaves the pager without an adapter.
        if (packageItems.size() == 0) {
            return;
        }
        customBeans = new ArrayList<>();
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        Set<String> set = AppPrefs.getInstance().getPaySdkList();
        for (int i = 0; i < packageItems.size(); i++) {
            GemPackageResponse.GemPackageItem item = packageItems.get(i);
            // A payType 1 package is kept only when the AppPrefs set holds its id as a string.
            // Example: id 3 with payType 1 survives only if the set contains "3".
            if(item.getPayType() == 1){
                if(!set.contains(String.valueOf(item.getId()))){
                    continue;
                }
            }
            // Items with id 10 are skipped whatever their pay type.
            if (item.getId() == 10){
                continue;
            }
            String pageSource = item.getChannelName();
            // Pages are tagged with the source "gems_me_wallet", the same value WalletsActivity
            // logs with gem_show.
            fragmentArrayList.add(PayFragment.getInstance(item.getId(), pageSource, "gems_me_wallet", item.getBrowserType()));
            CustomBean bean = new CustomBean();
            bean.setIconUrl(item.getIconUrl());
            bean.setSelectColor(item.getSelectColor());
            bean.setChannelChildType(item.getChannelChildType());
            bean.setChannelName(item.getChannelName());
            customBeans.add(bean);
        }

        PayPagerAdapter payPagerAdapter = new PayPagerAdapter(getChildFragmentManager());
        payPagerAdapter.setFragments(fragmentArrayList);
        // A limit equal to the page count keeps every channel page alive.
        mBinding.payViewPager.setOffscreenPageLimit(fragmentArrayList.size());
        mBinding.payViewPager.setAdapter(payPagerAdapter);
        mBinding.payViewPager.setCurrentItem(0);
        PayTabHelper.setupWithBeans(mBinding.tabLayout, customBeans);
        mBinding.tabLayout.setViewPager(mBinding.payViewPager);

    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    @Override
    public void setConfig(ApiResponse<GemPackageResponse> response) {
        // Returns without change when the response or its package list is null.
        if(response == null || response.getData().getPackages() == null) {
            return;
        }
        // The cache is always refreshed, but the pager is built here only when no cached version
        // was shown.
        CacheManager.getInstance().setGemPackageCache(response.getData().getPackages());
        if (hasCache) {
            return;
        }
        initPayVp(response.getData().getPackages());
    }

    /**
     * Called by WalletsActivity with the refreshed diamond count; mBinding is checked in case the
     * view is not created yet.
     */
    public void updateCoin(int diamond) {
        if (mBinding != null) {
            mBinding.tvCoin.setText(String.valueOf(diamond));
        }
    }

    /**
     * getPageTitle reads customBeans at the same index as the page. setFragments must be called
     * before the adapter is attached, because getCount reads mFragments.
     */
    private class PayPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> mFragments;

        public PayPagerAdapter(FragmentManager fm) {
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
            return customBeans.get(position).getChannelName();
        }

        public void setFragments(ArrayList<Fragment> flist) {
            mFragments = flist;
        }
    }

    @Override
    public void showErrorNetwork() {

    }

    @Override
    public void loadRequestStarted() {

    }

    @Override
    public void loadRequestCompleted() {

    }

    @Override
    public void showLoadingError() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }
}
