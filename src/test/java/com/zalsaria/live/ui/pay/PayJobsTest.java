/*
 * Runs the gem store, its keep dialog, the limited gems offer, payment product preloading and Play
 * purchase handling under Robolectric against a RestServer. Each test gets a new PayStandIns,
 * which opens a session, stores its token and loads the profile into AppPrefs, and stops the
 * server afterwards. Activities are built with Robolectric, and their results are awaited by
 * idling the main looper through idleUntil or settle. Outcomes are read back from PayEndpoints
 * orders, the server's user record, toasts, started activities, EventBus ticks or ShadowLog.
 */
package com.zalsaria.live.ui.pay;

import static com.zalsaria.live.ui.pay.PayStandIns.idleUntil;
import static com.zalsaria.live.ui.pay.PayStandIns.settle;
import static com.zalsaria.live.ui.pay.PayStandIns.started;
import static com.zalsaria.live.ui.pay.PayStandIns.string;
import static com.zalsaria.live.ui.pay.PayStandIns.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.Purchase;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.data.AppConfig;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.data.CacheManager;
import com.zalsaria.live.helper.DataCacheHelper;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.ui.dialog.PayKeepDialog;
import com.zalsaria.live.ui.limited.LimitedGemsActivity;
import com.zalsaria.live.ui.limited.LimitedGemsSelectEvent;
import com.zalsaria.live.ui.limited.LimitedGemsTimeEvent;
import com.zalsaria.live.ui.limited.helper.LimitedGemsHelper;
import com.zalsaria.live.ui.pay.fragment.PayFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import stubserver.rest.PayEndpoints;

