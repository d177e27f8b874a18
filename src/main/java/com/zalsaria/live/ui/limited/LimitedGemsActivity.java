/*
 * Shows a time-limited discounted gem package and lets the user buy it. The presenter loads the
 * package and its payment methods through loadTimeLimit(mType), and setTimeLimit stores them and
 * fills the card. Continue takes one of two paths. When the first payment method has type 1, it
 * launches an in-app billing flow using SKU details queried after BillingManager setup. Otherwise
 * the presenter creates an order, and its pay URL opens in a browser or a web view. Event-bus
 * handlers drive the countdown, payment-method switching from LimitedGemsDialog and a balance
 * refresh that toasts success when the diamond count grows.
 */
package com.zalsaria.live.ui.limited;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.base.BaseMvpActivity;
import com.zalsaria.live.base.common.web.WebViewActivity;
import com.zalsaria.live.data.AppConfig;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.data.BillingSkuCache;
import com.zalsaria.live.databinding.ActivityLimitedGemsBinding;
import com.zalsaria.live.firebase.FirebaseTracker;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.api.model.CreateOrderResponse;
import com.zalsaria.live.network.model.GemPackageResponse;
import com.zalsaria.live.api.model.TimeLimitResponse;
import com.zalsaria.live.ui.dialog.PayKeepDialog;
import com.zalsaria.live.ui.limited.adapter.LimitedGemsAdapter;
import com.zalsaria.live.ui.limited.contract.LimitedGemsPresenter;
import com.zalsaria.live.ui.limited.contract.LimitedGemsView;
import com.zalsaria.live.ui.limited.helper.LimitedGemsHelper;
import com.zalsaria.live.ui.limited.presenter.LimitedGemsPresenterImpl;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.zalsaria.live.ui.subscription.BillingManager;
import com.zalsaria.live.ui.pay.PurchaseEvent;
import com.zalsaria.live.ui.pay.PurchaseHelper;
import com.zalsaria.live.ui.subscription.SubscriptionEvent;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.SvgaLoader;
import com.zalsaria.live.utils.ToastUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.widget.CommonLoadingDialog;
import com.zalsaria.live.widget.tab.CustomTabLayout;
import com.gaga.stats.core.tracker.StatsTracker;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LimitedGemsActivity extends BaseMvpActivity<ActivityLimitedGemsBinding, LimitedGemsPresenter, LimitedGemsView>
    implements LimitedGemsView, BillingManager.BillingListener {
    /**
     * Intent extra key read in initData; when the extra is absent the value stays true.
     */
    private static final String IS_NO_BALANCE = "is_no_balance";
    private LimitedGemsAdapter mLimitedGemsAdapter;
    /**
     * Formats the remaining milliseconds as minutes, seconds and milliseconds; the time zone is
     * set to UTC in onCreate.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("mm:ss:SS", Locale.getDefault());
    private Date mDate = new Date();
    private Disposable mUpdateUserInfoDisposable;
    /**
     * Becomes true after the first card animation, so animCard runs once per activity.
     */
    private boolean isFirst;
    private TimeLimitResponse.LimitedGemPackage mLimitGemsInfo;
    private int mType;
    private String mSource;
    /**
     * Product ids passed to querySkuDetailsAsync; initLimitGems appends the first package's id on
     * every type-1 load.
     */
    private List<String> inApp = new ArrayList<>();
    /**
     * Matched against SkuDetails.getSku() in clickContinue to pick what to buy.
     */
    private String platformProductId;
    private BillingManager mBillingManager;
    private CommonLoadingDialog mCommonLoadingDialog;
    /**
     * Package id sent to createOrder2 on the non-type-1 path.
     */
    private int id;
    /**
     * Diamond count snapshot taken in onCreate and raised by onUserInfoUpdated whenever a refresh
     * reports more.
     */
    private int balance;
    private int mBrowserType;
    /**
     * Channel name from the last LimitedGemsSelectEvent, used as the web view title in
     * createOrder.
     */
    private String mTitle;
    /**
     * Set once the retention dialog has been shown; it tags the confirm analytics with sub_source
     * and sends 1 to createOrder2.
     */
    private boolean isKeepDialog;
    private PayKeepDialog mPayKeepDialog;
    /**
     * When true, finish posts EVENT_FINISH_CALLING_NO_GEM.
     */
    private boolean isNoBalance = true;


    @Override
    protected boolean isTransparent() {
        return true;
    }

    @Override
    public void setTimeLimit(ApiResponse<TimeLimitResponse> data) {
        // initLimitGems must run first because it assigns mLimitGemsInfo, which updateUI renders;
        // on the type-1 path updateGP later rerenders with the store price.
        initLimitGems(data);
        updateUI(mLimitGemsInfo);
    }


    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    public void showErrorNetwork() {

    }

    @Override
    public void showLoadingError() {

    }

    @Override
    public void loadRequestStarted() {


    }

    @Override
    public void loadRequestCompleted() {
        // Closes the loading dialog that clickContinue shows while an order is created.
        mCommonLoadingDialog.dismissAllowingStateLoss();
    }

    /**
     * Browser type 2 opens the URL in an external browser through a chooser. Other types load it in
     * WebViewActivity, titled with the name from the last payment selection, which is null until
     * the user picks one.
     */
    @Override
    public void createOrder(ApiResponse<CreateOrderResponse> data) {
        // A null response is ignored silently, without the error toast.
        if (data == null) {
            return;
        }
        final String url = data.getData().getPayUrl();
        if (TextUtils.isEmpty(url)) {
            ToastPopupUtils.show(false, getString(R.string.network_error), R.drawable.toast_false);
            return;
        }
        if (data.getData().getBrowserType() == 2) {
            try {
                Intent httpIntent = new Intent();
                httpIntent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                httpIntent.setData(content_url);
                // Checking resolveActivity first avoids starting an intent that no installed app
                // can handle.
                if (httpIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(httpIntent, "Please select a browser"));
                } else {
                    ToastUtils.makeText(this, "Browser not found", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ToastUtils.makeText(this, "Browser not found", Toast.LENGTH_SHORT).show();
            }
        } else {
            WebViewActivity.start(SocialApplication.getContext(), url, mTitle);
        }
    }


    @Override
    protected LimitedGemsPresenter initPresenter() {
        return new LimitedGemsPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_limited_gems;
    }


    @Override
    protected void initData() {
        super.initData();
        try {
            isNoBalance = getIntent().getBooleanExtra(IS_NO_BALANCE, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        systemBar();
        sendSource();
        MobclickAgent.onEvent(SocialApplication.getContext(), "gem_first_discount_window_show");
        FirebaseTracker.getInstance().logEvent("gem_first_discount_window_show");
        mBinding.imgClose.setOnClickListener(this::onCloseClick);
        mCommonLoadingDialog = CommonLoadingDialog.create(getSupportFragmentManager());
        SvgaLoader.load("biao.svga", mBinding.svgTime);
        mBinding.svgTime.setLoops(-1);
        // Shows the current remaining time right away, before any LimitedGemsTimeEvent arrives.
        updateTime(AppConfig.getInstance().getRemainingTime());
        // mType is still its default 0 here unless a selection event has already set it;
        // setTimeLimit receives the result.
        mPresenter.loadTimeLimit(mType);
        mBinding.tvContinue.setOnClickListener(this::onContinueClick);
    }

    /**
     * Pulses the savings badge to 120%, back to 100%, down to 80% and back over 500 ms.
     */
    private void animCard() {
        PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f, 1f, 0.8f, 1f);
        PropertyValuesHolder pvh2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f, 1f, 0.8f, 1f);
        ObjectAnimator objAnimator = ObjectAnimator.ofPropertyValuesHolder(mBinding.clSave, pvh1, pvh2)
            .setDuration(500);
        objAnimator.setInterpolator(new AccelerateInterpolator());
        objAnimator.start();
    }

    private void showPaymentMethodDialog(ArrayList list, View view) {
        MobclickAgent.onEvent(SocialApplication.getContext(), "offer_method_switch");
        // The dialog shows the same list objects, marks the picked one selected and posts
        // LimitedGemsSelectEvent, which onLimitedSelectPaymentEvent handles.
        LimitedGemsDialog.create(getSupportFragmentManager(), list).show();
    }

    private void clickContinue() {
        //offer_goods_submit
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(mType));
        MobclickAgent.onEvent(SocialApplication.getContext(), "offer_goods_submit", map);


        if (!TextUtils.isEmpty(mSource)) {
            Map<String, Object> param = new HashMap<>();
            param.put("source", mSource);
            if (isKeepDialog) {
                param.put("sub_source", "keep_limit");
            }
            FirebaseTracker.getInstance().logEvent("gem_first_discount_window_confirm", param);
            StatsTracker.getInstance().trackEventWithParams("gem_first_discount_window_confirm", param);
        }

        MobclickAgent.onEvent(SocialApplication.get(), "gem_first_discount_window_confirm");

        // Type 1 buys through the billing client; any other type creates a server order.
        if (isGP()) {
            SkuDetails buySkuDetails = null;
            // skuDetailsList is filled only by onSkuDetailsLoaded, so before a successful query
            // nothing matches and the failure toast is shown.
            if (mBillingManager != null && mBillingManager.skuDetailsList != null
                && mBillingManager.skuDetailsList.size() > 0) {
                for (int i = 0; i < mBillingManager.skuDetailsList.size(); i++) {
                    SkuDetails skuDetails = mBillingManager.skuDetailsList.get(i);
                    if (TextUtils.equals(platformProductId, skuDetails.getSku())) {
                        buySkuDetails = skuDetails;
                        break;
                    }
                }

            }

            if (buySkuDetails == null) {
                ToastPopupUtils.show(false, getResources().getString(R.string.operation_failed), R.drawable.toast_false);
                return;
            }
            mBillingManager.launchBillingFlow(this, buySkuDetails, null);

        } else {
            // The price is sent in hundredths, rounded; for example 4.99 becomes 499.
            mPresenter.createOrder2(String.valueOf(id), (int) Math.round(mLimitGemsInfo.getPrice() * 100), mSource,
                isKeepDialog ? 1 : 0, mBrowserType);
            // Dismissed by loadRequestCompleted.
            mCommonLoadingDialog.show();
        }
    }

    private void onCloseClick(View view) {
        // With the switch set to 1, closing shows the retention dialog instead of finishing;
        // onBackPressedSupport follows the same rule.
        if (AppPrefs.getInstance().getBuyActivityCloseWindowsSwitch() == 1) {
            showKeepDialog();
        } else {
            finish();
        }
    }

    private void onContinueClick(View view) {
        clickContinue();
    }


    @Override
    public void onPurchasesUpdated(Purchase purchase) {


    }

    @Override
    public void onBillingClientSetupFinished() {
        // Queries the products collected in inApp; if the client is not ready, the server data is
        // shown without store prices.
        if (mBillingManager != null && mBillingManager.isReady()) {
            mBillingManager.querySkuDetailsAsync("inapp", inApp, this::onSkuDetailsLoaded);
        } else {
            updateUI(mLimitGemsInfo);
        }


    }

    @Override
    public void onConsumeFinished(String token, int result) {


    }

    private void onSkuDetailsLoaded(BillingResult result, List<SkuDetails> skuDetailsList) {
        // Response code 0 is the billing library's OK code.
        if (result.getResponseCode() == 0) {


            LogUtils.debug("BillingManager", "skus : ok 1: " + skuDetailsList.size());
            if (skuDetailsList.size() > 0) {
                // Results are kept both on the manager, for clickContinue's lookup, and in
                // BillingSkuCache, which updateGP reads.
                mBillingManager.skuDetailsList.addAll(skuDetailsList);
                BillingSkuCache.getInstance().saveSkuDetails(skuDetailsList);
            }
            updateGP();
            for (SkuDetails skuDetails : skuDetailsList) {
                LogUtils.debug("BillingManager", "skus : ok 2: " + skuDetails.getDescription() + " price " + skuDetails.getPrice() + "\n" + skuDetails.toString());
            }
        } else {
            int code = result.getResponseCode();
            LogUtils.debug("BillingManager", "skus2222 " + code);
            Map<String, String> map = new HashMap<>();
            map.put("error_code", String.valueOf(code));
            MobclickAgent.onEvent(SocialApplication.getContext(), "gems_purchase_failed", map);
            AnalyticsTracker.getInstance().trackEvent("gem_failed");
            FirebaseTracker.getInstance().logEvent("gem_failed");
            // On failure the card still renders with the server's package data.
            updateUI(mLimitGemsInfo);
        }
    }

    /**
     * init data
     */
    private void initLimitGems(ApiResponse<TimeLimitResponse> timeLimitResponseApiResponse) {
        // Only the first payment method and the first package are used; a null response or empty
        // lists leave the current state untouched.
        if (timeLimitResponseApiResponse != null) {
            final ArrayList<GemPackageResponse.GemPackageItem> paymentMethods = timeLimitResponseApiResponse.getData().getPaymentMethods();
            if (paymentMethods != null && paymentMethods.size() > 0) {
                // Marking the first method selected lets the dialog list show it as chosen.
                paymentMethods.get(0).setSelected(true);
                // A positive result is a bundled drawable for the icon key; otherwise the icon
                // loads from the method's image URL.
                int icon = CustomTabLayout.getDrawable(paymentMethods.get(0).getIconKey());
                if (icon > 0) {
                    mBinding.imgPayment.setImageResource(icon);
                } else {
                    Glide.with(this)
                        .load(paymentMethods.get(0).getImageUrl())
                        .into(mBinding.imgPayment);
                }

                mBinding.tvChannelName.setText(paymentMethods.get(0).getChannelName());
                mType = paymentMethods.get(0).getType();
                mBrowserType = paymentMethods.get(0).getBrowserType();
                mBinding.clPaymentMethod.setOnClickListener((v) -> {
                    showPaymentMethodDialog(paymentMethods, v);
                });
                // With a single method there is nothing to switch to, so the selector is hidden.
                if (paymentMethods.size() == 1) {
                    mBinding.clPaymentMethod.setVisibility(View.GONE);
                }
            }
            final ArrayList<TimeLimitResponse.LimitedGemPackage> packages = timeLimitResponseApiResponse.getData().getPackages();
            if (packages != null && packages.size() > 0) {
                mLimitGemsInfo = packages.get(0);
                // Type 1 keeps the store product id for the SKU query; other types keep the server
                // package id for order creation.
                if (isGP()) {
                    platformProductId = mLimitGemsInfo.getProductId();
                    inApp.add(mLimitGemsInfo.getProductId());
                } else {
                    id = mLimitGemsInfo.getId();
                }


                if (isGP()) {
                    mBillingManager = BillingManager.getInstance(SocialApplication.getContext());
                    // Registers this activity for billing callbacks; onBillingClientSetupFinished
                    // then starts the SKU query.
                    mBillingManager.setListener(this);
                }
            }
        }


    }

    private boolean isGP() {
        return mType == 1;
    }

    /**
     * Stores the refreshed profile and toasts success only when the diamond count grows. For
     * example, with balance 100 a refresh of 150 toasts and raises balance to 150, and a later
     * refresh of 150 stays silent.
     */
    private void onUserInfoUpdated(ApiResponse response) throws Exception {
        if (response != null && response.getData() != null) {
            AppPrefs.getInstance().setUserInfo((AnchorProfile) response.getData());
            int balanceNow = ((AnchorProfile) response.getData()).getDiamond();
            if (balanceNow > balance) {
                ToastPopupUtils.show(false, ResourceUtils.getContext().getString(R.string.payment_successfull), R.drawable.toast_true);
                balance = ((AnchorProfile) response.getData()).getDiamond();
            }

        }
        RxUtils.dispose(mUpdateUserInfoDisposable);
    }

    private void onUserInfoUpdateFailed(Throwable throwable) throws Exception {
        RxUtils.dispose(mUpdateUserInfoDisposable);
    }

    private void onKeepDialogCancel(View view) {
        mPayKeepDialog.dismiss();
        finish();
    }

    /**
     * The source is set only when the window switch is 1. A running timer wins over the
     * open-discount flag because it is assigned later. If neither applies, mSource stays null and
     * both gem_show here and the source events in clickContinue are skipped.
     */
    private void sendSource() {
        if (AppPrefs.getInstance().getGemBuyFirstChargeDiscountWindowSwitch() == 1) {
            Map<String, Object> param = new HashMap<>();
            if (AppPrefs.getInstance().getUserInfo().getIsOpenDiscount() == 1) {
                mSource = "gems_first_limit";
            }

            if (LimitedGemsHelper.getInstance().isTimerRunning()) {
                mSource = "gems_default_limit";
            }

            if (!TextUtils.isEmpty(mSource)) {
                param.put("source", mSource);
                FirebaseTracker.getInstance().logEvent("gem_show", param);
                StatsTracker.getInstance().trackEventWithParams("gem_show", param);
            }
        }
    }

    private void showKeepDialog() {
        // Created once and reused; its click listener dismisses it and finishes the activity.
        if (mPayKeepDialog == null) {
            mPayKeepDialog = PayKeepDialog.create(getSupportFragmentManager(), PayKeepDialog.KEEP_LIMITED);
            mPayKeepDialog.setOnClickListener(this::onKeepDialogCancel);
        }
        mPayKeepDialog.show();
        isKeepDialog = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubscriptionEvent event) {
        ToastUtils.makeText(SocialApplication.getContext(), R.string.subscription_tips, Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PurchaseEvent event) {
        Purchase purchase = event.getPurchase();
        if (purchase != null) {
            // Hands the purchase to PurchaseHelper, then shows the success toast.
            PurchaseHelper.handlePurchase(purchase);
            ToastPopupUtils.show(false, ResourceUtils.getContext().getString(R.string.payment_successfull), R.drawable.toast_true);
        }

    }

    @Subscribe
    @Override
    public void onMessageEvent(String event) {
        // Any of these events refetches the profile. The previous request is disposed first, so
        // only the latest result is applied. onResume posts EVENT_ME_UPDATE_USER_INFO, so
        // returning from a payment page also refreshes the balance.
        switch (event) {
            case "EVENT_ME_UPDATE_USER_INFO":
            case "EVENT_PAYPAL_SUCCESS":
            case "EVENT_EXCHANGE_SUCCESS":
                RxUtils.dispose(mUpdateUserInfoDisposable);
                mUpdateUserInfoDisposable = ApiClient.getInstance().userInfo(UUID.randomUUID().toString(),
                    System.currentTimeMillis())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onUserInfoUpdated, this::onUserInfoUpdateFailed);
                break;
        }
    }

    @Subscribe
    public void onLimitedGemsEvent(LimitedGemsTimeEvent event) {
        if (event != null) {
            // Negative times hide the countdown; see updateTime.
            updateTime(event.getTime());
        }
    }

    @Subscribe
    public void onLimitedSelectPaymentEvent(LimitedGemsSelectEvent event) {
        if (event != null) {
            // Switching methods reloads packages for the new type, and setTimeLimit then resets
            // type and browser type from the new response's first method.
            mType = event.getType();
            mPresenter.loadTimeLimit(event.getType());
            mTitle = event.getTitle();
            mBrowserType = event.getBrowserType();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Snapshot of the balance that later refreshes are compared against.
        balance = AppPrefs.getInstance().getUserInfo().getDiamond();
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.attr.colorPrimaryVariant, R.attr.colorSecondary);
        // UTC keeps the local offset out of the countdown; for example 65,123 ms formats as
        // 01:05:123.
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

    }

    @Override
    public void finish() {
        super.finish();
        // The cancel analytics below run on every finish, including after a purchase or from the
        // retention dialog.
        if (isNoBalance) {
            EventBus.getDefault().post("EVENT_FINISH_CALLING_NO_GEM");
        }
        overridePendingTransition(R.attr.colorPrimaryVariant, R.attr.colorSecondary);
        FirebaseTracker.getInstance().logEvent("gem_first_discount_window_cancel");
        MobclickAgent.onEvent(SocialApplication.getContext(), "gem_first_discount_window_cancel");
    }

    @Override
    public void onBackPressedSupport() {
        if (AppPrefs.getInstance().getBuyActivityCloseWindowsSwitch() != 1) {
            super.onBackPressedSupport();
        } else {
            showKeepDialog();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
    }

    /**
     * Overwrites the package price with the store's price for the matching product id, compared
     * without case, marks it loaded and rerenders. It returns early when the type is not 1, the
     * cache is empty or no package has been loaded.
     */
    private void updateGP() {
        List<SkuDetails> mSkuDetailsList = BillingSkuCache.getInstance().getSkuDetails();
        if (!isGP()) {
            return;
        }
        if (mSkuDetailsList == null || mSkuDetailsList.size() == 0 || mLimitGemsInfo == null) {
            return;
        }
        for (SkuDetails details : mSkuDetailsList) {
            if (mLimitGemsInfo.getProductId().equalsIgnoreCase(details.getSku())) {
                mLimitGemsInfo.setPrice(details.getPrice());
                mLimitGemsInfo.setPriceLoaded(true);
            }
        }
        updateUI(mLimitGemsInfo);
    }

    private void updateTime(long time) {
        // Negative values hide the whole time block rather than showing a negative countdown.
        if (time >= 0) {
            mDate.setTime(time);
            mBinding.tvTime.setText(mSimpleDateFormat.format(mDate));
        } else {
            mBinding.clTime.setVisibility(View.INVISIBLE);
        }

    }

    private void updateUI(TimeLimitResponse.LimitedGemPackage limitedGemsInfo) {
        if (limitedGemsInfo == null) {
            return;
        }
        mBinding.tvDiamond.setText(String.valueOf(limitedGemsInfo.getDiamond()));
        mBinding.tvPrice.setText(limitedGemsInfo.getPriceText());
        // An empty or "0" saving hides the badge but keeps its space (INVISIBLE).
        if (TextUtils.isEmpty(limitedGemsInfo.getSave()) || TextUtils.equals("0", limitedGemsInfo.getSave())) {
            mBinding.clSave.setVisibility(View.INVISIBLE);
        } else {
            mBinding.clSave.setVisibility(View.VISIBLE);
            mBinding.tvSave.setText(ResourceUtils.getString(R.string.limited_save, limitedGemsInfo.getSave()));
        }

        if (!isFirst) {
            isFirst = true;
            animCard();
        }
    }

    public static void start(Context context) {
        final Intent intent = new Intent(context, LimitedGemsActivity.class);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK; no extras are added, so isNoBalance
        // stays true.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }
}
