/*
 * Shows a three-column grid of gem products for one payment type and starts a purchase when one is
 * tapped. Products show first from the per-type cache, then the presenter's loadInBuyProducts
 * result is saved back to that cache. For type 1 the Play billing manager is attached: once its
 * client is set up, the ids gathered in inApp are queried, and matching SKU prices and currencies
 * are written onto the cached products. A tap either launches the Play billing flow for the
 * matching SkuDetails or asks the presenter for an order whose URL opens in a browser or an in-app
 * web view. A PurchaseEvent is handled here and re-posted as a GemsPurchasedEvent carrying the
 * tapped product's gem count.
 */
package com.zalsaria.live.ui.pay.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.api.model.CreateOrderResponse;
import com.zalsaria.live.api.model.PayProduct;
import com.zalsaria.live.base.BaseMvpFragment;
import com.zalsaria.live.base.common.web.WebViewActivity;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.data.BillingSkuCache;
import com.zalsaria.live.data.CacheManager;
import com.zalsaria.live.cache.model.InBuyProductCache;
import com.zalsaria.live.databinding.FragmentPayBinding;
import com.zalsaria.live.firebase.FirebaseTracker;
import com.zalsaria.live.ui.subscription.BillingManager;
import com.zalsaria.live.ui.pay.GemsPurchasedEvent;
import com.zalsaria.live.ui.pay.PurchaseEvent;
import com.zalsaria.live.ui.pay.PurchaseHelper;
import com.zalsaria.live.ui.pay.adapter.PayAdapter;
import com.zalsaria.live.ui.pay.contract.PayProductPresenter;
import com.zalsaria.live.ui.pay.contract.PayProductView;
import com.zalsaria.live.ui.pay.presenter.PayProductPresenterImpl;
import com.zalsaria.live.ui.subscription.SubscriptionEvent;
import com.zalsaria.live.utils.AnalyticsManager;
import com.zalsaria.live.utils.EventTracker;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ToastUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.widget.CommonLoadingDialog;
import com.gaga.stats.core.tracker.StatsTracker;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayFragment extends BaseMvpFragment<FragmentPayBinding, PayProductPresenter, PayProductView>
        implements PayProductView, BillingManager.BillingListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Argument keys shared by the getInstance factories and initData; the analytics source uses
     * the literal key ANALYSIS_SOURCE instead.
     */
    private static final String FROM_TYPE = "from_type";

    private static final String FROM_TITLE = "from_title";


    private static final String BROWSER_TYPE = "browser_type";

    /**
     * Payment type from the arguments; it selects the product cache and request, and 1 means Play
     * billing (see isGP).
     */
    private int mType;
    private String mTitle;

    /**
     * Analytics source; null when the three-argument getInstance is used, and then click events
     * carry no source.
     */
    private String mSource;


    /**
     * Passed to requestOrder; the presenter writes it onto the order response, and createOrder
     * opens an external browser when it is 2.
     */
    private int mBrowserType;

    private CommonLoadingDialog mCommonLoadingDialog;

    /**
     * Set only for type 1, after a non-empty product list has been shown from the cache or the
     * server.
     */
    private BillingManager mBillingManager;

    private PayAdapter mPayAdapter;

    //inApp 构造成一个list
    private List<String> inApp = new ArrayList<>();

    //已获取gp支持的数据，防止重复支持
    private boolean isReturn;

    /**
     * Gem count of the most recently tapped product, sent in GemsPurchasedEvent; it stays 0 if
     * nothing was tapped.
     */
    private int mDiamond;

    /**
     * True when initRv showed a non-empty cached list; setData then saves the fresh list but keeps
     * the adapter and billing manager as they are.
     */
    private boolean hasCache;

    /**
     * Set by the SHOW_KEEP_DIALOG message; it makes orders go out with isKeep 1 and clicks report
     * sub_source keep_gems.
     */
    private boolean isKeepDialog;

    /**
     * Factory without an analytics source.
     */
    public static PayFragment getInstance(int type, String from_title,int browserType) {
        PayFragment fragment = new PayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FROM_TYPE, type);
        bundle.putString(FROM_TITLE, from_title);
        bundle.putInt(BROWSER_TYPE, browserType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Factory that also carries an analytics source for click and billing events.
     */
    public static PayFragment getInstance(int type, String from_title,String source,int browserType) {
        PayFragment fragment = new PayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FROM_TYPE, type);
        bundle.putString(FROM_TITLE, from_title);
        bundle.putString("ANALYSIS_SOURCE",source);
        bundle.putInt(BROWSER_TYPE, browserType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentViewID() {
        return R.layout.fragment_pay;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt(FROM_TYPE);
            mTitle = bundle.getString(FROM_TITLE);
            mSource = bundle.getString("ANALYSIS_SOURCE");
            mBrowserType = bundle.getInt(BROWSER_TYPE);
        }
    }

    @Override
    protected void initViewsAndData(View view) {
        mCommonLoadingDialog = CommonLoadingDialog.create(getChildFragmentManager());
        // initRv must run first, so the adapter exists and the cached list is on screen before the
        // server list arrives in setData.
        initRv();
        mPresenter.loadInBuyProducts(mType);
        sendEvent(mTitle);
    }


    /**
     * Builds the grid and shows the cached list for this type at once, so the screen is filled
     * before the network answers.
     */
    private void initRv() {
        mPayAdapter = new PayAdapter();
        mPayAdapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(new GridLayoutManager(SocialApplication.getContext(), 3));
        mPayAdapter.setOnItemClickListener(this);
        InBuyProductCache productCache = CacheManager.getInstance().getInBuyProductCache(mType);
        if (productCache != null) {
            ArrayList<PayProduct> skuList = productCache.getList();
            if (skuList != null && skuList.size() > 0) {
                // Flags each cached product with the screen's Play setting and appends its id to
                // inApp, which the SKU query later uses.
                initPayData(skuList, isGP());
                hasCache = true;
                mPayAdapter.setNewData(skuList);
                if (isGP()) {
                    mBillingManager = BillingManager.getInstance(SocialApplication.getContext());
                    // Registers this fragment as the BillingListener, which receives
                    // onBillingClientSetupFinished.
                    mBillingManager.setListener(this);
                }
            }
        }
    }

    /**
     * Type 1 uses Play billing; every other type orders through the server.
     */
    private boolean isGP() {
        return mType == 1;
    }

    private void sendEvent(String from) {
        // Without a title no show event is sent.
        if (TextUtils.isEmpty(from)) return;
        Map<String, Object> value = new HashMap<>();
        value.put("title", from);
        MobclickAgent.onEventObject(SocialApplication.getContext(), "gem_pay_channel_show", value);
        AnalyticsTracker.getInstance().trackEventWithParams("gem_pay_channel_show", value);
    }


    @Override
    public void onBillingClientSetupFinished() {
        if (mBillingManager != null && mBillingManager.isReady()) {
            mBillingManager.querySkuDetailsAsync(BillingClient.SkuType.INAPP, inApp,
                    (billingResult, list) -> {
                        onSkuDetailsResponse(billingResult, list);
                    });
        } else {
           updateGPWithFailed();
        }
    }

    private void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        LogUtils.log("BillingManager","billingResult " + billingResult.getDebugMessage());
        // Only BillingResponseCode.OK counts as success. An empty list still goes on to updateGP,
        // which then falls back.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Details go both into the manager's skuDetailsList, which onItemClick searches, and
            // into BillingSkuCache, which updateGP reads.
            if (list.size() > 0) {
                mBillingManager.skuDetailsList.addAll(list);
                BillingSkuCache.getInstance().saveSkuDetails(list);
            }
            // updateGP reads BillingSkuCache rather than this list, so details cached earlier
            // still apply when this response is empty.
            updateGP();
            for (SkuDetails skuDetails : list) {
                LogUtils.log("BillingManager","skus : ok 2: " +
                        skuDetails.getDescription() + " price " + skuDetails.getPrice() + "\n" +
                        skuDetails.toString());
            }
        } else {
            // Redisplay the cached list first, then report the billing response code to the
            // analytics trackers.
            updateGPWithFailed();
            int code = billingResult.getResponseCode();
            LogUtils.log("BillingManager","skus2222 " + code);
            Map<String, String> params = new HashMap<>();
            params.put("error_code", String.valueOf(code));
            MobclickAgent.onEvent(SocialApplication.getContext(), "gems_purchase_failed", params);
            AnalyticsTracker.getInstance().trackEvent("gem_failed");
            FirebaseTracker.getInstance().logEvent("gem_failed");
        }
    }

    /**
     * Copies Play prices onto the cached products once per fragment. Example: a cached product
     * "gem_100" and a SKU "GEM_100" match case-insensitively, so the product takes the SKU's
     * formatted price and currency code and is marked as Google Pay.
     */
    private void updateGP() {
        List<SkuDetails> skuDetails = BillingSkuCache.getInstance().getSkuDetails();
        if (!isGP()) return;
        // With no SKU details cached at all, the plain cached list is shown instead.
        if (skuDetails == null || skuDetails.size() == 0) {
            updateGPWithFailed();
            return;
        }
        // isReturn is set by the first merge, so later setup or query callbacks leave the grid
        // alone.
        if (isReturn) {
            return;
        }
        isReturn = true;
        InBuyProductCache productCache = CacheManager.getInstance().getInBuyProductCache(mType);
        if (productCache != null && isGP()) {
            ArrayList<PayProduct> skuList = productCache.getList();
            if (skuList != null && skuList.size() > 0) {
                for (PayProduct payProduct : skuList) {
                    for (SkuDetails skuDetail : skuDetails) {
                        if (payProduct.getProductId().equalsIgnoreCase(skuDetail.getSku())) {
                            payProduct.setPrice(skuDetail.getPrice());
                            payProduct.setCurrencyCode(skuDetail.getPriceCurrencyCode());
                            payProduct.setGooglePay(true);
                        }
                    }
                }
                // Saving the updated cache keeps the Play prices for the next visit; the same list
                // object is then given to the adapter.
                CacheManager.getInstance().saveInBuyProductCache(productCache);
                mPayAdapter.setNewData(skuList);
            }
        }
    }

    private void updateGPWithFailed() {
        // Redisplays the cached list for this type, flagging each product with the screen's Play
        // setting; the ids are appended to inApp once more.
        InBuyProductCache productCache = CacheManager.getInstance().getInBuyProductCache(mType);
        if (productCache != null) {
            ArrayList<PayProduct> skuList = productCache.getList();
            if (skuList != null && skuList.size() > 0) {
                initPayData(skuList, isGP(),true,true);
                mPayAdapter.setNewData(skuList);
            }
        }
    }


    @Override
    public void onPurchasesUpdated(Purchase purchaseList) {

    }

    @Override
    public void onConsumeFinished(String token, int result) {

    }

    @Override
    public void setData(ApiResponse<ArrayList<PayProduct>> response) {
        ArrayList<PayProduct> skuList = response.getData();
        if (skuList != null && skuList.size() > 0) {
            InBuyProductCache inBuyProductCache = new InBuyProductCache();
            inBuyProductCache.setList(skuList);
            inBuyProductCache.setId(mType);
            CacheManager.getInstance().saveInBuyProductCache(inBuyProductCache);
            initPayData(skuList, isGP());
            if (!hasCache) {
                mPayAdapter.setNewData(skuList);
            }
            // When the cache was shown, initRv has already attached the billing manager.
            if (isGP() && !hasCache) {
                mBillingManager = BillingManager.getInstance(SocialApplication.getContext());
                mBillingManager.setListener(this);
            }
        }
    }

    @Override
    public void createOrder(ApiResponse<CreateOrderResponse> response) {
        if (response != null) {
            String url = response.getData().getUrl();
            if (TextUtils.isEmpty(url)) {
                ToastPopupUtils.show(false,getString(R.string.payment_parameter_error),R.drawable.ic_toast_error);
                return;
            }
            if (response.getData().getBrowserType() == 2){
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // The chooser opens only if some app handles ACTION_VIEW for the URL; any
                    // exception while building or starting the intent shows the same "Browser not
                    // found" toast.
                    if (intent.resolveActivity(mActivity.getPackageManager()) != null){
                        mActivity.startActivity(Intent.createChooser(intent,
                                "Please select a browser"));
                    } else {
                        ToastUtils.makeText(mActivity,"Browser not found",Toast.LENGTH_SHORT)
                                .show();
                    }
                } catch (Exception e){
                    ToastUtils.makeText(mActivity,"Browser not found",Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                WebViewActivity.start(SocialApplication.getContext(),url,mTitle);
            }
        }
    }



    /**
     * Shorthand with both extra flags false.
     */
    private void initPayData(ArrayList<PayProduct> skuList, boolean isGP) {
        initPayData(skuList,isGP, false,false);
    }

    /**
     * Every call appends the product ids to inApp.
     */
    private void initPayData(ArrayList<PayProduct> skuList, boolean isGP,boolean nitGP,boolean isDefault) {
        // Nothing in this class clears inApp, so showing the cached list and then the server list
        // adds each id twice.
        for (int i = 0; i < skuList.size(); i++) {
            PayProduct result = skuList.get(i);
            // Every product takes the screen's Play setting; updateGP later sets true only on
            // products that matched a SKU.
            result.setGooglePay(isGP);
            inApp.add(result.getProductId());
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are ignored until a product list has given ids to inApp.
        if (inApp.size() == 0) {
            return;
        }
        EventTracker.getInstance().trackEvent("k_gem_click");
        List<PayProduct> data = mPayAdapter.getData();
        if (data.size() <= 0) return;
        PayProduct payProduct = data.get(position);
        mDiamond = payProduct.getGems();
        Map<String, String> params = new HashMap<>();
        params.put("platformProductId",payProduct.getProductId());
        // When the stored last-click position equals 6, the order is reported as
        // gems_discovery_order instead of gem_item.
        if (AppPrefs.getInstance().getLastClickGemsPosition() == 6) {
            MobclickAgent.onEvent(SocialApplication.getContext(), "gems_discovery_order", params);
        } else {
            MobclickAgent.onEvent(SocialApplication.getContext(), "gem_item", params);
        }
        Map<String, Object> eventParams = new HashMap<>();
        if (isGP()) {
            eventParams.put("af_channel", "GOOGLE");
            // The product id is taken from the clicked product.
            String s = payProduct.getProductId();
            SkuDetails skuDetails = null;
            // Searches the details gathered by onSkuDetailsResponse; unlike updateGP, this match
            // is case-sensitive.
            List<SkuDetails> list = mBillingManager.skuDetailsList;
            if (list!= null && list.size() > 0) {
                for (int i = 0; i < mBillingManager.skuDetailsList.size(); i++) {
                    SkuDetails details = mBillingManager.skuDetailsList.get(i);
                    if (TextUtils.equals(s,details.getSku())) {
                        skuDetails = details;
                        break;
                    }
                }
            }
            if (skuDetails != null) {
                // The billing flow needs a live activity; without one no flow starts, but the
                // click analytics below are still sent.
                FragmentActivity activity = getLifecycleActivity();
                if (activity != null) {
                    AnalyticsManager.getInstance().setSource(mSource);
                    mBillingManager.launchBillingFlow(activity, skuDetails,null);
                }
            } else {
                // With no SKU details the user gets a toast, and the method returns before any
                // gem_click analytics are sent.
                ToastPopupUtils.show(false,getResources()
                        .getString(R.string.not_support_gp_tips),R.drawable.ic_toast_error);
                return;
            }
        } else {
            eventParams.put("af_channel", mTitle);
            String productId = payProduct.getProductId();
            // Server path: the loading dialog shown here is closed by loadRequestCompleted once
            // the order request finishes.
            mPresenter.requestOrder(productId,payProduct.getPrice(),mSource,isKeepDialog ? 1 : 0,
                    mBrowserType);
            mCommonLoadingDialog.show();
        }
        // Both payment paths send the same gem_click parameters to three trackers.
        if (!TextUtils.isEmpty(mSource)){
            eventParams.put("source", mSource);
        }
        if (isKeepDialog) {
            eventParams.put("sub_source", "keep_gems");
        }
        AnalyticsTracker.getInstance().trackEventWithParams("gem_click", eventParams);
        FirebaseTracker.getInstance().logEvent("gem_click", eventParams);
        StatsTracker.getInstance().trackEventWithParams("gem_click", eventParams);
    }


    @Override
    public void loadRequestStarted() {

    }

    @Override
    public void loadRequestCompleted() {
        mCommonLoadingDialog.dismissAllowingStateLoss();
    }

    @Override
    public void showErrorNetwork() {

    }

    @Override
    public void showLoadingError() {

    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    @Override
    public void onMessageEvent(String event){
        super.onMessageEvent(event);
        // Once set, the keep flag stays on for the rest of this fragment's life.
        if (TextUtils.equals("SHOW_KEEP_DIALOG",event)) {
            isKeepDialog = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubscriptionEvent event) {
        ToastUtils.makeText(SocialApplication.getContext(),R.string.subscription_tips,
                Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PurchaseEvent event) {
        // A null purchase is ignored. Otherwise the purchase is handled, a success toast shows,
        // and the gem count of the last tapped product is posted to EventBus.
        Purchase purchase = event.getPurchase();
        if (purchase != null) {
            PurchaseHelper.handlePurchase(purchase);
            ToastPopupUtils.show(false,ResourceUtils.getContext()
                            .getString(R.string.purchase_success),R.drawable.ic_toast_success);
            EventBus.getDefault().post(new GemsPurchasedEvent(mDiamond));
        }
    }

    @Override
    protected PayProductPresenter initPresenter() {
        return new PayProductPresenterImpl();
    }

    public int getType() {
        return mType;
    }

    public int getBrowserType() {
        return mBrowserType;
    }
}
