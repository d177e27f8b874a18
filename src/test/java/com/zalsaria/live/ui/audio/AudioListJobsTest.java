/*
 * Drives the audio tab and the home screen in Robolectric against the stub REST and IM servers
 * that RoomFixture starts once for the class. Each test first writes its data into the REST
 * server's store: users, rooms, countries and banners. It then signs the viewer in through
 * StoredLogin.signUp or RoomFixture.member, and only after that builds the activity, so the
 * screens load that data on their first fetch. musicPage hosts an AudioFragment and returns the
 * binding of its second page. rooms turns that page's adapter into one name string that the waits
 * compare against. StoredLogin.forget runs before each test and after the class, so no login
 * carries from one test to the next.
 */
package com.zalsaria.live.ui.audio;

import static com.zalsaria.live.Screens.await;
import static com.zalsaria.live.ui.audio.AudioRoomScreenTest.dialog;
import static com.zalsaria.live.ui.audio.AudioRoomScreenTest.item;
import static com.zalsaria.live.ui.audio.RoomFixture.createRoom;
import static com.zalsaria.live.ui.audio.RoomFixture.member;
import static com.zalsaria.live.ui.audio.RoomFixture.peerIn;
import static com.zalsaria.live.ui.audio.RoomFixture.rest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cloud.im.ImPeer;
import com.cloud.im.proto.PbAudioRoomCommon;
import com.cloud.im.proto.PbLiveMessage;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.StoredLogin;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.AudioFragmentBinding;
import com.zalsaria.live.databinding.ImInviteDialogBinding;
import com.zalsaria.live.databinding.VoiceFragmentBinding;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.AudioRoomData;
import com.zalsaria.live.ui.audio.adapter.AudioAdapter;
import com.zalsaria.live.ui.audio.dialog.InviteEnterRoomDialog;
import com.zalsaria.live.ui.audio.fragment.AudioFragment;
import com.zalsaria.live.ui.audio.fragment.VoiceFragment;
import com.zalsaria.live.ui.home.activity.HomeActivity;
import com.zalsaria.live.ui.register.bean.RegisterBean;
import com.zalsaria.live.ui.subscription.SubscriptionActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.UUID;

import stubserver.rest.AudioEndpoints;
import stubserver.rest.HomeEndpoints;

