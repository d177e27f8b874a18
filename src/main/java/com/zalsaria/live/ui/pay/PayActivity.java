/*
 * Shows the gem purchase screen as a transparent activity with one pager tab per available payment
 * channel. initPayVp builds the tabs from the cached gem package list when one exists, otherwise
 * from the config the presenter loads, and setConfig refreshes that cache each time. On every
 * resume the activity posts an event that its own onMessageEvent handles by refetching the user
 * profile, which shows a success toast when the gem balance has grown. Closing goes through a keep
 * dialog when a server switch is on, and most static start methods can route to
 * LimitedGemsActivity instead.
 */
package com.zalsaria.live.ui.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cloud.im.ui.util.LinkTextUtil;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseMvpActivity;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.data.CacheManager;
import com.zalsaria.live.databinding.DialogPayBinding;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.firebase.FirebaseTracker;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.GemPackageResponse;
import com.zalsaria.live.utils.AnalyticsManager;
import com.zalsaria.live.utils.EventTracker;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.ui.dialog.PayKeepDialog;
import com.zalsaria.live.ui.limited.LimitedGemsActivity;
import com.zalsaria.live.ui.limited.helper.LimitedGemsHelper;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.zalsaria.live.ui.order.OrderRecordsActivity;
import com.zalsaria.live.ui.pay.contract.PayGemPresenter;
import com.zalsaria.live.ui.pay.contract.PayGemView;
import com.zalsaria.live.ui.pay.fragment.PayFragment;
import com.zalsaria.live.ui.pay.presenter.PayGemPresenterImpl;
import com.zalsaria.live.base.common.web.WebViewActivity;
import com.zalsaria.live.widget.tab.CustomBean;
import com.gaga.stats.core.tracker.StatsTracker;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayActivity extends BaseMvpActivity<DialogPayBinding, PayGemPresenter, PayGemView> implements PayGemView {
    private static final String IS_NO_BALANCE = "is_no_balance"; // 标识是不是余额不足
    /**
     * Entry position from the POSITION extra; used for the analytics position parameter and saved
     * as the last clicked gems position.
     */
    private int mPosition;
    /**
     * Channel id from the START_TYPE extra whose tab initPayVp selects first; -1 by default.
     */
    private int startChannelId = -1;
    private PayKeepDialog mPayKeepDialog;
    private String mSource;
    private Disposable mUpdateUserInfoDisposable;
    /**
     * Diamond count taken from stored user info in onCreate; onUserInfoUpdated compares fresh
     * profiles against it to detect a completed top-up.
     */
    private int balance;
    /**
     * Read from IS_NO_BALANCE with a default of true, so only start(Context, false) turns it off;
     * while true, finish posts the close event and initView reports the position as live.
     */
    private boolean isNoBalance = true;
    /**
     * Tab data built in step with the pager fragments, so index i of both lists describes the same
     * channel; PayPagerAdapter reads its titles from here.
     */
    private List<CustomBean> customBeans;
    /**
     * Set when the cached package list was used to build the pager, which makes setConfig only
     * refresh the cache instead of rebuilding the tabs.
     */
    private boolean hasCache;

    private void onCloseClicked(View v) {
        // When the close-window switch is 1 the keep dialog is shown instead of closing;
        // onBackPressedSupport applies the same rule.
        if (AppPrefs.getInstance().getBuyGemsCloseWindowsSwitch() == 1) {
            showKeepDialog();
        } else {
            finish();
        }
    }

    private void onHelpClicked(View v) {
        MobclickAgent.onEvent(SocialApplication.getContext(), "order_gem_click");
        OrderRecordsActivity.start(PayActivity.this);
    }

    private void onPolicyLinkClicked(String text) {
        // Compares the tapped link text case-insensitively with the terms and privacy strings and
        // opens the matching page in WebViewActivity, titled with that string; any other text is
        // ignored.
        if (!TextUtils.isEmpty(text)) {
            if (text.equalsIgnoreCase(getString(R.string.tos_line))) {
                WebViewActivity.start(PayActivity.this, "http://legal.example/app-terms", getString(R.string.tos_line));
            } else if (text.equalsIgnoreCase(getString(R.string.pp_line))) {
                WebViewActivity.start(PayActivity.this, "http://legal.example/app-privacy", getString(R.string.pp_line));
            }
        }
    }

    public static Intent getStartIntent(Context context) {
        Intent intent;
        // LimitedGemsActivity is chosen only when the first-charge discount window switch is 1 and
        // either the limited timer is running or the user's discount flag is 1; e.g. a running
        // timer with the switch at 0 opens PayActivity.
        if ((LimitedGemsHelper.getInstance().isTimerRunning() || AppPrefs.getInstance().getUserInfo().getIsOpenDiscount() == 1)
                && AppPrefs.getInstance().getGemBuyFirstChargeDiscountWindowSwitch() == 1) {
            intent = new Intent(context, LimitedGemsActivity.class);
        } else {
            intent = new Intent(context, PayActivity.class);
        }
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private void onUserInfoUpdated(ApiResponse<AnchorProfile> data) throws Exception {
        if (data != null && data.getData() != null) {
            AppPrefs.getInstance().setUserInfo(data.getData());
            // The toast appears only when the balance rose; e.g. with balance 100, a profile with
            // 150 shows it and moves balance to 150, so a repeat fetch with 150 stays silent. A
            // lower value leaves balance unchanged.
            if (data.getData().getDiamond() > balance) { // 充值成功时提示
                ToastPopupUtils.show(false, ResourceUtils.getContext().getString(R.string.payment_successfull), R.drawable.ic_tost_tips_1);
                balance = data.getData().getDiamond();
            }
        }
        RxUtils.dispose(mUpdateUserInfoDisposable);
    }

    /**
     * Errors are dropped silently: the stored profile and balance stay as they were.
     */
    private void onUserInfoFailed(Throwable throwable) throws Exception {
        RxUtils.dispose(mUpdateUserInfoDisposable);
    }

    @Override
    public void finish() {
        super.finish();
        // With the default extra value this is posted for every launch except start(Context,
        // false).
        if (isNoBalance) {
            EventBus.getDefault().post("EVENT_FINISH_CALLING_NO_GEM"); // 标记关闭
        }
        overridePendingTransition(R.anim.anim_activity_push_none_alpha, R.anim.anim_activity_push_out);
    }


    private void onKeepDialogLeave(View view) {
        mPayKeepDialog.dismiss();
        finish();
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
    public void showErrorNetwork() {

    }

    @Override
    public Context getViewContext() {
        return mContext;
    }


    @Override
    protected void initData() {
        super.initData();
        try {
            Intent intent = getIntent();
            // Missing extras fall back to position 0, channel -1 and isNoBalance true; the catch
            // only logs, leaving the field defaults in place.
            mPosition = intent.getIntExtra("POSITION", 0);
            startChannelId = intent.getIntExtra("START_TYPE", -1);
            isNoBalance = intent.getBooleanExtra(IS_NO_BALANCE, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void sendSource() {
        // Stores the current analytics source in mSource, which initPayVp later hands to each
        // PayFragment; the gem_show events carrying the source are logged only when it is
        // non-empty.
        mSource = AnalyticsManager.getInstance().getSource();
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(mSource)) {
            params.put("source", mSource);
            FirebaseTracker.getInstance().logEvent("gem_show", params);
            StatsTracker.getInstance().logEvent("gem_show", params);
        }
    }

    private void showKeepDialog() {
        // The dialog is created and wired once, then reused on later shows.
        if (mPayKeepDialog == null) {
            mPayKeepDialog = PayKeepDialog.create(getSupportFragmentManager(), PayKeepDialog.KEEP_GEM);
            mPayKeepDialog.setOnClickListener(this::onKeepDialogLeave);
        }
        mPayKeepDialog.show();
        EventBus.getDefault().post("SHOW_KEEP_DIALOG");
        // Pay status 1 marks that the keep dialog was shown; initView resets it to 0 when the
        // screen opens.
        AnalyticsManager.getInstance().setPayStatus(1);
    }

    @Override
    protected PayGemPresenter initPresenter() {
        return new PayGemPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_pay;
    }

    @Override
    protected void initView() {
        AnalyticsManager.getInstance().setPayStatus(0);
        systemBar();
        // Must run before initPayVp below, because the cached-tab path passes mSource into the
        // fragments.
        sendSource();
        HashMap<String, String> params = new HashMap<>();
        if (isNoBalance) {
            params.put("position", "live");
        } else {
            params.put("position", String.valueOf(mPosition));
        }
        mBinding.imgClose.setOnClickListener(this::onCloseClicked);
        // The config request is asynchronous, so cached packages, when present, are shown first
        // and setConfig only updates the cache afterwards.
        mPresenter.loadPaymentConfig(1);
        ArrayList<GemPackageResponse.GemPackageItem> cachedPayItems = CacheManager.getInstance().getGemPackageCache();
        if (cachedPayItems != null && cachedPayItems.size() > 0) {
            hasCache = true;
            initPayVp(cachedPayItems);
        }
        mBinding.tvHelp.setOnClickListener(this::onHelpClicked);

        AppPrefs.getInstance().setLastClickGemsPosition(mPosition);
        MobclickAgent.onEvent(SocialApplication.getContext(), "gem_show", params);
        AnalyticsTracker.getInstance().trackEvent("gem_show");
        FirebaseTracker.getInstance().logEvent("gem_show");
        EventTracker.getInstance().trackEvent("k_gem_show");
        mBinding.tvContent.setText(LinkTextUtil.createLinkText(getString(R.string.pay_notice),
                new String[]{getString(R.string.tos_line), getString(R.string.pp_line)},
                0xFF6883FF, this::onPolicyLinkClicked, mBinding.tvContent));
    }

    @Override
    protected boolean isTransparent() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Balance is captured before the first profile refresh, so the stored diamond count at
        // opening is the baseline for the success toast.
        balance = AppPrefs.getInstance().getUserInfo().getDiamond();
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.anim_activity_push_none_alpha, R.anim.anim_activity_push_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxUtils.dispose(mUpdateUserInfoDisposable);
    }

    @Override
    @Subscribe
    public void onMessageEvent(String msg) {
        switch (msg) {
            case "EVENT_ME_UPDATE_USER_INFO":
            case "EVENT_PAYPAL_SUCCESS":
            case "EVENT_EXCHANGE_SUCCESS":
                // Any earlier fetch is disposed first, so only the latest profile response updates
                // balance; strings other than these three are ignored.
                RxUtils.dispose(mUpdateUserInfoDisposable);
                mUpdateUserInfoDisposable = ApiClient.getInstance().userInfo(UUID.randomUUID().toString(), System.currentTimeMillis())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onUserInfoUpdated,
                                throwable -> onUserInfoFailed(throwable));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts one of the strings onMessageEvent handles, so every resume refetches the profile
        // while this activity is subscribed.
        EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
    }

    public static void start(Context context) {
        context.startActivity(getStartIntent(context));
    }

    public static void start(Context context, int position) {
        Intent intent;
        // Unlike getStartIntent, this overload does not check the discount window switch, so a
        // running timer or the discount flag alone routes to LimitedGemsActivity.
        if ((LimitedGemsHelper.getInstance().isTimerRunning() || AppPrefs.getInstance().getUserInfo().getIsOpenDiscount() == 1)) {
            intent = new Intent(context, LimitedGemsActivity.class);
        } else {
            intent = new Intent(context, PayActivity.class);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("POSITION", position);
        context.startActivity(intent);
    }

    public static void startForChannel(Context context, int startChannelId) {
        // Always opens PayActivity, bypassing the limited-offer routing, with START_TYPE selecting
        // the initial channel tab.
        Intent intent = new Intent(context, PayActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("START_TYPE", startChannelId);
        context.startActivity(intent);
    }

    public static void start(Context context, boolean isNoBalance) {
        Intent intent;
        if ((LimitedGemsHelper.getInstance().isTimerRunning() || AppPrefs.getInstance().getUserInfo().getIsOpenDiscount() == 1)
                && AppPrefs.getInstance().getGemBuyFirstChargeDiscountWindowSwitch() == 1) {
            intent = new Intent(context, LimitedGemsActivity.class);
        } else {
            intent = new Intent(context, PayActivity.class);
        }

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // This is the only launcher that sets IS_NO_BALANCE; the others leave it at its default of
        // true.
        intent.putExtra(IS_NO_BALANCE, isNoBalance);
        context.startActivity(intent);
    }

    @Override
    public void setConfig(ApiResponse<GemPackageResponse> data) {
        if (data != null && data.getData().getItems() != null) {
            // The cache is refreshed on every successful config so the next opening can render at
            // once, even when this opening already used the older cache.
            CacheManager.getInstance().setGemPackageCache(data.getData().getItems());
            if (hasCache) return;
            initPayVp(data.getData().getItems());
        }
    }

    private void initPayVp(ArrayList<GemPackageResponse.GemPackageItem> items) {
        if (items.size() == 0) {
            return;
        }
        customBeans = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        Set<String> paySdks = AppPrefs.getInstance().getPaySdkList();
        // Falls back to the first tab when no shown channel's id equals startChannelId.
        int position = 0;
        for (int i = 0; i < items.size(); i++) {
            GemPackageResponse.GemPackageItem item = items.get(i);
            // A channel of type 1 is shown only when its id, as a string, is in the stored pay SDK
            // set; the channel with id 10 is never shown.
            if (item.getType() == 1 && !paySdks.contains(String.valueOf(item.getId()))) {
                continue;
            }
            if (item.getId() == 10) {
                continue;
            }
            String channelName = item.getName();
            // position counts only shown tabs; e.g. ids 3, 10, 5 with startChannelId 5 skip 10, so
            // position becomes 1.
            if (item.getId() == startChannelId) {
                position = fragments.size();
            }
            fragments.add(PayFragment.getInstance(item.getId(), channelName, mSource, item.getBrowserType()));
            CustomBean customBean = new CustomBean();
            customBean.setChannelName(channelName);

            customBean.setIconUrl(item.getIconUrl());
            customBean.setSelectColor(item.getSelectColor());
            customBean.setChannelChildType(item.getChannelChildType());
            customBeans.add(customBean);
        }
        PayPagerAdapter pagerAdapter = new PayPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        // Keeps two pages on each side of the current one alive, so nearby channel fragments are
        // not recreated while swiping.
        mBinding.payViewPager.setOffscreenPageLimit(2);
        mBinding.payViewPager.setAdapter(pagerAdapter);
        mBinding.payViewPager.setCurrentItem(position);
        PayTabHelper.setupWithBeans(mBinding.tabLayout, customBeans);
        mBinding.tabLayout.setViewPager(mBinding.payViewPager);
    }

    @Override
    public void onBackPressedSupport() {
        if (AppPrefs.getInstance().getBuyGemsCloseWindowsSwitch() == 1) {
            showKeepDialog();
        } else {
            super.onBackPressedSupport();
        }

    }

    /**
     * Serves the channel fragments built by initPayVp; setFragments must be called before the
     * adapter is attached because getCount reads mFragments.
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
            // Relies on customBeans having the same order and size as mFragments.
            return customBeans.get(position).getChannelName();
        }

        public void setFragments(ArrayList<Fragment> fragments) {
            mFragments = fragments;
        }
    }
}
