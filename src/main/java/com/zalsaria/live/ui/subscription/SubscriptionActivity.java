/*
 * Shows the VIP purchase screen and sends the chosen product down one of three payment paths.
 * initData reads the source and start channel from the intent. initView logs the show event,
 * starts the banner auto-scroll and asks the presenter for the pay channels; the reply builds the
 * tabs in setConfig. Continue reads the selected tab's product and either opens Play's sheet
 * through BillingManager, asks the presenter to exchange diamonds, or asks it to create a web
 * order. Results come back through setData (an order URL), setExchangeVIP, and a SubscriptionEvent
 * from BillingManager, which closes the screen on success.
 */
package com.zalsaria.live.ui.subscription;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.billingclient.api.SkuDetails;
import com.cloud.im.ui.util.LinkTextUtil;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.api.model.CreateOrderResponse;
import com.zalsaria.live.base.BaseMvpActivity;
import com.zalsaria.live.base.common.web.WebViewActivity;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.DialogSubscriptionBinding;
import com.zalsaria.live.ui.dialog.PayGuideDialog;
import com.zalsaria.live.firebase.FirebaseTracker;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.GemPackageResponse;
import com.zalsaria.live.network.model.SubscriptionProduct;
import com.zalsaria.live.ui.order.OrderRecordsActivity;
import com.zalsaria.live.ui.subscription.adapter.SubscriptionBannerPageAdapter;
import com.zalsaria.live.ui.subscription.fragment.SubscriptionFragment;
import com.zalsaria.live.ui.vip.presenter.VipPresenterImpl;
import com.zalsaria.live.ui.vip.view.VipPresenter;
import com.zalsaria.live.ui.vip.view.VipView;
import com.zalsaria.live.utils.ToastUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * VIP purchase screen: a banner of the VIP benefits, one tab per pay channel (a
 * SubscriptionFragment each) and Continue, which buys the selected product through Google Play
 * (channel 1), a web pay channel, or the user's diamonds (channel type 3).
 */
