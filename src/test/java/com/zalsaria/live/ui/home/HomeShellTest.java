/*
 * Drives HomeActivity under Robolectric with a login stored through StoredLogin, against a
 * RestServer and an ImServer started once for the whole class, and checks what the home screen
 * does after taps, key presses, IM packets from ImPeer connections, EventBus posts and user fields
 * changed on the server. Each test seeds the store and signs up its own user, because the servers
 * and their data are shared. It then opens the home screen and waits with awaitTicking for
 * activities, dialog fragments or toasts, found through the started and dialog helpers. Per-test
 * state (controller, peer, the IM client session, the stored login and the click guard) is reset
 * in the Before and After methods.
 */
package com.zalsaria.live.ui.home;

import static com.zalsaria.live.Screens.awaitTicking;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cloud.im.IMClientManager;
import com.cloud.im.ImPeer;
import com.cloud.im.message.UserInfo;
import com.cloud.im.model.mediacall.MediaCallType;
import com.cloud.im.msg.type.MessageType;
import com.cloud.im.proto.PbAudioRoom;
import com.cloud.im.proto.PbAudioRoomCommon;
import com.cloud.im.proto.PbLiveMessage;
import com.cloud.im.proto.PbMediaCall;
import com.cloud.im.proto.PbMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;
import com.zalsaria.live.R;
import com.zalsaria.live.Screens;
import com.zalsaria.live.StandIns;
import com.zalsaria.live.StoredLogin;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.base.util.net.ApiHost;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.net.bean.ConfigData;
import com.zalsaria.live.network.bean.HotUser;
import com.zalsaria.live.ui.audio.AudioRoomActivity;
import com.zalsaria.live.ui.audio.dialog.InviteEnterRoomDialog;
import com.zalsaria.live.ui.dialog.AuditDialog;
import com.zalsaria.live.ui.dialog.PermissionDialog;
import com.zalsaria.live.ui.event.IMCallEvent;
import com.zalsaria.live.ui.home.activity.HomeActivity;
import com.zalsaria.live.ui.login.activity.LoginActivity;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.ui.message.livevideo.InviteLiveVideoDialog;
import com.zalsaria.live.ui.pay.PayActivity;
import com.zalsaria.live.ui.register.activity.RegisterPhotosActivity;
import com.zalsaria.live.widget.LoginErrorDialog;
import com.zalsaria.live.zego.ui.LiveActivity;
import com.zalsaria.live.zego.ui.VoiceCallActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.im.ImServer;
import stubserver.rest.RestServer;
import stubserver.rest.RestSessions;