/**
 * The audio tab's room lists (banners, country filter) and a room invitation reaching
 * the home screen, against the REST and IM stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocialApplication.class)
public class AudioListJobsTest {

    /**
     * Runs once before any test; the three tests share these servers, so each one uses its own
     * user names and rooms.
     */
    @BeforeClass
    public static void startServers() throws Exception {
        RoomFixture.start(1000);
    }

    /** The app's preferences singleton outlives a test: each starts as a fresh install. */
    @Before
    public void freshInstall() throws Exception {
        StoredLogin.forget();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        // Clears the stored login again after the last test, so a later test class does not start
        // signed in as this class's last user.
        StoredLogin.forget();
        RoomFixture.stop();
    }

    /** A room of a new owner from the given country (a country id of the home country list). */
    private long room(String owner, String country) throws InterruptedException {
        // The owner is signed up just before createRoom runs, so a test that needs a viewer signs
        // that viewer in after creating all its rooms.
        return room(StoredLogin.signUp(owner, owner), country);
    }

    private long room(RegisterBean bean, String country) throws InterruptedException {
        // Writes the country id onto the owner's record in the REST store before the room is
        // created, so the room is made under that country.
        rest.getStore().user(bean.getUser().getUserId()).country = country;
        // The room name is the user name plus "'s room", which is what rooms() later matches; for
        // example, owner paris gives "paris's room;".
        return createRoom(bean.getUser().getUserName() + "'s room");
    }

    /** The audio tab as HomeActivity adds it, in a bare host activity, on its "Music" page. */
    private VoiceFragmentBinding musicPage(AppCompatActivity home, AudioFragment tab) throws InterruptedException {
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line;
        // android.R.id.content is the host activity's own content frame.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        AudioFragmentBinding ui = DataBindingUtil.getBinding(tab.getView());
        // The tab fills its ViewPager after attaching, so the test waits for all three pages
        // before setCurrentItem(1) can select a real page.
        await("topic pages", () -> ui.viewpager.getAdapter() != null && ui.viewpager.getAdapter().getCount() == 3);
        // Index 1 is the second of the three pages, the one the helper calls the Music page.
        ui.viewpager.setCurrentItem(1);
        // Child fragments are found by their topic_type argument, not by position: the Music page
        // is the one with topic_type 2. The default of -1 keeps fragments without that key from
        // matching, and get() throws when no such fragment exists, which fails the test here.
        VoiceFragment music = (VoiceFragment) tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VoiceFragment && f.getArguments().getInt("topic_type", -1) == 2).findFirst().get();
        return DataBindingUtil.getBinding(music.getView());
    }

    /** The names of the rooms the list holds. */
    private static String rooms(RecyclerView list) {
        // Joins every room name in adapter order with a trailing ';', so rooms a and b give
        // "a;b;". The waits compare the whole string, so an extra room or a missing room fails
        // them.
        StringBuilder names = new StringBuilder();
        for (AudioRoomData.AudioRoomItem room : ((AudioAdapter) list.getAdapter()).getData()) {
            names.append(room.getName()).append(';');
        }
        return names.toString();
    }

    // A member's audio tab starts on the first country of the list; picking another
    // country in the flag's popup stores it and the room list shows only that country's rooms.
    @Test
    public void countryPickFiltersTheRoomList() throws Exception {
        // France is added first, so it is the first country in the list the tab starts on; Germany
        // is the one picked later.
        HomeEndpoints.of(rest).addCountry(7, "FR", "France", true);
        HomeEndpoints.of(rest).addCountry(8, "DE", "Germany", true);
        room("paris", "7");
        room("berlin", "8");
        // The viewer signs in last, so it is the current user when the tab loads its rooms.
        member("viewer-5");
        // The country list as HomeActivity.updateCountryList stores it.
        AppPrefs.getInstance().setCountryList(ApiClient.getService()
                .getCountryList(UUID.randomUUID().toString(), System.currentTimeMillis()).blockingFirst().getData());
        // setup() takes the activity through create, start and resume, so the fragment transaction
        // in musicPage can commit on it.
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AudioFragment tab = new AudioFragment();
        VoiceFragmentBinding list = musicPage(home, tab);
        // Only France's room may be listed; the exact string match rejects Germany's room as well
        // as an empty list.
        await("French rooms", () -> "paris's room;".equals(rooms(list.recycler)));

        ((AudioFragmentBinding) DataBindingUtil.getBinding(tab.getView())).imgLocation.performClick();
        // The flag opens a PopupWindow, which is read back from the application's shadow as the
        // latest one shown.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Position 1 of the popup's list is the second country, Germany, whose id is 8.
        item(popup.findViewById(R.id.recycler_view), 1, 0).performClick();
        // The pick is stored in the preferences as the string "8" as soon as the click runs.
        assertEquals("8", AppPrefs.getInstance().getCountryId());
        await("German rooms", () -> "berlin's room;".equals(rooms(list.recycler)));
    }

    // Two banners over the room grid with two dots, turning by themselves; a member's tap
    // follows the banner's link (here into a room), a non-member's opens the subscription screen.
    @Test
    public void bannersTurnAndOpenTheirLinkForMembers() throws Exception {
        // The room has no country, because this test is about the banners rather than the country
        // filter.
        long roomId = room("host-4", "");
        // Both banners link to the same room, so whichever banner the click lands on, the started
        // room must carry roomId.
        AudioEndpoints.of(rest).addBanner("a.png", "gaga://gaga.live/joinroom?roomid=" + roomId + "&roomtype=2");
        AudioEndpoints.of(rest).addBanner("b.png", "gaga://gaga.live/joinroom?roomid=" + roomId + "&roomtype=2");
        // The viewer is signed up with signUp rather than member, so the first tap below is made
        // by a non-member.
        StoredLogin.signUp("viewer-4", "viewer-4");
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VoiceFragmentBinding list = musicPage(home, new AudioFragment());
        // Position 0 of the room grid is the banner header, which holds the banner pager and the
        // row of dots.
        View head = item(list.recycler, 0, 0);
        ViewPager pager = head.findViewById(R.id.viewpagerBanner);
        ViewGroup dots = head.findViewById(R.id.dotLayout);
        // There is one dot per banner, so two banners give two children, and the dot row must also
        // be visible.
        await("two dots", () -> dots.getChildCount() == 2 && dots.getVisibility() == View.VISIBLE);
        // The starting page is recorded rather than assumed; the wait then needs the pager to move
        // forward by exactly one page on its own.
        int first = pager.getCurrentItem();
        await("next banner", () -> pager.getCurrentItem() == first + 1);

        // getChildAt(0) is the first page view the pager has laid out, not necessarily the current
        // page; since both banners link alike, either one serves.
        View banner = pager.getChildAt(0).findViewById(R.id.image);
        banner.performClick();
        // getNextStartedActivity consumes the subscription intent, so the later check sees only
        // the intent from the second tap.
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // member makes a fresh account, viewer-4b, the current user as a member; the same banner
        // view is then tapped again.
        member("viewer-4b");
        banner.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AudioRoomActivity.class.getName(), next.getComponent().getClassName());
        // The room id travels as a long extra under intent_room_info; a missing extra reads as 0
        // and fails the comparison.
        assertEquals(roomId, next.getLongExtra("intent_room_info", 0));
    }

    // On the home screen a member gets an invitation into another user's room; the popup
    // names the sender and OK opens that room.
    @Test
    public void roomInvitationOnTheHomeScreenOpensTheRoom() throws Exception {
        // The host's bean is kept so that its user id can be put into the IM message as the
        // sender.
        RegisterBean hostBean = StoredLogin.signUp("host-17", "host-17");
        long roomId = room(hostBean, "");
        long hostUid = hostBean.getUser().getUserId();
        long me = member("viewer-17").getUser().getUserId();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("splashBanner", "")).setup().get();
        // The invitation is sent only after the IM server reports the viewer online, so the viewer
        // has a session for it to reach.
        await("IM login", () -> RoomFixture.im.isOnline(me));
        // peerIn connects the host as an IM peer inside roomId; the finally block closes it.
        ImPeer host = peerIn(hostUid, roomId);
        try {
            // The message is a LiveMsg whose content is a serialized LiveInviteEnterRoom, naming
            // only the viewer as addressee and roomId with room type 2. The nickname set here is
            // what the dialog must show.
            host.send(0x401, PbLiveMessage.LiveMsg.newBuilder().setMsgId("invite-17").setContentType(3).setFromUin(hostUid)
                    .setFromNickname("host-17").setRoomId(roomId)
                    .setContent(PbLiveMessage.LiveInviteEnterRoom.newBuilder().addToUinList(me)
                            .setRoomInfo(PbAudioRoomCommon.AudioRoomInfo.newBuilder().setRoomId(roomId).setRoomType(2))
                            .build().toByteString()).build());
            // Waits for the InviteEnterRoomDialog on the home screen and returns its binding.
            ImInviteDialogBinding invite = dialog(home, InviteEnterRoomDialog.class);
            assertEquals("host-17", invite.formNick.getText().toString());
            invite.tvOk.performClick();
            // A one-element array lets the lambda keep the intent it finds across polls.
            Intent[] open = new Intent[1];
            await("room opened", () -> {
                // Each poll drains every started intent, because the home screen can start other
                // activities as well; the last AudioRoomActivity intent is kept.
                for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
                    if (AudioRoomActivity.class.getName().equals(next.getComponent().getClassName())) {
                        open[0] = next;
                    }
                }
                return open[0] != null;
            });
            assertEquals(roomId, open[0].getLongExtra("intent_room_info", 0));
        } finally {
            // Closes the host's IM connection even when an assertion fails, so no peer stays
            // connected to the shared IM server.
            host.close();
        }
    }
}
