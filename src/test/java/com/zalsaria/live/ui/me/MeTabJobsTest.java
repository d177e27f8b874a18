/*
 * Checks Me-tab screens and home's Me tab against the server from SignedInUser: the earnings
 * report, the check-in week and its bonus card, the reminder switch, boost, banners and the game
 * entry. Most tests set up server data first, run storeProfile, and only then build the screen, so
 * its first load reads the prepared state. fragment() waits for a fragment of a given type to be
 * attached, and started() drains the application's started intents to find one of a given class.
 * Homes launched by meMenu() are kept in homes so the game-entry test can shut them down in its
 * finally block, along with the IM server and client login.
 */
package com.zalsaria.live.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cloud.im.IMClientManager;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.Screens;
import com.zalsaria.live.StandIns;
import com.zalsaria.live.base.common.web.H5GameActivity;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.ui.boost.BoostActivity;
import com.zalsaria.live.ui.event.MenuItem;
import com.zalsaria.live.ui.home.activity.HomeActivity;
import com.zalsaria.live.ui.home.fragment.MeFragment;
import com.zalsaria.live.ui.boost.BoostCancelActivity;
import com.zalsaria.live.ui.me.activity.CoinDateActivity;
import com.zalsaria.live.ui.me.activity.RecordsActivity;
import com.zalsaria.live.ui.me.fragment.CoinDetailFragment;
import com.zalsaria.live.ui.signin.DailySignInActivity;
import com.zalsaria.live.ui.signin.SignInRewardDialog;
import com.zalsaria.live.ui.subscription.SubscriptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import stubserver.im.ImServer;
import stubserver.rest.AudioEndpoints;
import stubserver.rest.RestSessions;

