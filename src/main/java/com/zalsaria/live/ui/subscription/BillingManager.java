/*
 * Wraps one Play BillingClient, built on the application context, and turns its callbacks into
 * main-thread calls. Connection state and consume results go to the one registered
 * BillingListener. Every purchase update goes to that listener and is also posted on EventBus.
 * Screens first call setListener, which connects if needed, then query product details and launch
 * the purchase sheet. Launching records which SKUs are subscriptions. That in-memory set later
 * decides whether a returned purchase is passed to PurchaseHelper.handlePurchase and posted as
 * SubscriptionEvent, or posted as PurchaseEvent.
 */
package com.zalsaria.live.ui.subscription;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.zalsaria.live.ui.pay.PurchaseEvent;
import com.zalsaria.live.ui.pay.PurchaseHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * The one Google Play billing client of the app, shared by the gem store, the limited offer and
 * the VIP screen. A finished in-app purchase is posted as {@link PurchaseEvent}; a finished
 * subscription is handled here and posted as {@link SubscriptionEvent}.
 */
public class BillingManager implements PurchasesUpdatedListener {

    /**
     * The Play licence key the purchase receipts are validated with. These sources do not hold it
     * and none is made, so no receipt passes validation.
     */
    public static final String publicKey = "";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static BillingManager instance;

    /** Store details of every product queried so far; purchases are launched from these. */
    public final List<SkuDetails> skuDetailsList = new ArrayList<>();

    private final BillingClient billingClient;
    /**
     * Play delivers its callbacks on its own threads, so the callbacks that reach listeners or
     * EventBus are re-posted through this handler onto the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * SKUs launched as subscriptions in this process. Only launchBillingFlow fills it and nothing
     * clears it, so a purchase of a SKU not launched here since start-up counts as an in-app item.
     */
    private final Set<String> subscriptionSkus = new HashSet<>();
    /**
     * Only one listener is held; a later setListener replaces the earlier one.
     */
    private BillingListener listener;
    /**
     * True from startConnection until setup finishes or the service disconnects; it stops a second
     * connection attempt while one is pending.
     */
    private boolean connecting;

    public interface BillingListener {
        void onBillingClientSetupFinished();

        void onPurchasesUpdated(Purchase purchase);

        void onConsumeFinished(String token, int result);
    }

    private BillingManager(Context context) {
        billingClient = BillingClient.newBuilder(context.getApplicationContext())
                .enablePendingPurchases()
                .setListener(this)
                .build();
    }

    /**
     * Synchronized so that concurrent first calls build only one client. The context is used only
     * on that first call and is ignored afterwards.
     */
    public static synchronized BillingManager getInstance(Context context) {
        if (instance == null) {
            instance = new BillingManager(context);
        }
        return instance;
    }

    /**
     * The listener hears onBillingClientSetupFinished once the client has connected or failed to.
     */
    public void setListener(BillingListener listener) {
        this.listener = listener;
        // When the client is already connected, the listener is told at once and synchronously;
        // otherwise the news arrives later from the connection callback.
        if (billingClient.isReady()) {
            listener.onBillingClientSetupFinished();
        } else {
            startConnection();
        }
    }

    private void startConnection() {
        if (connecting) {
            return;
        }
        connecting = true;
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The result code is not looked at, so success and failure reach the listener
                // alike; it can call isReady to tell which.
                mainHandler.post(() -> {
                    connecting = false;
                    if (listener != null) {
                        listener.onBillingClientSetupFinished();
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Clearing the flag lets the next setListener start a new connection.
                connecting = false;
            }
        });
    }

    public boolean isReady() {
        return billingClient.isReady();
    }

    public void querySkuDetailsAsync(String skuType, List<String> skuList, SkuDetailsResponseListener listener) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setType(skuType)
                .setSkusList(skuList)
                .build();
        // A null product list from Play is replaced by an empty one, so the listener can iterate
        // without a null check. This method does not store the answer in skuDetailsList.
        billingClient.querySkuDetailsAsync(params, (billingResult, list) ->
                mainHandler.post(() -> listener.onSkuDetailsResponse(billingResult,
                        list == null ? new ArrayList<>() : list)));
    }

    /**
     * Starts Play's purchase sheet; accountId, when given, ties the order to the app's user.
     */
    public void launchBillingFlow(Activity activity, SkuDetails skuDetails, String accountId) {
        // The SKU is recorded before the sheet opens, so onPurchasesUpdated can recognise the
        // subscription when Play returns it.
        if (BillingClient.SkuType.SUBS.equals(skuDetails.getType())) {
            subscriptionSkus.add(skuDetails.getSku());
        }
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder().setSkuDetails(skuDetails);
        if (accountId != null) {
            builder.setObfuscatedAccountId(accountId);
        }
        billingClient.launchBillingFlow(activity, builder.build());
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        mainHandler.post(() -> {
            // Any non-OK code, or OK with no purchase list, ends here. Every such case except a
            // user cancel posts a failed SubscriptionEvent, whether or not the attempted product
            // was a subscription; a cancel posts nothing.
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED) {
                    EventBus.getDefault().post(new SubscriptionEvent(false, null));
                }
                return;
            }
            // Each purchase reaches the listener first, then produces exactly one of the two
            // events.
            for (Purchase purchase : purchases) {
                if (listener != null) {
                    listener.onPurchasesUpdated(purchase);
                }
                if (isSubscription(purchase)) {
                    PurchaseHelper.handlePurchase(purchase);
                    EventBus.getDefault().post(new SubscriptionEvent(true, purchase));
                } else {
                    EventBus.getDefault().post(new PurchaseEvent(purchase));
                }
            }
        });
    }

    public boolean isSubscription(Purchase purchase) {
        // A purchase can carry several SKUs; one recorded subscription SKU is enough.
        for (String sku : purchase.getSkus()) {
            if (subscriptionSkus.contains(sku)) {
                return true;
            }
        }
        return false;
    }

    /** A consumed gem pack can be bought again. */
    public void consume(Purchase purchase) {
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        // The listener gets the token and the raw response code on the main thread, and it is
        // whichever listener is registered when the answer arrives.
        billingClient.consumeAsync(params, (billingResult, token) -> mainHandler.post(() -> {
            if (listener != null) {
                listener.onConsumeFinished(token, billingResult.getResponseCode());
            }
        }));
    }

    /** A subscription that is not acknowledged within three days is refunded by Play. */
    public void acknowledge(Purchase purchase) {
        // An already-acknowledged purchase makes no call.
        if (purchase.isAcknowledged()) {
            return;
        }
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.acknowledgePurchase(params, billingResult -> {
        });
    }
}
