package com.zalsaria.live.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.IMClientManager;
import com.cloud.im.IMConfig;
import com.cloud.im.ImPeer;
import com.cloud.im.message.UserInfo;
import com.cloud.im.proto.PbMessage;
import com.google.gson.Gson;
import com.zalsaria.live.R;
import com.zalsaria.live.Screens;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.StandIns;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.ui.anchor.AnchorPlazaFragment;
import com.zalsaria.live.ui.boost.BoostActivity;
import com.zalsaria.live.ui.boost.BoostCancelActivity;
import com.zalsaria.live.ui.details.DetailsActivity;
import com.zalsaria.live.ui.details.DetailsPhotosActivity;
import com.zalsaria.live.ui.details.dialog.GiftDialog;
import com.zalsaria.live.ui.dialog.PublicDialog;
import com.zalsaria.live.ui.event.IMCallEvent;
import com.zalsaria.live.ui.factmatch.FactMatchActivity;
import com.zalsaria.live.ui.giftfeed.GiftRecordsActivity;
import com.zalsaria.live.ui.giftfeed.GiftTabActivity;
import com.zalsaria.live.network.model.DetailsData;
import com.zalsaria.live.ui.godgril.GodGirlFragment;
import com.zalsaria.live.ui.godgril.LiveFragment;
import com.zalsaria.live.ui.home.activity.HomeActivity;
import com.zalsaria.live.ui.home.fragment.HomeFragment;
import com.zalsaria.live.ui.home.fragment.LocationFragment;
import com.zalsaria.live.ui.home.fragment.MeFragment;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.ui.message.ImChatConverter;
import com.zalsaria.live.ui.message.ImServiceImpl;
import com.zalsaria.live.ui.message.LikesActivity;
import com.zalsaria.live.ui.message.livevideo.InviteLiveVideoDialog;
import com.zalsaria.live.ui.register.activity.RegisterEmailActivity;
import com.zalsaria.live.ui.rank.RankActivity;
import com.zalsaria.live.ui.square.SquareFragment;
import com.zalsaria.live.ui.subscription.SubscriptionActivity;
import com.zalsaria.live.ui.wallets.WalletsActivity;
import com.zalsaria.live.zego.ui.LiveActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.im.ImServer;
import stubserver.rest.AudioEndpoints;
import stubserver.rest.HomeEndpoints;
import stubserver.rest.RestFiles;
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
    private ImServer im;
    private long me;
    private long anna;
    private long bilal;
    private long carla;
    private final Map<Long, String> tokens = new ConcurrentHashMap<>();

    @Before
    public void start() throws Exception {
        server = StandIns.rest();
        // the tap throttle's last tap outlives a test while the clock starts again: set it to now
        ObjectUtils.isFastClick(0);
        anna = user("Anna", "US", 1);
        bilal = user("Bilal", "SA", 1);
        carla = user("Carla", "US", 5);
    }

    @After
    public void stop() {
        if (im != null) {
            IMClientManager.getInstance().logout();
        }
        StandIns.stop(server, im);
    }

    private long user(String name, String country, int type) throws Exception {
        Map.Entry<Long, String> session = RestSessions.open(server);
        long id = session.getKey();
        tokens.put(id, session.getValue());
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
        storeProfile();
    }

    /** Stores the signed-in user's profile as the server holds it, as the login screen does. */
    private void storeProfile() {
        Gson gson = new Gson();
        AppPrefs.getInstance().setUserInfo(gson.fromJson(gson.toJson(server.getStore().user(me)), AnchorProfile.class));
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        Screens.await("the screen", done);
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

    /** Lays the list out and gives the row that shows the text, or null. */
    private static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        return null;
    }

    private static void tap(RecyclerView list, int position) {
        row(list, "");
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The next activity the app started of this class, skipping others; null if none. */
    private static Intent started(Class<?> activity) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent().getClassName().equals(activity.getName())) return next;
        }
        return null;
    }

    /** A fragment of the type shown in the manager or in any of its fragments. */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Home as the launcher opens it for the signed-in user, with the IM stand-in up. */
    private HomeActivity home() throws Exception {
        im = StandIns.im(server);
        return Screens.launchHome().get();
    }

    /** The home tab of the type once it is shown, after a tap on its button. */
    private static <T extends Fragment> T tab(HomeActivity home, int button, Class<T> type) throws InterruptedException {
        home.findViewById(button).performClick();
        until(() -> find(home.getSupportFragmentManager(), type) != null && find(home.getSupportFragmentManager(), type).isResumed());
        return find(home.getSupportFragmentManager(), type);
    }

    /** The calls the screens ask the home screen to place. */
    public static final class Calls {
        final List<IMCallEvent> asked = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onCall(IMCallEvent event) {
            asked.add(event);
        }
    }

    // The Home tab's discover cards list the others; a like on a card is stored and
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
        // the plus item and the heart icon open the likes page
        tap(home.findViewById(R.id.recyclerLikes), 0);
        assertEquals(1000, started(LikesActivity.class).getIntExtra(LikesActivity.FORM_TYPE, 0));
        home.findViewById(R.id.imgLocationIcon).performClick();
        assertEquals(1001, started(LikesActivity.class).getIntExtra(LikesActivity.FORM_TYPE, 0));
    }

    // A hi from a discover card marks the user greeted; the card's second tap opens the chat.
    @Test
    public void discoverCardSayHiThenChat() throws Exception {
        signIn(1);
        View home = show(new HomeFragment());
        until(() -> count(home, R.id.recycler) == 3);
        RecyclerView cards = home.findViewById(R.id.recycler);
        row(cards, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the one-tap-a-second throttle
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgHi).performClick();
        assertNull(started(IMChatActivity.class));
        row(cards, "");
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgHi).performClick();
        assertNotNull(started(IMChatActivity.class));
        // Once the server keeps the greetings, the feed started again opens the chat at the first tap
        for (long other : new long[]{anna, bilal, carla}) server.getStore().greeted(me, other);
        View again = show(new HomeFragment());
        until(() -> count(again, R.id.recycler) == 3);
        RecyclerView restarted = again.findViewById(R.id.recycler);
        row(restarted, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        restarted.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgHi).performClick();
        assertNotNull(started(IMChatActivity.class));
    }

    // The country list comes from the server; a locked country asks for a subscription,
    // an open one reloads discover with that country's users only.
    @Test
    public void discoverByCountry() throws Exception {
        HomeEndpoints.of(server).addCountry(1, "SA", "Saudi Arabia", true);
        HomeEndpoints.of(server).addCountry(2, "IN", "India", false);
        signIn(1);
        View home = show(new HomeFragment());
        until(() -> count(home, R.id.recycler) == 3);
        EventBus.getDefault().post("EVENT_SHOW_SUBSCRIPTION");
        until(() -> AppPrefs.getInstance().getCountryList() != null && AppPrefs.getInstance().getCountryList().size() == 2);
        home.findViewById(R.id.imgLocation).performClick();
        RecyclerView countries = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recycler_view);
        tap(countries, 1);
        assertNotNull(started(SubscriptionActivity.class));
        tap(countries, 0);
        until(() -> count(home, R.id.recycler) == 1);
        assertTrue(shows(home.findViewById(R.id.recycler), "Bilal"));
    }

    // The boost button opens the boost page, or its cancel page while boosted.
    @Test
    public void boostEntry() throws Exception {
        signIn(1);
        View home = show(new HomeFragment());
        home.findViewById(R.id.imgBoost).performClick();
        assertNotNull(started(BoostActivity.class));
        server.getStore().user(me).boostStatus = 1;
        storeProfile();
        home.findViewById(R.id.imgBoost).performClick();
        assertNotNull(started(BoostCancelActivity.class));
    }

    // The nearby tab lists the users of the viewer's country; a hi reaches the user
    // over IM, and the greeted row then opens the chat, as the list and the profile do later.
    @Test
    public void nearbyListAndSayHi() throws Exception {
        ImServer im = StandIns.im(server);
        ImPeer annaPeer = new ImPeer(anna).connect(im.address(), tokens.get(anna));
        try {
            signIn(1);
            server.getStore().user(me).country = "US";
            IMConfig.Builder config = IMConfig.newBuilder();
            config.setApiBaseUrl(server.baseUrl());
            config.setSocketFactory(ImServiceImpl.getInstance());
            UserInfo imUser = ImChatConverter.fromMeDetail(AppPrefs.getInstance().getUserInfo());
            imUser.setToken(AppPrefs.getInstance().getToken());
            IMClientManager.getInstance().login(imUser, null, null);
            until(() -> im.isOnline(me));

            RecyclerView list = show(new LocationFragment()).findViewById(R.id.recycler);
            until(() -> row(list, "Anna") != null && row(list, "Carla") != null);
            assertNull(row(list, "Bilal"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            row(list, "Anna").findViewById(R.id.imgHi).performClick();
            until(() -> !annaPeer.frames(0x506).isEmpty());
            assertEquals(me, PbMessage.Msg.parseFrom(annaPeer.frames(0x506).get(0).getBody()).getFromUin());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            row(list, "Anna").findViewById(R.id.imgHi).performClick();
            assertNotNull(started(IMChatActivity.class));
            // The server keeps the greeting: the list started again and Anna's profile open the chat too
            RecyclerView again = show(new LocationFragment()).findViewById(R.id.recycler);
            until(() -> row(again, "Anna") != null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            row(again, "Anna").findViewById(R.id.imgHi).performClick();
            assertNotNull(started(IMChatActivity.class));
            Activity profile = Robolectric.buildActivity(DetailsActivity.class,
                    DetailsActivity.getStartIntent(RuntimeEnvironment.getApplication(), anna, 1003)).setup().get();
            until(() -> ((TextView) profile.findViewById(R.id.tvName)).getText().toString().contains("Anna"));
            profile.findViewById(R.id.clHi).performClick();
            assertNotNull(started(IMChatActivity.class));
            assertEquals(1, annaPeer.frames(0x506).size());
        } finally {
            IMClientManager.getInstance().logout();
            annaPeer.close();
            im.stop();
        }
    }

    // A profile opened from a list shows the user; liking from it is stored and the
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

    // An anchor's profile asks for a video call, opens its photos full-screen and,
    // after 5 s, shows the server's live invite, whose accept asks for a live call.
    @Test
    public void profileCallPhotosAndLiveInvite() throws Exception {
        signIn(1);
        server.getStore().user(carla).album.addAll(List.of("http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg"));
        StandIns.remoteConfig("fc_live_video_invite_switch", "1");
        HomeActivity home = home();
        Calls calls = new Calls();
        EventBus.getDefault().register(calls);
        try {
            // Carla's card on the Home tab opens her profile
            RecyclerView cards = tab(home, R.id.clHome, HomeFragment.class).requireView().findViewById(R.id.recycler);
            until(() -> row(cards, "Carla") != null);
            row(cards, "Carla").findViewById(R.id.vBottom).performClick();
            DetailsActivity profile = Robolectric.buildActivity(DetailsActivity.class, started(DetailsActivity.class)).setup().get();
            until(() -> ((TextView) profile.findViewById(R.id.tvName)).getText().toString().contains("Carla"));
            profile.findViewById(R.id.imgVideo).performClick();
            assertEquals(carla, calls.asked.get(0).getTargetUser().getUid());
            assertEquals(10002, calls.asked.get(0).getStatus());

            ViewPager photos = profile.findViewById(R.id.view_pager);
            until(() -> photos.getChildCount() > 0);
            photos.getChildAt(0).performClick();
            assertEquals(2, started(DetailsPhotosActivity.class).getStringArrayExtra("STRINGS").length);

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            until(() -> find(profile.getSupportFragmentManager(), InviteLiveVideoDialog.class) != null);
            assertEquals(String.valueOf(server.getStore().user(carla).chatPrice), ((TextView) find(profile.getSupportFragmentManager(),
                    InviteLiveVideoDialog.class).getDialog().findViewById(R.id.price)).getText().toString());
            find(profile.getSupportFragmentManager(), InviteLiveVideoDialog.class).getDialog().findViewById(R.id.tvOk).performClick();
            assertEquals(10005, calls.asked.get(1).getStatus());
            assertEquals(carla, calls.asked.get(1).getTargetUser().getUid());
        } finally {
            EventBus.getDefault().unregister(calls);
        }
    }

    // The profile's gift button is for members only; a member's opens the gift sheet.
    @Test
    public void profileGiftForMembers() throws Exception {
        signIn(1);
        Activity profile = Robolectric.buildActivity(DetailsActivity.class,
                DetailsActivity.getStartIntent(RuntimeEnvironment.getApplication(), anna, 1003)).setup().get();
        until(() -> ((TextView) profile.findViewById(R.id.tvName)).getText().toString().contains("Anna"));
        assertEquals(View.GONE, profile.findViewById(R.id.imgGift).getVisibility());

        server.getStore().user(me).membership = 1;
        storeProfile();
        DetailsActivity member = Robolectric.buildActivity(DetailsActivity.class,
                DetailsActivity.getStartIntent(RuntimeEnvironment.getApplication(), anna, 1003)).setup().get();
        until(() -> member.findViewById(R.id.imgGift).getVisibility() == View.VISIBLE);
        member.findViewById(R.id.imgGift).performClick();
        until(() -> find(member.getSupportFragmentManager(), GiftDialog.class) != null);
    }

    // A profile's voice intro and the user's own on the Me tab play, showing their length.
    @Test
    public void voiceIntrosPlay() throws Exception {
        String annaVoice = RestFiles.put(server, "anna.aac", new byte[]{1});
        String myVoice = RestFiles.put(server, "me.aac", new byte[]{2});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(annaVoice), new ShadowMediaPlayer.MediaInfo(75_000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(myVoice), new ShadowMediaPlayer.MediaInfo(12_800, 0));
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(myVoice, new java.util.HashMap<>()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "12800");
        server.getStore().user(anna).voiceUrl = annaVoice;
        signIn(1);
        server.getStore().user(me).voiceUrl = myVoice;

        Activity profile = Robolectric.buildActivity(DetailsActivity.class,
                DetailsActivity.getStartIntent(RuntimeEnvironment.getApplication(), anna, 1003)).setup().get();
        until(() -> profile.findViewById(R.id.ll_voice).getVisibility() == View.VISIBLE);
        profile.findViewById(R.id.ll_voice).performClick();
        until(() -> profile.findViewById(R.id.svgVoice).getVisibility() == View.VISIBLE);
        assertEquals("15''", ((TextView) profile.findViewById(R.id.tvVoiceTime)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View page = show(new MeFragment());
        until(() -> shows(page, "Me,") && page.findViewById(R.id.ll_voice).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.ll_voice).performClick();
        until(() -> page.findViewById(R.id.svgVoice).getVisibility() == View.VISIBLE);
        assertEquals("12''", ((TextView) page.findViewById(R.id.tvVoiceTime)).getText().toString());
    }

    // The anchor plaza lists the users of the device's nation (US); picking Arabic in the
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

    // An anchor's quick-live button opens a live room the server started.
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

    // The plaza's rank button opens the rankings; quick match asks once, then opens
    // the match screen directly.
    @Test
    public void plazaRankAndQuickMatch() throws Exception {
        signIn(5);
        AppPrefs.getInstance().setShowQuickCall(false);
        AnchorPlazaFragment tab = new AnchorPlazaFragment();
        View plaza = show(tab);
        plaza.findViewById(R.id.rankListPlay).performClick();
        assertNotNull(started(RankActivity.class));
        until(() -> plaza.findViewById(R.id.rlQuickCall) != null);
        plaza.findViewById(R.id.rlQuickCall).performClick();
        until(() -> find(tab.getChildFragmentManager(), PublicDialog.class) != null);
        assertNull(started(FactMatchActivity.class));
        find(tab.getChildFragmentManager(), PublicDialog.class).getDialog().findViewById(R.id.tvOk).performClick();
        assertNotNull(started(FactMatchActivity.class));
        plaza.findViewById(R.id.rlQuickCall).performClick();
        assertNotNull(started(FactMatchActivity.class));
    }

    // The live feed has a page per anchors' country, each listing that country's anchors
    // at their call price.
    @Test
    public void liveFeedByCountry() throws Exception {
        user("Dana", "IN", 5);
        server.getStore().user(carla).chatPrice = 80; // as Carla set it
        signIn(1);
        // an operator's home (type 3) has the live tab when the remote config shows it
        server.getStore().user(me).type = 3;
        storeProfile();
        StandIns.remoteConfig("fc_is_show_live_icon", "1");
        LiveFragment tab = tab(home(), R.id.clGoddess, LiveFragment.class);
        View live = tab.requireView();
        until(() -> shows(live, "Carla") && shows(live, "Dana"));
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page.getView() != null) {
                assertTrue(shows(page.getView(), "Carla") != shows(page.getView(), "Dana"));
                if (shows(page.getView(), "Carla")) {
                    assertEquals("80", ((TextView) page.getView().findViewById(R.id.tvCoins)).getText().toString());
                }
            }
        }
    }

    // The square's host tab lists the anchors.
    @Test
    public void squareListsHosts() throws Exception {
        signIn(3);
        View square = show(new SquareFragment());
        until(() -> shows(square, "Carla"));
    }

    // The goddess tab lists the anchors.
    @Test
    public void goddessListsAnchors() throws Exception {
        signIn(1);
        View goddess = show(new GodGirlFragment());
        until(() -> shows(goddess, "Carla"));
    }

    // The Me tab shows the signed-in user's name and balances from the server.
    @Test
    public void meShowsProfileAndBalances() throws Exception {
        signIn(1);
        server.getStore().user(me).coin = 345;
        // the tab reloads on resume at most every 2 s of uptime
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        View page = show(new MeFragment());
        until(() -> shows(page, "Me,") && shows(page, "345"));
    }

    // The Me tab shows the server's banner and menu; without a membership the
    // wallet entry asks for one, with it the wallet opens; an e-mail added from the menu (its badge
    // the server's coins) is stored.
    @Test
    public void meMenuWalletAndEmail() throws Exception {
        signIn(1);
        StandIns.remoteConfig("fc_me_add_email_show", "1");
        AudioEndpoints.of(server).addBanner("http://127.0.0.1/banner.png", "https://example.org");
        View page = tab(home(), R.id.clMe, MeFragment.class).requireView();
        until(() -> page.findViewById(R.id.layout_vip_item).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.ll_diamond).performClick();
        assertNotNull(started(SubscriptionActivity.class));

        RecyclerView menu = page.findViewById(R.id.rvMenu);
        until(() -> row(menu, "Add email") != null && row(menu, "Settings") != null);
        assertTrue(shows(row(menu, "Add email"), server.getStore().user(me).coinPrice + " "));
        row(menu, "Add email").performClick();
        Activity email = Robolectric.buildActivity(RegisterEmailActivity.class, started(RegisterEmailActivity.class)).setup().get();
        ((EditText) email.findViewById(R.id.edtEmail)).setText("me@example.org");
        email.findViewById(R.id.tv_continue_btn).performClick();
        until(() -> "me@example.org".equals(server.getStore().user(me).email));

        server.getStore().user(me).membership = 1;
        EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
        until(() -> shows(page, "Me,") && page.findViewById(R.id.imgKingIcon).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.ll_diamond).performClick();
        assertNotNull(started(WalletsActivity.class));
    }

    // A profile's gift records list the room gifts the user received, counted per gift.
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
        // The gift's own page lists who gave it, most first
        tap(gifts.findViewById(R.id.recycler), 0);
        Activity givers = Robolectric.buildActivity(GiftRecordsActivity.class, started(GiftRecordsActivity.class)).setup().get();
        RecyclerView list = givers.findViewById(R.id.recycler);
        until(() -> row(list, "Bilal") != null && row(list, "Anna") != null);
        assertTrue(row(list, "Bilal").getTop() < row(list, "Anna").getTop());
        assertEquals("x4", ((TextView) row(list, "Bilal").findViewById(R.id.tvCont)).getText().toString());
    }

    // Heroes are ranked by the value of the gifts they sent.
    @Test
    public void rankingFromGifts() throws Exception {
        signIn(5);
        RestGifts.give(server, bilal, carla, "3", 1);
        RestGifts.give(server, anna, carla, "1", 2);
        Activity rank = Robolectric.buildActivity(RankActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RankActivity.class)).setup().get();
        until(() -> shows(rank.getWindow().getDecorView(), "Bilal"));
    }

    // A member's rankings list the charmers, ranked by the gifts they received.
    @Test
    public void charmersFromGifts() throws Exception {
        signIn(1);
        RestGifts.give(server, bilal, anna, "1", 2);
        Activity rank = Robolectric.buildActivity(RankActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RankActivity.class)).setup().get();
        until(() -> shows(rank.getWindow().getDecorView(), "Anna"));
    }
}