/** Me-tab screens: earnings and level report, check-in bonus card and reminder, boost. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocialApplication.class)
public class MeTabJobsTest extends SignedInUser {

    /** The homes a test opened, closed when it ends. */
    private final List<ActivityController<HomeActivity>> homes = new ArrayList<>();

    /**
     * Waits until the screen's fragment manager holds a fragment of the type, then returns the
     * first such fragment.
     */
    private static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) throws InterruptedException {
        Screens.await("the fragment", () -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(screen.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    // The diamonds earned show as the level report's total, as today's
    // pie parts, and as bill records (newest first, with the sender).
    @Test
    public void earningsReportPieAndRecords() throws Exception {
        // Another user is opened as the sender of both bills; the name and age set here make up
        // the records' "Fay,31" label.
        long fan = RestSessions.open(server).getKey();
        server.getStore().user(fan).userName = "Fay";
        server.getStore().user(fan).age = 31;
        // Worked total: 700 and 500 give the 1200 expected both as the report total and in today's
        // pie.
        server.getStore().addBill(user, fan, 1, 2, 700);
        server.getStore().addBill(user, fan, 2, 2, 500);
        storeProfile();
        CoinDateActivity report = Robolectric.buildActivity(CoinDateActivity.class).setup().get();
        TextView total = report.findViewById(R.id.totalCoinsTv);
        Screens.await("the total", () -> "1200".contentEquals(total.getText()));
        ViewPager cards = report.findViewById(R.id.cardViewPager);
        // The adapter holds 4 level cards, but only the pages the pager has created can be read
        // below.
        assertEquals(4, cards.getAdapter().getCount());
        // Level 2's card reads its served diamond target beside the diamonds received
        Screens.awaitTicking("level 2's card", () -> IntStream.range(0, cards.getChildCount())
                .mapToObj(i -> ((TextView) cards.getChildAt(i).findViewById(R.id.tv_diomond_introduction)).getText().toString())
                .anyMatch(text -> text.contains("1000") && text.contains("1200")));

        // Today's earnings fragment lives inside the report activity, not in a screen of its own.
        CoinDetailFragment today = fragment(report, CoinDetailFragment.class);
        Screens.await("today's pie", () -> today.getView() != null && "1200".contentEquals(((TextView) today.getView().findViewById(R.id.tvCoin)).getText()));
        // Two line items, matching the two bills.
        assertEquals(2, ((android.view.ViewGroup) today.getView().findViewById(R.id.lineItem)).getChildCount());

        today.getView().findViewById(R.id.coinRecordBtn).performClick();
        // The records screen is built from the intent the button started on the report activity.
        Activity records = Robolectric.buildActivity(RecordsActivity.class, shadowOf(report).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.recycleView);
        Screens.await("the records", () -> list.getChildCount() > 0);
        // The newest bill, 500, is listed first, with the sender's name and age.
        assertEquals("+ 500", ((TextView) list.getChildAt(0).findViewById(R.id.tvCoinItem)).getText().toString());
        assertEquals("Fay,31", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    }

    // The seventh day's check-in offers the bonus card; the card picked pays its gems once.
    @Test
    public void seventhDayBonusCard() throws Exception {
        LocalDate first = LocalDate.of(2026, 3, 1);
        // Six earlier days are checked in, each with the server's clock set to that day, so the
        // screen opens on the seventh.
        for (int day = 0; day < 6; day++) {
            server.getStore().setToday(first.plusDays(day));
            // Direct service calls, each with a distinct first argument per day.
            ApiClient.getService().requestCheckInFinish("n" + day, day).blockingFirst();
        }
        server.getStore().setToday(first.plusDays(6));
        // Worked sum: the starting 100 plus seven check-ins of 10, 10, 20, 20, 30, 30 and 50, 270
        // in all; the seventh comes from the tap below.
        int weekOfGems = 100 + 10 + 10 + 20 + 20 + 30 + 30 + 50;
        storeProfile();
        DailySignInActivity screen = Robolectric.buildActivity(DailySignInActivity.class).setup().get();
        View signIn = screen.findViewById(R.id.signinBtn);
        Screens.await("the week", () -> ((TextView) screen.findViewById(R.id.tvDays)).getText().length() > 0);
        signIn.performClick();
        Fragment tab = fragment(screen, com.zalsaria.live.ui.signin.fragment.DailySignInFragment.class);
        Screens.await("the bonus card", () -> tab.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SignInRewardDialog));
        // Takes the first child fragment, which is expected to be the reward dialog found just
        // above.
        Fragment card = tab.getChildFragmentManager().getFragments().get(0);
        card.getView().findViewById(R.id.signinRewardOneForIv).performClick();
        Screens.await("the bonus", () -> user.coin > weekOfGems);
        // The bonus is whatever the card paid above 270, so the test does not fix its amount.
        String bonus = String.valueOf(user.coin - weekOfGems);
        Screens.await("the bonus toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(bonus));
        // A second card tap pays nothing more, and the balance stays at 270 plus the bonus.
        card.getView().findViewById(R.id.signinRewardTwoForIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(weekOfGems + Integer.parseInt(bonus), user.coin);
    }

    // The reminder switch turned on is kept by the server.
    @Test
    public void checkInReminderIsKept() throws Exception {
        storeProfile();
        DailySignInActivity screen = Robolectric.buildActivity(DailySignInActivity.class).setup().get();
        CompoundButton remind = screen.findViewById(R.id.notificationSigninSwitch);
        Screens.await("the week", () -> ((TextView) screen.findViewById(R.id.tvDays)).getText().length() > 0);
        // Forced off first, so the click below always turns it on, whatever state the screen
        // loaded.
        remind.setChecked(false);
        remind.performClick();
        // Polls the server's check-in config until it reports status 1.
        Screens.await("the reminder", () -> ApiClient.getService().requestCheckInConfig("n", 1L).blockingFirst().getData().getStatus() == 1);
    }

    // Boosting is for members: others are sent to the subscription page, members boosted.
    @Test
    public void boostIsForMembers() throws Exception {
        storeProfile();
        BoostActivity page = Robolectric.buildActivity(BoostActivity.class).setup().get();
        page.findViewById(R.id.tvBoost).performClick();
        // A non-member's tap starts the subscription page and leaves boostStatus at 0.
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, user.boostStatus);

        // Membership is set on the server's record, then storeProfile runs again before the member
        // page is built.
        user.membership = 1;
        storeProfile();
        BoostActivity member = Robolectric.buildActivity(BoostActivity.class).setup().get();
        member.findViewById(R.id.tvBoost).performClick();
        Screens.await("the boost", member::isFinishing);
        assertEquals(1, user.boostStatus);
        // Boost status is checked both on the server and in the locally saved profile.
        assertEquals(1, AppPrefs.getInstance().getUserInfo().getBoostStatus());
    }

    // A running boost is cancelled.
    @Test
    public void cancelBoost() throws Exception {
        user.membership = 1;
        user.boostStatus = 1;
        storeProfile();
        BoostCancelActivity page = Robolectric.buildActivity(BoostCancelActivity.class).setup().get();
        page.findViewById(R.id.tvBoost).performClick();
        Screens.await("the cancel", page::isFinishing);
        assertEquals(0, user.boostStatus);
        // Both the server record and the saved profile go back to 0.
        assertEquals(0, AppPrefs.getInstance().getUserInfo().getBoostStatus());
    }

    // The Me tab shows the server's banners; a tap follows the banner's link.
    @Test
    public void meBannerOpensItsLink() throws Exception {
        // The banner's link is an app link to the check-in screen, and its image is served from
        // the server's files path.
        AudioEndpoints.of(server).addBanner(server.baseUrl() + "files/banner.png", "gaga://gaga.live/checkin");
        storeProfile();
        // A bare AppCompatActivity hosts MeFragment on its own, without home.
        androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        MeFragment me = new MeFragment();
        // commitNow attaches the fragment at once, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        ViewPager banners = me.requireView().findViewById(R.id.viewpagerBanner);
        Screens.await("the banners", () -> banners.getAdapter() != null && banners.getAdapter().getCount() > 0 && banners.getChildCount() > 0);
        banners.getChildAt(0).findViewById(R.id.img_banner).performClick();
        // started() skips intents for other screens, so the banner's start is found even if other
        // screens were started first.
        assertNotNull(started(DailySignInActivity.class));
    }

    // A verified member whose record holds a real name and an id number finds the game
    // entry on the Me tab (after home's own settings load), and its tap opens the served game
    // page; without the id number the free-gems entry stands in its place.
    @Test
    public void meGameEntryNeedsACompleteAccount() throws Exception {
        user.membership = 1; // paid, test only
        user.status = 1;
        user.realName = "Ann Lee";
        user.idNumber = "ID-7";
        storeProfile();
        // The game URL is read from the served config, so the test compares against whatever the
        // server hands out.
        String gameUrl = ApiClient.getApi().configInfo("n", 1L).blockingFirst().getData().getGameUrl();
        // An IM server runs for the homes launched below and is stopped in the finally block.
        ImServer im = StandIns.im(server);
        try {
            RecyclerView menu = meMenu();
            // Type 11 is the entry whose tap opens H5GameActivity.
            int game = types(menu).indexOf(11);
            assertTrue(game >= 0);
            menu.findViewHolderForAdapterPosition(game).itemView.performClick();
            assertEquals(gameUrl, started(H5GameActivity.class).getStringExtra("url"));

            // Only the id number is cleared on the server, and a new home is launched so the menu
            // is rebuilt from it.
            user.idNumber = "";
            List<Integer> types = types(meMenu());
            // Without the id number the menu holds type 10 and no type 11.
            assertTrue(types.contains(10) && !types.contains(11));
        } finally {
            // Each home launched is paused, stopped and destroyed before the IM client logs out
            // and its server stops.
            for (ActivityController<HomeActivity> home : homes) {
                home.pause().stop().destroy();
            }
            IMClientManager.getInstance().logout();
            im.stop();
        }
    }

    /** The Me tab's menu, laid out, in home as the launcher opens it. */
    private RecyclerView meMenu() throws Exception {
        // Screens.launchHome starts home as the launcher would; the controller is kept for
        // teardown.
        ActivityController<HomeActivity> home = Screens.launchHome();
        homes.add(home);
        home.get().findViewById(R.id.clMe).performClick();
        MeFragment me = fragment(home.get(), MeFragment.class);
        Screens.await("the menu", () -> me.getView() != null && ((RecyclerView) me.getView().findViewById(R.id.rvMenu)).getAdapter().getItemCount() > 0);
        RecyclerView menu = me.getView().findViewById(R.id.rvMenu);
        // measure and layout give the list a 1080 by 4000 size, so rows are bound and
        // findViewHolderForAdapterPosition can return a holder.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 4000);
        return menu;
    }

    /** The next activity the app started of this class, skipping others; null if none. */
    private static Intent started(Class<?> activity) {
        // Drains the application's queue; intents of other classes, or with no component, are
        // dropped, not put back.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
                return next;
            }
        }
        return null;
    }

    private static List<Integer> types(RecyclerView menu) {
        List<Integer> types = new ArrayList<>();
        // The adapter is cast to BaseQuickAdapter to read its item list, and the types come back
        // in menu order.
        for (MenuItem item : ((com.chad.library.adapter.base.BaseQuickAdapter<MenuItem, ?>) menu.getAdapter()).getData()) {
            types.add(item.getType());
        }
        return types;
    }
}