public class SubscriptionActivity extends BaseMvpActivity<DialogSubscriptionBinding, VipPresenter, VipView>
        implements VipView {
    /**
     * Intent extra keys shared by the start methods and initData.
     */
    private static final String SOURCE = "source";
    private static final String START_TYPE = "START_TYPE";
    /**
     * Compared with the channel item's type, not its id.
     */
    private static final int DIAMOND_CHANNEL = 3;
    private static final long BANNER_INTERVAL = 3000L;

    /**
     * 0 when the intent carries no source.
     */
    private int mSource;
    /** A channel id; -1 matches none, so the first tab opens. */
    private int startChannelId = -1;
    /**
     * Kept index-aligned with fragments. Both are filled in the same loop, so pager position i is
     * channel i.
     */
    private final List<GemPackageResponse.GemPackageItem> channels = new ArrayList<>();
    private final List<SubscriptionFragment> fragments = new ArrayList<>();
    /**
     * Title of the tab last used for Continue; setData uses it as the in-app web page's title.
     */
    private String mTitle;
    /**
     * One Runnable instance, so removeCallbacks can cancel exactly the task that was posted.
     */
    private final Runnable bannerTask = this::nextBanner;

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, SubscriptionActivity.class);
        // Starting an activity from a non-Activity context, such as the application, requires a
        // new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void start(Context context) {
        context.startActivity(getStartIntent(context));
    }

    /**
     * source tells analytics where the user came from.
     */
    public static void start(Context context, int source) {
        Intent intent = getStartIntent(context);
        intent.putExtra(SOURCE, source);
        context.startActivity(intent);
    }

    /**
     * Opens on the tab of the given pay channel id.
     */
    public static void startForChannel(Context context, int startChannelId) {
        Intent intent = getStartIntent(context);
        intent.putExtra(START_TYPE, startChannelId);
        context.startActivity(intent);
    }

    @Override
    protected VipPresenter initPresenter() {
        return new VipPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_subscription;
    }

    @Override
    protected boolean isTransparent() {
        return true;
    }

    @Override
    protected void initData() {
        mSource = getIntent().getIntExtra(SOURCE, 0);
        // -1 when no channel was asked for.
        startChannelId = getIntent().getIntExtra(START_TYPE, -1);
    }

    @Override
    protected void initView() {
        systemBar();
        Map<String, String> params = new HashMap<>();
        params.put("source", String.valueOf(mSource));
        MobclickAgent.onEvent(SocialApplication.getContext(), "vip_show", params);
        FirebaseTracker.getInstance().logEvent("vip_show");
        // Seven banner pages, identified by index 0 to 6; what each one shows is up to the
        // adapter.
        List<Integer> banners = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            banners.add(i);
        }
        mBinding.viewPager.setAdapter(new SubscriptionBannerPageAdapter(banners));
        // The first advance comes three seconds after the screen opens.
        mBinding.viewPager.postDelayed(bannerTask, BANNER_INTERVAL);
        mBinding.imgClose.setOnClickListener(v -> finish());
        mBinding.imgOrder.setOnClickListener(v -> OrderRecordsActivity.start(this));
        mBinding.tvHelp.setOnClickListener(v -> OrderRecordsActivity.start(this));
        mBinding.tvContinue.setOnClickListener(this::onContinueClick);
        mBinding.viewGuide.setOnClickListener(v -> showGuide());
        mBinding.tvContent.setText(LinkTextUtil.createLinkText(getString(R.string.pay_notice),
                new String[]{getString(R.string.tos_line), getString(R.string.pp_line)},
                0xFF6883FF, this::onPolicyLinkClicked, mBinding.tvContent));
        // The reply arrives in setConfig.
        mPresenter.requestPaymentConfig(2);
    }

    /**
     * The guide's OK goes on to the purchase; cancel only closes it.
     */
    private void showGuide() {
        PayGuideDialog dialog = PayGuideDialog.create(getSupportFragmentManager());
        dialog.setOnClickListener(v -> {
            if (v.getId() == R.id.tvOk) {
                onContinueClick(v);
            }
        });
        dialog.show();
    }

    private void nextBanner() {
        // Moves one page forward and re-posts itself, so the banner keeps advancing every three
        // seconds until the task is removed.
        mBinding.viewPager.setCurrentItem(mBinding.viewPager.getCurrentItem() + 1);
        mBinding.viewPager.postDelayed(bannerTask, BANNER_INTERVAL);
    }

    private void onPolicyLinkClicked(String text) {
        // Only the two known link texts open a page; any other text is ignored.
        if (TextUtils.equals(text, getString(R.string.tos_line))) {
            WebViewActivity.start(this, "http://legal.example/app-terms", text);
        } else if (TextUtils.equals(text, getString(R.string.pp_line))) {
            WebViewActivity.start(this, "http://legal.example/app-privacy", text);
        }
    }

    @Override
    public void setConfig(ApiResponse<GemPackageResponse> data) {
        // With no reply body or item list, no tab is built and Continue does nothing.
        if (data == null || data.getData() == null || data.getData().getItems() == null) {
            return;
        }
        Set<String> paySdks = AppPrefs.getInstance().getPaySdkList();
        List<String> titles = new ArrayList<>();
        for (GemPackageResponse.GemPackageItem item : data.getData().getItems()) {
            // As in the gem store: Play channels only when the device's pay SDK list has them.
            if (item.getType() == 1 && !paySdks.contains(String.valueOf(item.getId()))) {
                continue;
            }
            channels.add(item);
            fragments.add(SubscriptionFragment.getInstance(item.getId(), item.getName(), item.getBrowserType()));
            titles.add(item.getName());
        }
        // If every channel was filtered out, the pager gets no adapter.
        if (fragments.isEmpty()) {
            return;
        }
        // Keeps every tab's page alive, so the fragment and the product selected on it survive
        // while the user switches tabs.
        mBinding.payViewPager.setOffscreenPageLimit(fragments.size());
        mBinding.payViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Selects the first channel whose id equals startChannelId. With -1, or with no match, the
        // pager stays on tab 0.
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).getId() == startChannelId) {
                mBinding.payViewPager.setCurrentItem(i);
                break;
            }
        }
        mBinding.tabLayout.setViewPager(mBinding.payViewPager);
    }

    private void onContinueClick(View view) {
        // Before setConfig has built tabs there is nothing to buy.
        if (fragments.isEmpty()) {
            return;
        }
        int position = mBinding.payViewPager.getCurrentItem();
        SubscriptionFragment fragment = fragments.get(position);
        SubscriptionProduct product = fragment.getSubscriptionData();
        // With no product selected on the tab, nothing is logged or bought.
        if (product == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("source", String.valueOf(mSource));
        params.put("channel", fragment.getTitle());
        FirebaseTracker.getInstance().logEvent("vip_click", params);
        mTitle = fragment.getTitle();
        // Play channel: the product is looked up by id, ignoring case, among the store details
        // BillingManager already holds.
        if (fragment.getType() == 1) {
            BillingManager billingManager = BillingManager.getInstance(SocialApplication.getContext());
            SkuDetails skuDetails = null;
            for (SkuDetails details : billingManager.skuDetailsList) {
                if (product.getProductId().equalsIgnoreCase(details.getSku())) {
                    skuDetails = details;
                    break;
                }
            }
            // When no queried store detail matches the product id, Play cannot sell it here and
            // the user gets an error toast.
            if (skuDetails == null) {
                ToastPopupUtils.show(false, getString(R.string.not_support_gp_tips), R.drawable.ic_toast_error);
                return;
            }
            // No account id is attached to this order. The outcome comes back as a
            // SubscriptionEvent handled in onEvent.
            billingManager.launchBillingFlow(this, skuDetails, null);
        } else if (channels.get(position).getType() == DIAMOND_CHANNEL) {
            // The server is asked to take diamonds for the product's months; the answer arrives in
            // setExchangeVIP.
            mPresenter.exchangeVip(product.getMonths());
        } else {
            // priceMicros counts millionths of the currency unit, so dividing by 10000 gives
            // hundredths: 4990000 micros (4.99) becomes 499. The order URL comes back in setData.
            mPresenter.createOrder(product.getProductId(), (int) (product.getPriceMicros() / 10000L),
                    product.getPriceCurrencyCode(), mSource, product.getMonths());
        }
    }

    @Override
    public void setData(ApiResponse<CreateOrderResponse> data) {
        // order may be null; a missing or empty URL is reported as a payment parameter error.
        CreateOrderResponse order = data.getData();
        String url = order == null ? null : order.getUrl();
        if (TextUtils.isEmpty(url)) {
            ToastPopupUtils.show(false, getString(R.string.payment_parameter_error), R.drawable.ic_toast_error);
            return;
        }
        // Browser type 2 opens the URL in an external browser through a chooser; any other type
        // uses the in-app WebView, titled with the tab name.
        if (order.getBrowserType() == 2) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Checks that some app can handle the link before starting the chooser.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(intent, "Please select a browser"));
            } else {
                ToastUtils.makeText(this, "Browser not found", Toast.LENGTH_SHORT).show();
            }
        } else {
            WebViewActivity.start(this, url, mTitle);
        }
    }

    /**
     * Code 200 means the server took the diamonds and made the user a member.
     */
    @Override
    public void setExchangeVIP(ApiResponse<String> data) {
        // On success the user info is reloaded, so the membership shown follows the server rather
        // than this response.
        if (data.getCode() == 200) {
            ToastPopupUtils.show(false, getString(R.string.subscription_tips), R.drawable.ic_toast_success);
            SubscriptionHelper.refreshUserInfo();
        } else {
            ToastPopupUtils.showError(data.getCode());
        }
    }

    /**
     * The banner adapter stops the auto-scroll while a page is touched.
     */
    @Override
    @Subscribe
    public void onMessageEvent(String event) {
        if ("STOP_ONLINE_BANNER_TIMER".equals(event) || "START_ONLINE_BANNER_TIMER".equals(event)) {
            // Both events cancel the pending advance first, so START never leaves two tasks queued
            // and STOP leaves none.
            mBinding.viewPager.removeCallbacks(bannerTask);
        }
        if ("START_ONLINE_BANNER_TIMER".equals(event)) {
            mBinding.viewPager.postDelayed(bannerTask, BANNER_INTERVAL);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubscriptionEvent event) {
        // Failed purchases are ignored here, and the screen stays open for another try.
        if (event.isSuccess()) {
            // Shows the success toast and reloads the user so the membership updates.
            SubscriptionHelper.showResult(event.getData());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the auto-scroll so the task cannot touch the binding after the screen is gone.
        mBinding.viewPager.removeCallbacks(bannerTask);
        super.onDestroy();
    }

    /**
     * This screen shows no loading or network-error state of its own; these four callbacks do
     * nothing.
     */
    @Override
    public void loadRequestStarted() {
    }

    @Override
    public void loadRequestCompleted() {
    }

    @Override
    public void showErrorNetwork() {
    }

    @Override
    public void showLoadingError() {
    }
}
