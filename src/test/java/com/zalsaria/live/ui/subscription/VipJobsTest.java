/*
 * Drives the VIP screen and the new-user VIP popup under Robolectric against PayStandIns, whose
 * user record holds the gem balance and membership that each test sets and then checks. Each test
 * gets a fresh PayStandIns and an EventBus registration from signIn, and stop undoes both;
 * onVipChanged collects the VipChangedEvent posts that the gem purchase waits for. openOn builds
 * the screen and waits for its three channel tabs and their product lists. The tests then click
 * through a channel and assert on the stub's user record, its recorded orders, toasts and started
 * screens.
 */
package com.zalsaria.live.ui.subscription;

import static com.zalsaria.live.ui.pay.PayStandIns.idleUntil;
import static com.zalsaria.live.ui.pay.PayStandIns.nextStarted;
import static com.zalsaria.live.ui.pay.PayStandIns.settle;
import static com.zalsaria.live.ui.pay.PayStandIns.started;
import static com.zalsaria.live.ui.pay.PayStandIns.string;
import static com.zalsaria.live.ui.pay.PayStandIns.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.data.PopupConfig;
import com.zalsaria.live.helper.VipPopupHelper;
import com.zalsaria.live.ui.dialog.PayGuideDialog;
import com.zalsaria.live.ui.pay.PayStandIns;
import com.zalsaria.live.ui.pay.SubscriptionPrefs;
import com.zalsaria.live.ui.subscription.fragment.SubscriptionFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

import stubserver.rest.PayEndpoints;

/**
 * The VIP screen and the new-user VIP popup. Membership is the stand-in's:
 * Play and web channels leave the user unpaid; gems the user holds buy it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocialApplication.class)
public class VipJobsTest {

    /**
     * Recreated in signIn before each test and stopped in stop after it.
     */
    private PayStandIns standIns;
    /**
     * The gem purchase test waits for the first entry here and reads isVip from it.
     */
    private final List<VipChangedEvent> changes = new ArrayList<>();

    @Subscribe
    public void onVipChanged(VipChangedEvent event) {
        changes.add(event);
    }

    @Before
    public void signIn() throws Exception {
        standIns = new PayStandIns();
        // Registration must come before the purchase so its VipChangedEvent is caught; stop
        // unregisters, so the default bus holds no test instance between tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        standIns.stop();
    }

    /** The VIP screen turned to the given channel's tab, its products loaded. */
    private SubscriptionActivity openOn(int tab) throws Exception {
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class,
                SubscriptionActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        ViewPager pager = activity.findViewById(R.id.payViewPager);
        // The adapter arrives later than setup, and the count check below would fail on a null
        // adapter.
        idleUntil(() -> pager.getAdapter() != null);
        // There are three channel tabs: the tests use 0 for Play, 1 for web and 2 for gems.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(tab);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SubscriptionFragment) {
                RecyclerView list = fragment.getView().findViewById(R.id.recycler);
                // Each product list is awaited until it holds three products, so callers can click
                // Continue with products in place.
                idleUntil(() -> list.getAdapter().getItemCount() == 3);
            }
        }
        return activity;
    }

    // Three months of VIP, shown at its price a month, paid with gems; the app learns
    // the membership.
    @Test
    public void vipBoughtWithGemsMakesTheUserAMember() throws Exception {
        // 5000 gems cover the three-month VIP; the 2000 left after the purchase puts its gem price
        // at 3000.
        standIns.user.diamond = 5000;
        SubscriptionActivity activity = openOn(2);
        // each product tells its price a month: three months for $24.99
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SubscriptionFragment) {
                RecyclerView list = fragment.getView().findViewById(R.id.recycler);
                // RecyclerView creates view holders only during layout, so without this measure
                // and layout findViewHolderForAdapterPosition would return null.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                // Position 1 is the three-month product: $24.99 over 3 months is $8.33 a month.
                TextView month = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvMeanMonths);
                assertEquals("$8.33/month", month.getText().toString());
            }
        }
        activity.findViewById(R.id.tvContinue).performClick();
        // The purchase completes later; the VipChangedEvent marks its end, after which the stub's
        // record and SubscriptionPrefs are read.
        idleUntil(() -> !changes.isEmpty());
        assertEquals(1, standIns.user.membership);
        assertEquals(2000, standIns.user.diamond);
        assertTrue(changes.get(0).isVip());
        assertTrue(SubscriptionPrefs.isSubscribed());
    }

    // Bought from the pay guide, short of gems: refused, still a non-member.
    @Test
    public void vipWithoutEnoughGemsIsRefused() throws Exception {
        // 100 gems is short of the 3000 that the gem test shows the VIP to cost.
        standIns.user.diamond = 100;
        SubscriptionActivity activity = openOn(2);
        // Here the purchase goes through the pay guide dialog's OK button rather than Continue.
        activity.findViewById(R.id.view_guide).performClick();
        idleUntil(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PayGuideDialog));
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PayGuideDialog) {
                fragment.getView().findViewById(R.id.tvOk).performClick();
            }
        }
        // The test waits on the toast text itself, because a refusal posts no VipChangedEvent to
        // wait on.
        idleUntil(() -> string(R.string.game_wallets_purchase_recharge_tips).equals(toastText()));
        assertEquals(string(R.string.game_wallets_purchase_recharge_tips), toastText());
        assertEquals(0, standIns.user.membership);
        assertFalse(SubscriptionPrefs.isSubscribed());
    }

    // Play answers unavailable; the web channel records an unpaid VIP order.
    @Test
    public void playAndWebVipStayUnpaid() throws Exception {
        SubscriptionActivity activity = openOn(0);
        activity.findViewById(R.id.tvContinue).performClick();
        // settle lets the Play refusal's toast appear before it is read.
        settle();
        assertEquals(string(R.string.not_support_gp_tips), toastText());

        ((ViewPager) activity.findViewById(R.id.payViewPager)).setCurrentItem(1);
        // On tab 1, Continue opens the web page and leaves an order at the stub server; status 0
        // with membership 0 is the unpaid state.
        activity.findViewById(R.id.tvContinue).performClick();
        assertTrue(started(".base.common.web.WebViewActivity"));
        Map<String, Object> order = PayEndpoints.of(standIns.server).ordersOf(standIns.user.userId).get(0);
        assertEquals("vip_3m", order.get("productId"));
        assertEquals(0, order.get("status"));
        assertEquals(0, standIns.user.membership);
    }

    // A new non-member sees the VIP screen once per interval.
    @Test
    public void newUserVipPopupOpensOncePerInterval() throws Exception {
        // The switch is on, the last showing is at time 0 and the interval is 24 hours. The first
        // call is therefore past its interval and opens the VIP screen, while the second falls
        // inside it.
        AppPrefs.getInstance().setBuyVipNonMembersWindowsSwitch(1);
        PopupConfig.getInstance().setLastShowTime(0);
        PopupConfig.getInstance().setShowIntervalHours(24);
        VipPopupHelper.getInstance().showNewUserVipPopup();
        assertTrue(started(".ui.subscription.SubscriptionActivity"));
        VipPopupHelper.getInstance().showNewUserVipPopup();
        // settle runs anything the second call posted, so a delayed start would still be seen by
        // nextStarted.
        settle();
        assertNull(nextStarted());
    }
}