/**
 * The home shell with a stored login, against the REST and IM stand-ins: tab bar and double
 * tap on Home, back twice, IM sign-in, unread badge and message banner, an
 * incoming call, the call hub, the live-video invite loop, an audio-room invite;
 * and the dialogs it opens: permission onboarding, review notice, the
 * logged-in-elsewhere notice.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

    /**
     * Shared by every test in the class: created in startServers and stopped in stopServers, so
     * users and sessions from earlier tests stay in its store.
     */
    private static RestServer rest;
    private static ImServer im;
    /**
     * JUnit 4 builds a new instance for each test method, so this starts null in every test; it is
     * set by openHome or by a test that launches the screen itself, and closeHome tears it down
     * only when set.
     */
    private ActivityController<HomeActivity> controller;
    /**
     * Holds the one extra IM client a test opens through peer(), so closeHome can close it.
     */
    private ImPeer peer;

    @BeforeClass
    public static void startServers() throws Exception {
        rest = StandIns.rest();
        im = StandIns.im(rest);
        // The REST store asks the IM server whether a user is online; this is wired only after
        // both servers exist, because the IM server is built from the REST one.
        rest.getStore().setPresence(im::isOnline);
    }

    @AfterClass
    public static void stopServers() {
        StandIns.stop(rest, im);
    }

    @Before
    public void freshInstall() throws Exception {
        StoredLogin.forget();
        // a new process: the app's click guard has not run yet (the class outlives a test's clock)
        Field guard = ObjectUtils.class.getDeclaredField("lastClickTime");
        guard.setAccessible(true);
        // The field is static, so the receiver passed is null.
        guard.setLong(null, 0L);
        // Points the app's API host at this run's REST server through a system property, before
        // any activity is built in the test.
        System.setProperty(ApiHost.PROPERTY, rest.baseUrl());
    }

    @After
    public void closeHome() {
        if (controller != null) {
            // Runs pause, stop and destroy in the order a resumed activity leaves, so the screen's
            // teardown code runs before the next test.
            controller.pause().stop().destroy();
        }
        if (peer != null) {
            peer.close();
        }
        // IMClientManager is a singleton that outlives the test, so signing it out here lets the
        // next openHome start from a signed-out client.
        IMClientManager.getInstance().logout();
    }

    /** The home screen as the splash opens it for a stored login, signed in to IM. */
    private HomeActivity openHome(long uid) throws InterruptedException {
        // a device up for a while: the screen's repeat guards compare against the uptime
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // setup() takes the activity through create, start and resume; the screen signs in to IM
        // during start-up, and the next line waits for the server to see that.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        awaitTicking("IM online", () -> im.isOnline(uid));
        HomeActivity home = controller.get();
        // Robolectric queues every started intent and each call removes one, so this empty loop
        // drains the queue; afterwards started() sees only screens the test's own actions open.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drops what start-up opened
        }
        return home;
    }

    /** The next activity the home screen starts, waiting for it. */
    private static Intent started(HomeActivity home, Class<?> screen) throws InterruptedException {
        // A one-slot array, because the lambda can only capture effectively final locals.
        Intent[] found = new Intent[1];
        awaitTicking(screen.getSimpleName(), () -> {
            // Each tick drains the whole queue and keeps the last intent whose component class
            // matches; intents without a component compare as null and never match, and other
            // screens' intents are dropped, so a later call for a different screen cannot find
            // them.
            for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
                if (screen.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Same polling as started(), but over the activity's fragments: it keeps the last fragment of
     * the requested type and waits until one exists. It does not check that the dialog is showing.
     */
    private static <T extends DialogFragment> T dialog(HomeActivity home, Class<T> type) throws InterruptedException {
        Object[] found = new Object[1];
        awaitTicking(type.getSimpleName(), () -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    private ImPeer peer(Map.Entry<Long, String> session) throws Exception {
        // Opens a second IM client for another user, using the session's key as its uid and its
        // value when connecting, and keeps it in the field so closeHome closes it.
        peer = new ImPeer(session.getKey()).connect(im.address(), session.getValue());
        return peer;
    }

    public static class Refreshes {
        final AtomicInteger count = new AtomicInteger();

        @Subscribe
        public void onEvent(String event) {
            if ("EVENT_REFRESH_DISCOVER".equals(event)) {
                count.incrementAndGet();
            }
        }
    }

    private static void touch(View view, long down, long at, int action) {
        // Arguments are down time, event time, action, x, y and meta state; recycle() returns the
        // event to the shared pool once the view has handled it.
        MotionEvent event = MotionEvent.obtain(down, at, action, 10, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void tabsSwitchAndADoubleTapOnHomeRefreshesDiscover() throws Exception {
        HomeActivity home = openHome(StoredLogin.signUp("shell-tabs", "Tia").getUser().getUserId());
        ViewPager pager = home.findViewById(R.id.viewPager);
        home.findViewById(R.id.clMe).performClick();
        // The Me tab maps to page index 2 of the pager.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(home.findViewById(R.id.clMe).isSelected());

        Refreshes refreshes = new Refreshes();
        EventBus.getDefault().register(refreshes);
        try {
            View tab = home.findViewById(R.id.clHome);
            // Touches use the current uptime, which openHome pushed at least 5 s forward. The
            // result is two taps 100 ms apart, each held 30 ms. Expected result: the pager is back
            // on page 0 and exactly one refresh is posted for the pair.
            long t = SystemClock.uptimeMillis();
            touch(tab, t, t, MotionEvent.ACTION_DOWN);
            touch(tab, t, t + 30, MotionEvent.ACTION_UP);
            touch(tab, t + 100, t + 100, MotionEvent.ACTION_DOWN);
            touch(tab, t + 100, t + 130, MotionEvent.ACTION_UP);
            assertEquals(0, pager.getCurrentItem());
            assertEquals(1, refreshes.count.get());
        } finally {
            EventBus.getDefault().unregister(refreshes);
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsGoesToTheLauncher() throws Exception {
        HomeActivity home = openHome(StoredLogin.signUp("shell-back", "Bo").getUser().getUserId());
        // The same key event is reused, and onKeyDown is called directly rather than dispatched
        // through the window.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(home.getString(R.string.eixt_tips), ShadowToast.getTextOfLatestToast());
        // A real 2100 ms sleep puts the second press just outside the 2 s window, so it only hints
        // again; the third press follows at once and falls inside the window.
        Thread.sleep(2100);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertNull("a press after 2 s only hints again", shadowOf(home).getNextStartedActivity());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        Intent launcher = shadowOf(home).getNextStartedActivity();
        // Leaving goes through an intent with CATEGORY_HOME, and the activity is not finished.
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(!home.isFinishing());
    }

    @Test
    public void anIncomingMessageRaisesTheBadgeAndABannerThatOpensTheChat() throws Exception {
        long a = StoredLogin.signUp("shell-msg", "Ann").getUser().getUserId();
        HomeActivity home = openHome(a);
        // The badge starts INVISIBLE, not GONE, so the check compares against that exact value.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.imgRemind).getVisibility());
        ImPeer bob = peer(RestSessions.open(rest));
        // The msgId includes nanoTime so it is unique on every run; the text body is a serialized
        // PbMessage.Text carried as bytes inside the Msg.
        bob.send(0x501, PbMessage.Msg.newBuilder().setFromUin(bob.uid).setToUin(a).setMsgId("m" + System.nanoTime())
                .setTalkType(1).setContentType(MessageType.TEXT.getCode()).setFromNickname("Bob")
                .setTimestamp(System.currentTimeMillis())
                .setContent(PbMessage.Text.newBuilder().setContent(ByteString.copyFromUtf8("hi Ann")).build().toByteString())
                .build());
        awaitTicking("unread badge", () -> home.findViewById(R.id.imgRemind).getVisibility() == View.VISIBLE);
        // The banner is a toast with a custom view, so the wait needs a toast whose view holds
        // popupRoot.
        awaitTicking("banner", () -> ShadowToast.getLatestToast() != null
                && ShadowToast.getLatestToast().getView().findViewById(R.id.popupRoot) != null);
        View banner = ShadowToast.getLatestToast().getView();
        // Title and subtitle are joined so the check passes whichever view holds the sender and
        // which the text; the joined string is also the failure message.
        String shown = ((TextView) banner.findViewById(R.id.titleView)).getText() + " / "
                + ((TextView) banner.findViewById(R.id.subtitleView)).getText();
        assertTrue(shown, shown.contains("hi Ann") && shown.contains("Bob"));
        banner.findViewById(R.id.popupRoot).performClick();
        // A getLongExtra default of 0 means the extra was missing, which cannot equal the sender's
        // uid.
        assertEquals(bob.uid, started(home, IMChatActivity.class).getLongExtra("convId", 0));
    }

    @Test
    public void anIncomingVoiceCallOpensTheRingingScreen() throws Exception {
        long a = StoredLogin.signUp("shell-ring", "Ria").getUser().getUserId();
        HomeActivity home = openHome(a);
        ImPeer bea = peer(RestSessions.open(rest));
        // The room id is derived from the caller's uid, so the ringing screen's HotUser can be
        // checked against both values.
        bea.send(0x700, PbMediaCall.C2SMediaCallReq.newBuilder().setCommandId("ring").setFromUin(bea.uid).setToUin(a)
                .setRoomId("room-" + bea.uid).setMediaType(MediaCallType.VOICE.getCode()).setFromNickname("Bea").build());
        Intent ringing = started(home, VoiceCallActivity.class);
        assertTrue(ringing.getBooleanExtra("IS_PASSIVE", false));
        HotUser caller = (HotUser) ringing.getSerializableExtra("USER");
        assertEquals(bea.uid, caller.getUid());
        assertEquals("room-" + bea.uid, caller.getRoomId());
    }

    /**
     * Only the uid and a nickname are set; the call events below need nothing else.
     */
    private static UserInfo target(long uid) {
        UserInfo user = new UserInfo();
        user.setUid(uid);
        user.setNickname("Cam");
        return user;
    }

    @Test
    public void theCallHubStartsAPaidVideoCallOrSendsToThePayPage() throws Exception {
        long a = StoredLogin.signUp("shell-hub", "Hal").getUser().getUserId();
        // 500 coins must cover a call while 10 must not; after the first call the balance drops
        // below 500, which shows the REST store charged for it.
        rest.getStore().user(a).coin = 500;
        rest.getStore().user(a).limitedGemsSwitch = 0; // no limited offer, whose page would take the pay page's place
        long b = RestSessions.open(rest).getKey();
        HomeActivity home = openHome(a);
        // The call hub is reached through an EventBus post, with no IM traffic.
        EventBus.getDefault().post(new IMCallEvent(b, 2, target(b), 0));
        assertEquals(b, ((HotUser) started(home, LiveActivity.class).getSerializableExtra("USER")).getUid());
        assertTrue(rest.getStore().user(a).coin < 500);

        // The second round calls a fresh user, and the balance staying at exactly 10 shows nothing
        // was charged before the pay page opened.
        rest.getStore().user(a).coin = 10;
        long c = RestSessions.open(rest).getKey();
        EventBus.getDefault().post(new IMCallEvent(c, 2, target(c), 0));
        started(home, PayActivity.class);
        assertEquals(10, rest.getStore().user(a).coin);
    }

    @Test
    public void aLiveVideoInvitePopsUpAndAcceptingPlacesTheCall() throws Exception {
        Map.Entry<Long, String> anchor = RestSessions.open(rest);
        rest.getStore().user(anchor.getKey()).type = 5;
        rest.getStore().user(anchor.getKey()).userName = "Ava";
        // Connecting the anchor to IM makes the presence check wired in startServers report them
        // online.
        peer(anchor);
        long a = StoredLogin.signUp("shell-invite", "Ivo").getUser().getUserId();
        rest.getStore().user(a).coin = 500;
        rest.getStore().user(a).userStatus = 2;
        // the user status in the settings a previous run stored; invites on, the first one after
        // 1 s, as the operator set them in the remote config, which the splash fetches
        AppPrefs.getInstance().setConfigInfo(new Gson().fromJson("{\"userStatus\":2}", ConfigData.class));
        StandIns.remoteConfig("fc_live_video_invite_switch", "1",
                "fc_live_video_invite_first_min", "1", "fc_live_video_invite_first_max", "1");
        try {
            // Launched through Screens.launchHome instead of openHome, so there is no 5 s idle and
            // no draining; the 1 s idle after sign-in matches the first-invite delay of 1 set
            // below.
            controller = Screens.launchHome();
            HomeActivity home = controller.get();
            awaitTicking("IM online", () -> im.isOnline(a));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            InviteLiveVideoDialog invite = dialog(home, InviteLiveVideoDialog.class);
            assertTrue(((TextView) invite.getDialog().findViewById(R.id.nickAge)).getText().toString().startsWith("Ava"));
            assertEquals(String.valueOf(rest.getStore().user(anchor.getKey()).chatPrice),
                    ((TextView) invite.getDialog().findViewById(R.id.price)).getText().toString());
            // The per-day invite counter in AppPrefs reads 1 after this first invite.
            assertEquals(1, AppPrefs.getInstance().getLiveVideoInviteToday());
            invite.getDialog().findViewById(R.id.tvOk).performClick();
            assertEquals((long) anchor.getKey(), ((HotUser) started(home, LiveActivity.class).getSerializableExtra("USER")).getUid());
        } finally {
            // Called with no pairs in finally, so the invite keys set above don't reach later
            // tests, even when an assertion fails.
            StandIns.remoteConfig();
        }
    }

    @Test
    public void anAudioRoomInviteFromImOpensTheRoomOnAccept() throws Exception {
        long a = StoredLogin.signUp("shell-room", "Rae").getUser().getUserId();
        // a member: the room's paywall lets members in
        rest.getStore().user(a).membership = 1;
        // The stored profile is round-tripped through a Gson JsonObject so that membership is
        // changed and every other field is kept.
        JsonObject profile = new Gson().toJsonTree(AppPrefs.getInstance().getUserInfo()).getAsJsonObject();
        profile.addProperty("membership", 1);
        AppPrefs.getInstance().setUserInfo(new Gson().fromJson(profile, AnchorProfile.class));
        HomeActivity home = openHome(a);
        ImPeer host = peer(RestSessions.open(rest));
        host.send(0x800, PbAudioRoom.C2SAudioRoomReq.newBuilder().setCommandId("enter").setFromUin(host.uid).setRoomId(77).build());
        // The host waits for a 0x801 packet, so it is in room 77 before the invites go out.
        host.await(0x801);
        // an invite without room info shows nothing; the next one, with the room, is offered
        host.send(0x401, PbLiveMessage.LiveMsg.newBuilder().setMsgId("inv" + System.nanoTime()).setContentType(3)
                .setFromUin(host.uid).setFromNickname("Ned").setRoomId(77).setTimestamp(System.currentTimeMillis())
                .setContent(PbLiveMessage.LiveInviteEnterRoom.newBuilder().addToUinList(a).build().toByteString()).build());
        host.send(0x401, PbLiveMessage.LiveMsg.newBuilder().setMsgId("inv" + System.nanoTime()).setContentType(3)
                .setFromUin(host.uid).setFromNickname("Hana").setRoomId(77).setTimestamp(System.currentTimeMillis())
                .setContent(PbLiveMessage.LiveInviteEnterRoom.newBuilder().addToUinList(a)
                        .setRoomInfo(PbAudioRoomCommon.AudioRoomInfo.newBuilder().setRoomId(77).setRoomType(1).setName("Tea")).build()
                        .toByteString()).build());
        InviteEnterRoomDialog invite = dialog(home, InviteEnterRoomDialog.class);
        assertEquals("Hana", ((TextView) invite.getDialog().findViewById(R.id.formNick)).getText().toString());
        // Exactly one invite dialog: the first invite, without room info, made none, and the
        // second made only one.
        assertEquals(1, home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof InviteEnterRoomDialog).count());
        invite.getDialog().findViewById(R.id.tvOk).performClick();
        // The room id arrives as a long extra; a default of 0 would mean it was missing.
        assertEquals(77, started(home, AudioRoomActivity.class).getLongExtra("intent_room_info", 0));
    }

    @Test
    public void permissionOnboardingShowsWhatIsMissingUntilClosed() throws Exception {
        long a = StoredLogin.signUp("shell-perm", "Pia").getUser().getUserId();
        // Only RECORD_AUDIO is granted before the screen opens, so the onboarding marks the mic as
        // present and the camera as missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HomeActivity home = openHome(a);
        Dialog onboarding = dialog(home, PermissionDialog.class).getDialog();
        assertTrue(onboarding.findViewById(R.id.micLayout).isSelected());
        assertFalse(onboarding.findViewById(R.id.cameraLayout).isSelected());
        onboarding.findViewById(R.id.ivClose).performClick();
        // Idling the main looper lets the dismissal run before the dialog and the stored flag are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(onboarding.isShowing());
        assertFalse(AppPrefs.getInstance().isShowPermissionDialog());
    }

    @Test
    public void aFailedAnchorReviewIsToldAndLeadsBackToThePhotos() throws Exception {
        long a = StoredLogin.signUp("shell-audit", "Aya").getUser().getUserId();
        // These values are set on the server before the screen opens, so start-up reads them and
        // shows the review notice.
        rest.getStore().user(a).type = 6;
        rest.getStore().user(a).auditStep = 10;
        HomeActivity home = openHome(a);
        Dialog audit = dialog(home, AuditDialog.class).getDialog();
        assertEquals(home.getString(R.string.anchor_audit_fail), ((TextView) audit.findViewById(R.id.tvContent)).getText().toString());
        audit.findViewById(R.id.tvOk).performClick();
        // The photos screen is opened with a start_type extra of 2.
        assertEquals(2, started(home, RegisterPhotosActivity.class).getIntExtra("start_type", 0));
    }

    @Test
    public void loggedInElsewhereSignsOutToTheLogin() throws Exception {
        long a = StoredLogin.signUp("shell-twice", "Tom").getUser().getUserId();
        HomeActivity home = openHome(a);
        // the 2 s guard is shared with the Me tab's refresh, which just ran
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A plain string posted on EventBus is what brings up the notice here.
        EventBus.getDefault().post("EVENT_SHOW_ONE_LINE_DIALOG");
        Dialog notice = dialog(home, LoginErrorDialog.class).getDialog();
        notice.findViewById(R.id.tvOk).performClick();
        Intent login = started(home, LoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK makes the login screen replace the whole task. The stored token
        // is null or empty afterwards, and the IM server sees the user go offline.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(AppPrefs.getInstance().getToken() == null || AppPrefs.getInstance().getToken().isEmpty());
        awaitTicking("IM offline", () -> !im.isOnline(a));
    }
}
