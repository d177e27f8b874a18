package com.zalsaria.live.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.util.net.ApiHost;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.ui.anchor.AnchorPlazaFragment;
import com.zalsaria.live.ui.details.DetailsActivity;
import com.zalsaria.live.ui.giftfeed.GiftTabActivity;
import com.zalsaria.live.network.model.DetailsData;
import com.zalsaria.live.ui.godgril.GodGirlFragment;
import com.zalsaria.live.ui.home.fragment.HomeFragment;
import com.zalsaria.live.ui.home.fragment.MeFragment;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.zalsaria.live.ui.rank.RankActivity;
import com.zalsaria.live.ui.square.SquareFragment;
import com.zalsaria.live.zego.ui.LiveActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.rest.RestGifts;
import stubserver.rest.RestServer;
import stubserver.rest.RestSessions;

/**
 * The discover, profile, plaza, square, goddess, Me and rank screens as the home tabs and the
 * lists open them, against the REST stand-in: what they list comes from its stored users, likes
 * and gifts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocialApplication.class)
public class DiscoverScreensTest {

    private RestServer server;
    private long me;
    private long anna;
    private long bilal;
    private long carla;

    @Before
    public void start() throws Exception {
        server = new RestServer(0).start();
        System.setProperty(ApiHost.PROPERTY, server.baseUrl());
        anna = user("Anna", "US", 1);
        bilal = user("Bilal", "SA", 1);
        carla = user("Carla", "US", 5);
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(ApiHost.PROPERTY);
    }

    private long user(String name, String country, int type) throws Exception {
        long id = RestSessions.open(server).getKey();
        server.getStore().user(id).userName = name;
        server.getStore().user(id).country = country;
        server.getStore().user(id).type = type;
        return id;
    }

    /** Signs in as a new user of the given type, as the login screen leaves the app. */
    private void signIn(int type) throws Exception {
        java.util.Map.Entry<Long, String> session = RestSessions.open(server);
        me = session.getKey();
        server.getStore().user(me).userName = "Me";
        server.getStore().user(me).type = type;
        AppPrefs.getInstance().setToken(session.getValue());
        Gson gson = new Gson();
        AppPrefs.getInstance().setUserInfo(gson.fromJson(gson.toJson(server.getStore().user(me)), AnchorProfile.class));
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A home tab page, added to a screen as the home pager adds it. */
    private static View show(Fragment page) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.requireView();
    }

    private static int count(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static boolean shows(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    // SOC-21/22/24: the Home tab's discover cards list the others; a like on a card is stored and
    // the following strip shows the liked user after the plus item.
    @Test
    public void discoverCardsAndLike() throws Exception {
        signIn(1);
        View home = show(new HomeFragment());
        until(() -> count(home, R.id.recycler) == 3);
        RecyclerView cards = home.findViewById(R.id.recycler);
        cards.measure(1080, 1920);
        cards.layout(0, 0, 1080, 1920);
        until(() -> cards.findViewHolderForAdapterPosition(0) != null);
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgLike).performClick();
        until(() -> count(home, R.id.recyclerLikes) == 2);
    }

    // SOC-54/55: a profile opened from a list shows the user; liking from it is stored and the
    // discover list's following strip has the user.
    @Test
    public void profileShowsUserAndLikes() throws Exception {
        signIn(1);
        Activity profile = Robolectric.buildActivity(DetailsActivity.class,
                DetailsActivity.getStartIntent(RuntimeEnvironment.getApplication(), anna, 1003)).setup().get();
        until(() -> ((TextView) profile.findViewById(R.id.tvName)).getText().toString().contains("Anna"));
        profile.findViewById(R.id.imgLike).performClick();
        View home = show(new HomeFragment());
        until(() -> count(home, R.id.recyclerLikes) == 2);
    }

    // SOC-62: the anchor plaza lists the users of the device's nation (US); picking Arabic in the
    // nation strip lists those instead.
    @Test
    public void anchorPlazaNationFilter() throws Exception {
        signIn(5);
        server.getStore().setPresence(id -> id == anna || id == bilal);
        View plaza = show(new AnchorPlazaFragment());
        until(() -> shows(plaza, "Anna"));
        assertTrue(!shows(plaza, "Bilal"));
        RecyclerView nations = plaza.findViewById(R.id.recyclerNationHeard);
        nations.findViewHolderForAdapterPosition(1).itemView.performClick();
        until(() -> shows(plaza, "Bilal") && !shows(plaza, "Anna"));
        assertEquals("ARABIC", AppPrefs.getInstance().getNationCode());
    }

    // SOC-63: an anchor's quick-live button opens a live room the server started.
    @Test
    public void anchorStartsLive() throws Exception {
        signIn(5);
        View plaza = show(new AnchorPlazaFragment());
        plaza.findViewById(R.id.rlQuickLive).performClick();
        until(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LiveActivity.class.getName());
        });
    }

    // SOC-61: the square's host tab lists the anchors.
    @Test
    public void squareListsHosts() throws Exception {
        signIn(3);
        View square = show(new SquareFragment());
        until(() -> shows(square, "Carla"));
    }

    // SOC-66: the goddess tab lists the anchors.
    @Test
    public void goddessListsAnchors() throws Exception {
        signIn(1);
        View goddess = show(new GodGirlFragment());
        until(() -> shows(goddess, "Carla"));
    }

    // SOC-29: the Me tab shows the signed-in user's name and balances from the server.
    @Test
    public void meShowsProfileAndBalances() throws Exception {
        signIn(1);
        server.getStore().user(me).coin = 345;
        // the tab reloads on resume at most every 2 s of uptime
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        View page = show(new MeFragment());
        until(() -> shows(page, "Me,") && shows(page, "345"));
    }

    // SOC-59: a profile's gift records list the room gifts the user received, counted per gift.
    @Test
    public void giftRecordsCountReceivedGifts() throws Exception {
        signIn(1);
        RestGifts.give(server, anna, carla, "2", 3);
        RestGifts.give(server, bilal, carla, "2", 4);
        DetailsData carlaData = new Gson().fromJson("{\"userId\":" + carla + ",\"uid\":" + carla + ",\"userType\":5}", DetailsData.class);
        Activity gifts = Robolectric.buildActivity(GiftTabActivity.class, new Intent(RuntimeEnvironment.getApplication(), GiftTabActivity.class)
                .putExtra("userInfo", carlaData)).setup().get();
        until(() -> {
            TextView count = gifts.findViewById(R.id.tvGiftCont);
            return count != null && "7".equals(count.getText().toString());
        });
    }

    // SOC-68: heroes are ranked by the value of the gifts they sent.
    @Test
    public void rankingFromGifts() throws Exception {
        signIn(5);
        RestGifts.give(server, bilal, carla, "3", 1);
        RestGifts.give(server, anna, carla, "1", 2);
        Activity rank = Robolectric.buildActivity(RankActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RankActivity.class)).setup().get();
        until(() -> shows(rank.getWindow().getDecorView(), "Bilal"));
    }
}
