/*
 * Shows the subscription products for one type in a three-column grid and keeps the selection,
 * cached list and store prices in step. initPayVp shows any cached list for the type at once, then
 * the presenter's result arrives in setData, which re-caches it and shows it only if no cached
 * list was shown. For type 1 a BillingManager is registered; when its client is ready the product
 * ids gathered in sku are queried, and handleBillingResult either merges store prices into the
 * cached list through updateGP or falls back to updateGPWithFailed. All these steps read and write
 * the same CacheManager entry keyed by mType, and share sku and mSubscriptionData.
 */
package com.zalsaria.live.ui.subscription.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.base.BaseMvpFragment;
import com.zalsaria.live.cache.model.SubscriptionProductCache;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.data.BillingSkuCache;
import com.zalsaria.live.data.CacheManager;
import com.zalsaria.live.databinding.FragmentSubscriptionBinding;
import com.zalsaria.live.firebase.FirebaseTracker;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.SubscriptionProduct;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.ui.pay.adapter.SubscriptionPayAdapter;
import com.zalsaria.live.ui.subscription.BillingManager;
import com.zalsaria.live.ui.subscription.contract.SubscriptionPresenter;
import com.zalsaria.live.ui.subscription.contract.SubscriptionView;
import com.zalsaria.live.ui.subscription.presenter.SubscriptionProductPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubscriptionFragment extends BaseMvpFragment<FragmentSubscriptionBinding, SubscriptionPresenter, SubscriptionView>
        implements SubscriptionView, BaseQuickAdapter.OnItemClickListener, BillingManager.BillingListener {

    /**
     * Argument keys written by the getInstance factories and read back in initData.
     */
    private static final String FROM_TYPE = "from_type";
    private static final String FROM_TITLE = "from_title";
    private static final String BROWSER_TYPE = "browser_type";
    private SubscriptionPayAdapter mSubscriptionPayAdapter;
    /**
     * Index of the last clicked product in the adapter's data; starts at 1 in initPayVp and is
     * separate from the type-1 selection made by initVipData.
     */
    private int selectedPosition;
    /**
     * Product ids appended by initVipData; passed as the query list in
     * onBillingClientSetupFinished.
     */
    private List<String> sku = new ArrayList<>();
    /**
     * Currently selected product: the type-1 product after a list is marked, or the clicked
     * product after updateSelected.
     */
    private SubscriptionProduct mSubscriptionData;

    private BillingManager mBillingManager;

    private int mType;
    private String mTitle;
    private int mBrowserType;
    /**
     * True when initPayVp showed a cached list; setData then keeps the adapter data and skips
     * creating the billing manager, since initPayVp already did both.
     */
    private boolean hasCache;
    /**
     * Set by the first successful price merge in updateGP so every later call returns without
     * redoing it.
     */
    private boolean isReturn;

    public SubscriptionFragment() {
    }

    /**
     * Leaves the title argument out, so mTitle stays null and sendEvent reports nothing.
     */
    public static SubscriptionFragment getInstance(int fromType, int browserType) {
        SubscriptionFragment fragment = new SubscriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FROM_TYPE, fromType);
        bundle.putInt(BROWSER_TYPE, browserType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SubscriptionFragment getInstance(int fromType, String title, int browserType) {
        SubscriptionFragment fragment = new SubscriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FROM_TYPE, fromType);
        bundle.putString(FROM_TITLE, title);
        bundle.putInt(BROWSER_TYPE, browserType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_subscription;
    }

    @Override
    protected SubscriptionPresenter initPresenter() {
        return new SubscriptionProductPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // Without arguments the fields keep 0 and null, so isGP is false and no billing is set up.
        if (bundle != null) {
            mType = bundle.getInt(FROM_TYPE);
            mTitle = bundle.getString(FROM_TITLE);
            mBrowserType = bundle.getInt(BROWSER_TYPE);
        }

    }

    @Override
    protected void initViewsAndData(View contentView) {
        // Runs before the load request so the cached list is on screen and hasCache is set before
        // setData receives the result.
        initPayVp();
        mPresenter.loadVipData(mType);
        sendEvent(mTitle);
    }

    private void initPayVp() {
        // Default reported by getSelectedPosition until a product is clicked.
        selectedPosition = 1;
        mSubscriptionPayAdapter = new SubscriptionPayAdapter();
        mSubscriptionPayAdapter.bindToRecyclerView(mBinding.recycler);
        GridLayoutManager layoutManager = new GridLayoutManager(SocialApplication.getContext(), 3);
        mBinding.recycler.setLayoutManager(layoutManager);
        mSubscriptionPayAdapter.setOnItemClickListener((adapter, view, position) -> {
            onPayItemClick(adapter, view, position);
        });
        //load cache
        SubscriptionProductCache cache = CacheManager.getInstance().getSubscriptionProductCache(mType);
        // A cached non-empty list for this type is marked and shown at once, and billing is
        // started for type 1 without waiting for the network.
        if (cache != null) {
            ArrayList<SubscriptionProduct> productList = cache.getList();
            if (productList != null && productList.size() > 0) {
                hasCache = true;
                initVipData(productList, isGP());
                mSubscriptionPayAdapter.setNewData(productList);
                if (isGP()) {
                    mBillingManager = BillingManager.getInstance(SocialApplication.getContext());
                    mBillingManager.setListener(this);
                }
            }
        }

    }

    private void onPayItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Selection and analytics are updated before the new index is stored.
        updateSelected(position);
        selectedPosition = position;
    }

    private void initVipData(ArrayList<SubscriptionProduct> productList, boolean isGP) {
        initVipData(productList, isGP, false, false);
    }

    private boolean isGP() {
        // Only type 1 uses Play billing here; other values skip the billing manager and the price
        // merge in updateGP.
        return mType == 1;
    }

    private void sendEvent(String eventId) {
        // A null or empty title sends no analytics event.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("title", eventId);
        MobclickAgent.onEventObject(SocialApplication.getContext(), "vip_pay_channel_show", params);
        AnalyticsTracker.getInstance().trackEventWithParams("vip_pay_channel_show", params);
    }

    @Override
    public void setData(ApiResponse<ArrayList<SubscriptionProduct>> productList) {
        // A null or empty list from the response leaves the cache and the screen unchanged.
        ArrayList<SubscriptionProduct> list = productList.getData();
        if (list != null && list.size() > 0) {
            // Overwrites the cache entry for mType, which updateGP and updateGPWithFailed read
            // back later.
            SubscriptionProductCache cache = new SubscriptionProductCache();
            cache.setList(list);
            cache.setId(mType);
            CacheManager.getInstance().saveSubscriptionProductCache(cache);

            initVipData(list, isGP());
            // When a cached list is already shown, the adapter keeps it; the fresh list only
            // reaches the cache.
            if (!hasCache){
                mSubscriptionPayAdapter.setNewData(list);
            }

            if (isGP()) {
                if (!hasCache) {
                    mBillingManager = BillingManager.getInstance(SocialApplication.getContext());
                    mBillingManager.setListener(this);
                }
            }
        }

    }

    /**
     * Marks every product with its index, the Play flag, loaded and from-cache flags and the type,
     * and selects each product of type 1. For types [0, 1, 0] only index 1 is selected and becomes
     * mSubscriptionData; with several type-1 products the last one is kept. Each product id is
     * also appended to sku.
     */
    private void initVipData(ArrayList<SubscriptionProduct> productList, boolean isGP, boolean isLoaded, boolean isFromCache) {
        for (int i = 0; i < productList.size(); i++) {
            SubscriptionProduct bean = productList.get(i);
            bean.setPosition(i);
            if (bean.getType() == 1) {
                mSubscriptionData = bean;
                bean.setSelected(true);
            } else {
                bean.setSelected(false);
            }
            bean.setGooglePlay(isGP);
            bean.setLoaded(isLoaded);
            bean.setVipType(mType);
            bean.setFromCache(isFromCache);
            sku.add(bean.getProductId());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private void handleBillingResult(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        LogUtils.log("BillingManager", "billingResult " + billingResult.getResponseCode());
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Only a non-empty result is added to the manager's list and saved to BillingSkuCache,
            // but updateGP still runs and reads whatever BillingSkuCache holds.
            if (skuDetailsList.size() > 0) {
                mBillingManager.skuDetailsList.addAll(skuDetailsList);
                BillingSkuCache.getInstance().saveSkuDetails(skuDetailsList);
            }
            //update price
            updateGP();
            for (SkuDetails skuDetails : skuDetailsList) {
                LogUtils.log("BillingManager", "skus : ok 2: " + skuDetails.getDescription() + " price " + skuDetails.getPrice() + "\n" + skuDetails.toString());
            }
        } else {
            //failed
            int responseCode = billingResult.getResponseCode();
            LogUtils.log("BillingManager", "skus2222 " + responseCode);
            HashMap<String, String> params = new HashMap<>();
            params.put("error_code", String.valueOf(responseCode));
            MobclickAgent.onEvent(SocialApplication.getContext(), "vip_purchase_failed", params);
            AnalyticsTracker.getInstance().trackEvent("vip_failed");
            FirebaseTracker.getInstance().logEvent("vip_failed");

            updateGPWithFailed();
        }
    }

    @Override
    public void onPurchasesUpdated(Purchase purchase) {

    }

    public void onConsumeFinished(String token, int result) {

    }

    @Override
    public void loadRequestCompleted() {

    }

    @Override
    public void loadRequestStarted() {

    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }


    @Override
    public void showErrorNetwork() {

    }

    @Override
    public void showLoadingError() {

    }

    @Override
    public void onBillingClientSetupFinished() {
        // Details are queried only when the manager exists and reports ready; otherwise the cached
        // list is shown as loaded from cache.
        if (mBillingManager != null && mBillingManager.isReady()) {
            mBillingManager.querySkuDetailsAsync(BillingClient.SkuType.SUBS, sku, (billingResult, skuDetailsList) -> {
                handleBillingResult(billingResult, skuDetailsList);
            });
        } else {
            updateGPWithFailed();

        }

    }

    /**
     * Copies store price, currency code and price in micros onto each cached product whose id
     * matches a saved SkuDetails id, ignoring case, so "abc" matches "ABC". Each product is then
     * reselected by type, marked loaded and not from cache, and the cache is saved and shown.
     * Non-Play types return before any change; an empty detail cache goes to the failure path.
     */
    private void updateGP() {
        List<SkuDetails> list = BillingSkuCache.getInstance().getSkuDetails();
        if (!isGP()) return;
        if (list != null && list.size() != 0) {
            // Only the first merge with details present does any work; later calls end here.
            if (isReturn) return;
            isReturn = true;
            SubscriptionProductCache cache = CacheManager.getInstance().getSubscriptionProductCache(mType);
            if (cache != null) {
                ArrayList<SubscriptionProduct> productList = cache.getList();
                if (productList != null && productList.size() > 0) {
                    for (SubscriptionProduct bean : productList) {
                        for (SkuDetails skuDetails : list) {
                            if (bean.getProductId().equalsIgnoreCase(skuDetails.getSku())) {
                                bean.setPrice(skuDetails.getPrice());
                                bean.setPriceCurrencyCode(skuDetails.getPriceCurrencyCode());
                                bean.setPriceAmount(skuDetails.getPriceAmountMicros());
                                bean.setGooglePlay(true);
                            }
                        }
                        if (bean.getType() == 1) {
                            mSubscriptionData = bean;
                            bean.setSelected(true);
                        } else {
                            bean.setSelected(false);
                        }
                        bean.setLoaded(true);
                        bean.setFromCache(false);
                    }
                    CacheManager.getInstance().saveSubscriptionProductCache(cache);
                    mSubscriptionPayAdapter.setNewData(productList);

                }
            }
        } else {
            // No saved store details, so cached prices are shown instead.
            updateGPWithFailed();
        }
    }

    /**
     * Re-marks the cached list as loaded and from cache, the two flags the two-argument
     * initVipData leaves false, and shows it; a missing or empty cache changes nothing.
     */
    private void updateGPWithFailed() {
        SubscriptionProductCache cache = CacheManager.getInstance().getSubscriptionProductCache(mType);
        if (cache != null) {
            ArrayList<SubscriptionProduct> productList = cache.getList();
            if (productList != null && productList.size() > 0) {
                initVipData(productList, isGP(), true, true);
                mSubscriptionPayAdapter.setNewData(productList);
            }
        }
    }

    /**
     * position must be inside the adapter's data. The event name depends on whether the stored
     * last-click position equals 6, then exactly one product is left selected; the grid is redrawn
     * even when the list is empty.
     */
    private void updateSelected(int position) {
        if (mSubscriptionPayAdapter != null) {
            List<SubscriptionProduct> productList = mSubscriptionPayAdapter.getData();
            if (productList.size() > 0) {
                mSubscriptionData = productList.get(position);
                HashMap<String, String> event = new HashMap<>();
                event.put("platformProductId", mSubscriptionData.getProductId());
                if (AppPrefs.getInstance().getLastClickVipPosition() == 6) {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "vip_discovery_order", event);
                } else {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "vip_item", event);
                }
                for (int i = 0; i < productList.size(); i++) {
                    productList.get(i).setSelected(false);
                    if (i == position) {
                        productList.get(i).setSelected(true);
                    }
                }
            }
            mSubscriptionPayAdapter.notifyDataSetChanged();
        }
    }

    public SubscriptionProduct getSubscriptionData() {
        // Null until a list has been marked with a type-1 product or a product has been clicked.
        return mSubscriptionData;
    }

    public List<String> getSku() {
        // Returns the fragment's own list, the same one initVipData keeps appending to.
        return sku;
    }

    public int getType() {
        return mType;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getBrowserType() {
        return mBrowserType;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }


}