/**
 * The gem store, its keep dialog and the limited offer against the
 * REST stand-in. Google Play billing answers unavailable here, so nothing is ever paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocialApplication.class)
public class PayJobsTest {

    /**
     * Built anew before each test, so every test has its own server, session and signed-in user.
     */
    private PayStandIns standIns;
    /**
     * Times from LimitedGemsTimeEvent. The list is only filled while the countdown test has this
     * object registered on the default EventBus.
     */
    private final List<Long> ticks = new ArrayList<>();

    @Subscribe
    public void onTick(LimitedGemsTimeEvent event) {
        ticks.add(event.getTime());
    }

    @Before
    public void signIn() throws Exception {
        standIns = new PayStandIns();
    }

    @After
    public void stop() {
        standIns.stop();
    }

    /**
     * Robolectric's setup() takes the activity to resumed. The pager's adapter can still be null
     * at that point, so the main looper is idled until it is set.
     */
    private PayActivity openStore() throws Exception {
        PayActivity activity = Robolectric.buildActivity(PayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)).setup().get();
        ViewPager pager = activity.findViewById(R.id.payViewPager);
        idleUntil(() -> pager.getAdapter() != null);
        return activity;
    }

    /**
     * Scans the attached fragments for the PayFragment whose getType() equals channel and waits
     * until its list shows three packs. idleUntil does not fail on timeout, so a page with another
     * count is still returned and only later assertions catch it. With no matching page, an
     * AssertionError names the channel.
     */
    private static PayFragment page(PayActivity activity, int channel) throws Exception {
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PayFragment && ((PayFragment) fragment).getType() == channel) {
                RecyclerView list = ((PayFragment) fragment).getView().findViewById(R.id.recycler);
                idleUntil(() -> list.getAdapter().getItemCount() == 3);
                return (PayFragment) fragment;
            }
        }
        throw new AssertionError("no page for channel " + channel);
    }

    // One tab per channel, the packs from the stand-in; a Play pack cannot be bought.
    @Test
    public void googlePlayPackShowsTheUnpaidFailure() throws Exception {
        PayActivity activity = openStore();
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.payViewPager)).getAdapter().getCount());
        PayFragment googlePlay = page(activity, 1);
        // Clicks position 1 of the channel 1 page, passing null for both view arguments.
        googlePlay.onItemClick(null, null, 1);
        idleUntil(() -> toastText() != null);
        assertEquals(string(R.string.not_support_gp_tips), toastText());
        // The profile is reloaded from the server first, so the 0 checked is the server's balance
        // rather than an earlier copy.
        standIns.refreshProfile();
        assertEquals(0, AppPrefs.getInstance().getUserInfo().getDiamond());
    }

    // A web channel records the order unpaid and opens its pay page in the app.
    @Test
    public void webChannelOrderIsRecordedUnpaidAndItsPageOpens() throws Exception {
        PayActivity activity = openStore();
        page(activity, 2).onItemClick(null, null, 1);
        assertTrue(started(".base.common.web.WebViewActivity"));
        // Read from the server through PayEndpoints: one order for gems_300 at price 499 with
        // status 0, while the user's diamonds on the server stay 0.
        List<Map<String, Object>> orders = PayEndpoints.of(standIns.server).ordersOf(standIns.user.userId);
        assertEquals("gems_300", orders.get(0).get("productId"));
        assertEquals(499, orders.get(0).get("price"));
        assertEquals(0, orders.get(0).get("status"));
        assertEquals(0, standIns.user.diamond);
    }

    // With the close switch on, closing keeps the store open behind the keep dialog.
    @Test
    public void closeSwitchShowsTheKeepDialogInsteadOfLeaving() throws Exception {
        // Each half sets the switch before opening a fresh store. With 1 the close is replaced by
        // the keep dialog, and with 0 the close finishes the activity.
        AppPrefs.getInstance().setBuyGemsCloseWindowsSwitch(1);
        PayActivity kept = openStore();
        kept.findViewById(R.id.imgClose).performClick();
        // settle() lets the dialog's fragment transaction run before the fragments are checked.
        settle();
        assertFalse(kept.isFinishing());
        assertTrue(kept.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PayKeepDialog));

        AppPrefs.getInstance().setBuyGemsCloseWindowsSwitch(0);
        PayActivity left = openStore();
        left.findViewById(R.id.imgClose).performClick();
        assertTrue(left.isFinishing());
    }

    // The offer shows the stand-in's package; a web method orders it by package id.
    @Test
    public void limitedOfferShowsItsPackageAndOrdersItOnTheWeb() throws Exception {
        LimitedGemsActivity activity = Robolectric.buildActivity(LimitedGemsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LimitedGemsActivity.class)).setup().get();
        TextView gems = activity.findViewById(R.id.tvDiamond);
        // The price is checked only after the diamond count shows 500, which means the offer data
        // has been bound to the views.
        idleUntil(() -> "500".contentEquals(gems.getText()));
        assertEquals("$1.99", ((TextView) activity.findViewById(R.id.tvPrice)).getText().toString());

        // Posting LimitedGemsSelectEvent picks the payment that the Continue click then orders
        // with. settle() lets the activity handle the event first.
        EventBus.getDefault().post(new LimitedGemsSelectEvent(2, "Card", 1));
        settle();
        activity.findViewById(R.id.tvContinue).performClick();
        assertTrue(started(".base.common.web.WebViewActivity"));
        Map<String, Object> order = PayEndpoints.of(standIns.server).ordersOf(standIns.user.userId).get(0);
        assertEquals("limited_gems_500", order.get("productId"));
        assertEquals(199, order.get("price"));
    }

    // The offer the server opens to a user without a paid order: its countdown ticks down,
    // ends once, and the offer is then over; a paid order closes it at the server.
    @Test
    public void offerCountdownRunsOutAndEndsTheOffer() throws Exception {
        // An unpaid order is created straight through ApiClient, then the profile and config are
        // reloaded so the app sees the offer as open.
        ApiClient.getInstance().pCreateOrder(UUID.randomUUID().toString(), 1L, "gems_60", 99, "USD", 1).blockingFirst();
        standIns.refreshProfile();
        AppPrefs.getInstance().setConfigInfo(ApiClient.getApi().configInfo("n", 1L).blockingFirst().getData());
        // Gap and remaining times are zeroed and the limit is set to 330. The ticks then arrive as
        // 330, 220, 110 and 0, four events 110 apart.
        AppConfig.getInstance().setGemsGapTime(0);
        AppConfig.getInstance().setRemainingTime(0);
        AppConfig.getInstance().setGemsLimitedTime(330);
        EventBus.getDefault().register(this);
        LimitedGemsHelper.getInstance().startTimer();
        assertTrue(LimitedGemsHelper.getInstance().isTimerRunning());
        // Waits for the 0 tick, then unregisters before comparing so no later event can change the
        // list.
        idleUntil(() -> ticks.contains(0L));
        EventBus.getDefault().unregister(this);
        assertEquals(List.of(330L, 220L, 110L, 0L), ticks);
        // Once the countdown reaches 0 the timer has stopped and canShowTimer is false, so the
        // offer ends only once.
        assertFalse(LimitedGemsHelper.getInstance().isTimerRunning());
        assertFalse(LimitedGemsHelper.getInstance().canShowTimer());
        PayEndpoints.of(standIns.server).ordersOf(standIns.user.userId).get(0).put("status", 1); // paid, test only
        // With the order marked paid on the server, the reloaded profile reports limitedGemsStatus
        // 0.
        standIns.refreshProfile();
        assertEquals(0, AppPrefs.getInstance().getUserInfo().getLimitedGemsStatus());
    }

    // The start preloads every pay channel's gem packs and VIP products.
    @Test
    public void paymentProductsArePreloadedForEveryChannel() throws Exception {
        DataCacheHelper.getInstance().loadPaymentConfigs();
        CacheManager cache = CacheManager.getInstance();
        // The answers arrive later, so this waits until both the in-app cache for key 3 and the
        // subscription cache for key 4 are filled before checking each list's first product.
        idleUntil(() -> cache.getInBuyProductCache(3) != null && cache.getSubscriptionProductCache(4) != null);
        assertEquals("gems_60", cache.getInBuyProductCache(3).getList().get(0).getProductId());
        assertEquals("vip_1m", cache.getSubscriptionProductCache(4).getList().get(0).getProductId());
    }

    // A Play purchase after the discovery entry is labelled so and sent for validation;
    // the stand-in credits nothing for it.
    @Test
    public void purchaseIsLabelledAndSentForValidationButNotCredited() throws Exception {
        // Position 6 as the last clicked gems entry is what the purchase event later labels
        // vip_item=discovery.
        AppPrefs.getInstance().setLastClickGemsPosition(6);
        // The Purchase is built from a JSON body and the signature "s". settle() lets its handling
        // run before the logs are read.
        PurchaseHelper.handlePurchase(new Purchase(
                "{\"orderId\":\"GPA.1\",\"productId\":\"gems_60\",\"purchaseState\":0,\"purchaseToken\":\"t\"}", "s"));
        settle();
        // Both analytics calls are checked through their ShadowLog tags: the success event with
        // its label, and a message containing "not validated". The user's diamonds on the server
        // stay 0.
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
                .anyMatch(log -> log.msg.equals("gems_purchase_success {vip_item=discovery}")));
        assertTrue(ShadowLog.getLogsForTag("AppsFlyerLib").stream().anyMatch(log -> log.msg.contains("not validated")));
        assertEquals(0, standIns.user.diamond);
    }
}
