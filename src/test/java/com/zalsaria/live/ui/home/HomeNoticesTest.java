/*
 * Opens HomeActivity under Robolectric with a signed-up user and checks how it reacts to what the
 * REST and IM servers from StandIns send. The cases are system notices and tapped push payloads,
 * pending payments, version and rating prompts, start-up prompts for a VIP, background message and
 * call notifications, push token binding, audit and level notices, the recommended-anchor popup,
 * video preloading, the global gift banner and the floating button. Tests seed server state
 * through HomeEndpoints, RestSessions and RestFiles, or send frames through an ImPeer connected as
 * another user. They then poll with awaitTicking until the app's background work shows. Every home
 * opened goes into OPENED and is torn down in closeHome, so the next test starts with the app in
 * the background.
 */
package com.zalsaria.live.ui.home;

import static com.zalsaria.live.Screens.awaitTicking;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cloud.im.IMClientManager;
import com.cloud.im.ImPeer;
import com.cloud.im.msg.type.MessageType;
import com.cloud.im.model.mediacall.MediaCallType;
import com.cloud.im.proto.PbCommon;
import com.cloud.im.proto.PbMediaCall;
import com.cloud.im.proto.PbMessage;
import com.cloud.im.proto.PbSysNotify;
import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.StandIns;
import com.zalsaria.live.StoredLogin;
import com.zalsaria.live.base.util.net.ApiHost;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.net.bean.AnchorInfo;
import com.zalsaria.live.ui.anchor.PublicAnchorDialog;
import com.zalsaria.live.ui.dialog.AuditDialog;
import com.zalsaria.live.ui.dialog.PermissionDialog;
import com.zalsaria.live.ui.dialog.PublicDialog;
import com.zalsaria.live.ui.home.activity.HomeActivity;
import com.zalsaria.live.ui.home.dialog.RateHomeDialog;
import com.zalsaria.live.ui.home.dialog.TaskLevelDialog;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.ui.message.gift.GlobalGiftView;
import com.zalsaria.live.ui.rank.RankActivity;
import com.zalsaria.live.ui.register.activity.RegisterPhotosActivity;
import com.zalsaria.live.ui.signin.DailySignInActivity;
import com.zalsaria.live.utils.ProxyConfig;
import com.zalsaria.live.zego.ui.VoiceCallActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.im.ImServer;
import stubserver.rest.HomeEndpoints;
import stubserver.rest.RestFiles;
import stubserver.rest.RestServer;
import stubserver.rest.RestSessions;

/**
 * The home shell's notices, as HomeActivity (opened with a stored login) gets them from the REST
 * and IM stand-ins: system notices and push payloads, purchase reports,
 * the update and rate prompts, start-up prompts, notifications for
 * messages and calls while the app is in the background, push tokens,
 * the remote config defaults, audit notice, anchor popup, video preload, gift banner and
 * floating button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocialApplication.class)
public class HomeNoticesTest {

    /**
     * The link carried by the system notice and by the push payload. Both tests expect it to open
     * RankActivity.
     */
    private static final String RANK_LINK = "gaga://gaga.live/rank";
    /**
     * Shared by all tests. The servers are created in startServers and stopped only in
     * stopServers.
     */
    private static RestServer server;
    private static ImServer im;

    @BeforeClass
    public static void startServers() throws Exception {
        server = StandIns.rest();
        // The IM server is built from the REST server, so the REST server has to exist first.
        im = StandIns.im(server);
    }

    @AfterClass
    public static void stopServers() {
        StandIns.stop(server, im);
    }

    @Before
    public void freshInstall() throws Exception {
        // Clears the login of the previous test, so each test signs up a fresh account.
        StoredLogin.forget();
        // Set before any home is built, so the app's requests go to this class's server.
        System.setProperty(ApiHost.PROPERTY, server.baseUrl());
    }

    /** Each test's home screens are closed after it, so the app is in the background again. */
    private static final List<ActivityController<HomeActivity>> OPENED = new ArrayList<>();

    @After
    public void closeHome() {
        // Pauses and stops only the homes that are still at least STARTED, because some tests
        // already stopped theirs to background the app. It then destroys every home and empties
        // the list.
        for (ActivityController<HomeActivity> home : OPENED) {
            if (home.get().getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                home.pause().stop();
            }
            home.destroy();
        }
        OPENED.clear();
    }

    /**
     * Returns the controller rather than the activity, so tests can pause and stop it. Thirty
     * rounds of 100 ms looper time plus 25 ms of sleep give about 3 s of simulated time and 0.75 s
     * of real time for start-up requests to finish.
     */
    private static ActivityController<HomeActivity> openHome(Intent intent) throws InterruptedException {
        // the device has been up a while, as the update prompt's click guard expects
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                intent.putExtra("splashBanner", "")).setup();
        // Recorded before the wait, so closeHome tears this home down after the test.
        OPENED.add(home);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        return home;
    }

    /** The IM client is connected and takes frames (it drops those before it has started). */
    private static void awaitIm(long uid) throws InterruptedException {
        // Polls until the IM server lists the uid as online and the client also reports itself
        // started. Frames sent before both hold could be lost.
        awaitTicking("IM online", () -> im.isOnline(uid) && IMClientManager.getInstance().isStarted());
    }

    private static long signedIn(String account, String name) throws Exception {
        // Signs up a fresh account through StoredLogin and returns its user id for the server-side
        // lookups.
        return StoredLogin.signUp(account, name).getUser().getUserId();
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Every notification the app has posted, as seen through Robolectric's shadow of the
        // NotificationManager.
        return shadowOf(manager).getAllNotifications();
    }

    /**
     * Returns the first posted notification whose title extra equals the given title, or null. The
     * tests pass the sender's nickname or the notice title.
     */
    private static Notification notification(String title) {
        for (Notification n : notifications()) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                return n;
            }
        }
        return null;
    }

    private static String text(Notification n) {
        // String.valueOf turns a missing text extra into the string "null" instead of throwing, so
        // a poll on endsWith simply fails and retries.
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static String target(Notification n) {
        // The class name of the activity that the notification's content PendingIntent would
        // start. It throws if the saved intent has no component.
        return shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    /**
     * Drains home's queue of started activities, so calling it also discards earlier starts. Tests
     * call it once before a click to drop the start-up ones. Intents without a component, such as
     * link views, are listed by their data string.
     */
    private static List<String> started(HomeActivity home) {
        List<String> names = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(home).getNextStartedActivity()) != null) {
            names.add(next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString());
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(HomeActivity home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    private static PbSysNotify.SingleSysNotify systemMessage(String title, String link) {
        // A system notice with classify 180, the given title and jump link, and a fixed UTF-8
        // body.
        return PbSysNotify.SingleSysNotify.newBuilder().setClassify(180).setTitle(title)
                .setContent(ByteString.copyFromUtf8("come and see")).setJumpLink(link).build();
    }

    // A system notice from the IM server is posted as a notification that opens
    // its link, and its receipt is reported to the server.
    @Test
    public void imSystemNoticeIsNotifiedAndReported() throws Exception {
        long a = signedIn("notice-im", "Ann");
        openHome(new Intent());
        awaitIm(a);
        // The test fails at once if the IM server does not accept the notice for this user.
        assertTrue(im.sendSysNotify(a, systemMessage("Weekly ranking", RANK_LINK)));
        awaitTicking("the notification", () -> notification("Weekly ranking") != null);
        assertEquals(RankActivity.class.getName(), target(notification("Weekly ranking")));
        // Exactly one receipt report is expected, and its value is FALSE. A tapped push in the
        // next test is expected to be reported TRUE.
        awaitTicking("the receipt report", () -> HomeEndpoints.of(server).pushReports(a).size() == 1);
        assertEquals(Boolean.FALSE, HomeEndpoints.of(server).pushReports(a).values().iterator().next());
    }

    // A tapped push hands its payload to home in the "content" extra; home opens the link
    // and reports the push as opened.
    @Test
    public void pushPayloadOpensItsLinkAndIsReportedOpened() throws Exception {
        long a = signedIn("notice-push", "Ann");
        // The payload a tapped push carries: a notify id, which keys the report checked below, and
        // one notice that holds the rank link.
        String payload = "{\"notifyId\":\"push-9\",\"notifyList\":[{\"classify\":180,\"title\":\"Party\","
                + "\"jumpLink\":\"" + RANK_LINK + "\"}]}";
        HomeActivity home = openHome(new Intent().putExtra("content", payload)).get();
        // The link is opened during start-up, so the starts are read without any click.
        assertTrue(started(home).contains(RankActivity.class.getName()));
        awaitTicking("the open report", () -> Boolean.TRUE.equals(HomeEndpoints.of(server).pushReports(a).get("push-9")));
    }

    // A payment the server holds is reported to analytics once and its notice deleted.
    @Test
    public void pendingPaymentIsReportedAndDeleted() throws Exception {
        long a = signedIn("notice-pay", "Ann");
        // Seeds one pending payment, order-1, for this user before home opens, so home finds it on
        // start.
        HomeEndpoints.of(server).addPayment(a, "order-1", "vip_month", 2, 9.99, "USD");
        // Cleared so that only log lines written by this home count in the analytics check below.
        ShadowLog.clear();
        openHome(new Intent());
        awaitTicking("the notice deleted", () -> HomeEndpoints.of(server).pendingPayments(a).isEmpty());
        assertTrue(AppPrefs.getInstance().hasPayNotify("order-1"));
        // Robolectric captures android.util.Log output. The purchase event is therefore found by
        // its analytics tag and the start of its message.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.startsWith("purchase_success_type_vip ")));
    }

    // A newer forced version is offered; its button opens the update link.
    @Test
    public void newerForcedVersionOpensTheUpdateLink() throws Exception {
        signedIn("notice-update", "Ann");
        // A version of 99.0 with the given text and update link is published at the shared server
        // before home opens.
        HomeEndpoints.of(server).publishVersion("99.0", "Faster calls", "https://example.org/update", 1);
        try {
            HomeActivity home = openHome(new Intent()).get();
            PublicDialog update = shown(home, PublicDialog.class);
            assertTrue("no update prompt", update != null);
            assertEquals("Faster calls", ((android.widget.TextView) update.getDialog().findViewById(R.id.tvContent)).getText().toString());
            // Drops the start-up starts, so only the start caused by the click is checked.
            started(home);
            update.getDialog().findViewById(R.id.tvOk).performClick();
            assertTrue(started(home).contains("https://example.org/update"));
        } finally {
            // Restored in finally, so later tests on the shared server do not see the newer
            // version.
            HomeEndpoints.of(server).publishVersion("1.0", "", "", 0);
        }
    }

    // The second start asks for a rating; five stars lead to the store page.
    @Test
    public void fiveStarRatingOpensTheStore() throws Exception {
        signedIn("notice-rate", "Ann");
        // The first open only counts as a start; the rate prompt is expected on the second one.
        openHome(new Intent());
        HomeActivity home = openHome(new Intent()).get();
        RateHomeDialog rate = shown(home, RateHomeDialog.class);
        assertTrue("no rate prompt", rate != null);
        // Picks the rate4 star, then confirms. The test expects this to lead to the store prompt.
        rate.getDialog().findViewById(R.id.rate4).performClick();
        rate.getDialog().findViewById(R.id.tvOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Registers a browser activity for the store page intent, so Robolectric's package manager
        // reports an app able to open it.
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(
                "https://play.google.com/store/apps/details?id=" + home.getPackageName()));
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        browser.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        browser.activityInfo.applicationInfo.packageName = "org.example.browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        // The store prompt is another PublicDialog, and the last one added is kept. If none is
        // added, store stays null and the click below throws.
        DialogFragment store = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof PublicDialog && f.isAdded()) {
                store = (DialogFragment) f;
            }
        }
        started(home);
        store.getDialog().findViewById(R.id.tvOk).performClick();
        // After the click, the only start expected is the store page's URL, matched by its data
        // string.
        assertEquals(List.of(web.getDataString()), started(home));
    }

    // A VIP with no gems is sent to today's check-in, one with few gems is offered gems;
    // missing permissions are asked for.
    @Test
    public void vipWithoutGemsIsSentToCheckIn() throws Exception {
        long a = signedIn("notice-start", "Ann");
        server.getStore().user(a).membership = 1; // paid, test only
        // The stored profile says membership 1 with 0 coins, matching the server, so home starts
        // with a VIP who has no gems.
        AppPrefs.getInstance().setUserInfo(new Gson().fromJson(
                "{\"type\":1,\"membership\":1,\"coin\":0,\"userId\":" + a + "}", AnchorProfile.class));
        // The three guide flags are set before home opens, so start-up is tested with those guides
        // already done.
        AppPrefs.getInstance().setGuideVertical(true);
        AppPrefs.getInstance().setGuideHorizontal(true);
        AppPrefs.getInstance().setGuideClick(true);
        HomeActivity home = openHome(new Intent()).get();
        assertTrue(started(home).contains(DailySignInActivity.class.getName()));
        assertTrue(shown(home, PermissionDialog.class) != null);
        // with fewer gems than the server's threshold, once home holds the settings: the gems prompt
        server.getStore().user(a).coin = 10;
        AppPrefs.getInstance().setUserInfo(new Gson().fromJson(
                "{\"type\":1,\"membership\":1,\"coin\":10,\"userId\":" + a + "}", AnchorProfile.class));
        // Waits until the config home fetched carries the server's gems threshold for this user,
        // so the gems check has it.
        awaitTicking("the settings", () -> AppPrefs.getInstance().getConfigInfo().getGemsThreshold() == server.getStore().user(a).gemsThreshold);
        EventBus.getDefault().post("HOT_GUIDE_FINISH"); // as the last home guide does
        shadowOf(Looper.getMainLooper()).idle();
        // The gems prompt is the PublicDialog found first, and it is identified by its
        // guide_gems_content text.
        assertEquals(home.getString(R.string.guide_gems_content),
                ((TextView) shown(home, PublicDialog.class).getDialog().findViewById(R.id.tvContent)).getText().toString());
    }

    // Messages arriving while the app is in the background become one notification per
    // conversation with the unread count; it opens the chat.
    @Test
    public void backgroundMessagesBecomeOneCountedNotification() throws Exception {
        long a = signedIn("notice-msg", "Ann");
        ActivityController<HomeActivity> home = openHome(new Intent());
        awaitIm(a);
        // A second REST session as another user. Its key is that user's id and its value is the
        // string the ImPeer connects with.
        Map.Entry<Long, String> b = RestSessions.open(server);
        ImPeer peer = new ImPeer(b.getKey()).connect(im.address(), b.getValue());
        try {
            // Stopping home puts the app in the background, which is the state this test needs for
            // messages to become notifications.
            home.pause().stop();
            // one after the other: the client parses messages on worker threads, in any order
            for (String text : new String[]{"hi Ann", "still there?"}) {
                // Each message gets a unique id from nanoTime, the peer as sender and Bob as
                // nickname. Bob is the title the notification is looked up by.
                peer.send(0x501, PbMessage.Msg.newBuilder().setFromUin(b.getKey()).setToUin(a).setMsgId("m" + System.nanoTime())
                        .setTalkType(1).setContentType(MessageType.TEXT.getCode()).setFromNickname("Bob")
                        .setTimestamp(System.currentTimeMillis())
                        .setContent(PbMessage.Text.newBuilder().setContent(ByteString.copyFromUtf8(text)).build().toByteString())
                        .build());
                // Waits for each text to appear before sending the next one, so the final count
                // covers both messages in order.
                awaitTicking("the notification of " + text, () -> notification("Bob") != null && text(notification("Bob")).endsWith(text));
            }
            // Both messages share one notification for the conversation: the count 2 in brackets,
            // then the latest text.
            assertEquals("[2] still there?", text(notification("Bob")));
            assertEquals(IMChatActivity.class.getName(), target(notification("Bob")));
            // The chat opens on the sender's conversation, keyed by the sender's user id in
            // convId. A default of 0 makes a missing extra fail the check.
            assertEquals(b.getKey().longValue(), shadowOf(notification("Bob").contentIntent).getSavedIntent().getLongExtra("convId", 0));
        } finally {
            // Closed in finally, so the peer's connection to the shared IM server does not outlive
            // the test.
            peer.close();
        }
    }

    // A voice call ringing while the app is in the background becomes a notification
    // that opens the call screen.
    @Test
    public void backgroundCallBecomesANotification() throws Exception {
        long a = signedIn("notice-call", "Ann");
        ActivityController<HomeActivity> home = openHome(new Intent());
        awaitIm(a);
        Map.Entry<Long, String> b = RestSessions.open(server);
        ImPeer peer = new ImPeer(b.getKey()).connect(im.address(), b.getValue());
        try {
            // The app is backgrounded before the call request is sent.
            home.pause().stop();
            // A voice call request from the peer to this user, with a room id built from the
            // caller's id.
            peer.send(0x700, PbMediaCall.C2SMediaCallReq.newBuilder().setCommandId("ring").setFromUin(b.getKey()).setToUin(a)
                    .setRoomId("room-" + b.getKey()).setMediaType(MediaCallType.VOICE.getCode()).setFromNickname("Bea").build());
            awaitTicking("the call notification", () -> notification("Bea") != null);
            // The call notification also starts with a bracketed count, here 1.
            assertTrue(text(notification("Bea")).startsWith("[1]"));
            assertEquals(VoiceCallActivity.class.getName(), target(notification("Bea")));
        } finally {
            peer.close();
        }
    }

    // Opening home binds the device's push tokens at the server, and the remote
    // config's in-app defaults replace stored values.
    @Test
    public void homeBindsPushTokensAndAppliesRemoteDefaults() throws Exception {
        long a = signedIn("notice-token", "Ann");
        // Has the Xiaomi push receiver handle a successful register result carrying mi-token-1
        // before home opens.
        new com.zalsaria.live.xiaomi.MiPushMessageReceiver().onCommandResult(RuntimeEnvironment.getApplication(),
                registered("mi-token-1"));
        // 7 is stored first, so reading 100 later shows that home replaced it with the remote
        // config default.
        AppPrefs.getInstance().setCallVideoPrice(7);
        openHome(new Intent());
        // The token is expected under the xiaomiToken key among the user's bound push tokens.
        awaitTicking("the token bound", () -> "mi-token-1".equals(HomeEndpoints.of(server).pushTokens(a).get("xiaomiToken")));
        assertEquals(100, AppPrefs.getInstance().getCallVideoPrice());
    }

    // An anchor applicant whose audit failed at the photo step is told so and sent back
    // to the photos when the profile update reaches home; an anchor is told of a level change.
    @Test
    public void failedAuditSendsTheApplicantBackToPhotos() throws Exception {
        long a = signedIn("notice-audit", "Ann");
        // Type 6 at the server, and type 6 with auditStep 10 in the stored profile, is the
        // applicant state this test expects to produce the failed audit notice.
        server.getStore().user(a).type = 6;
        AppPrefs.getInstance().setUserInfo(new Gson().fromJson(
                "{\"type\":6,\"auditStep\":10,\"userId\":" + a + "}", AnchorProfile.class));
        HomeActivity home = openHome(new Intent()).get();
        EventBus.getDefault().post("EVENT_UPDATE_HOME_BOTTOM_BTN"); // as MeFragment does after loading the profile
        shadowOf(Looper.getMainLooper()).idle();
        AuditDialog audit = shown(home, AuditDialog.class);
        assertEquals(home.getString(R.string.anchor_audit_fail),
                ((TextView) audit.getDialog().findViewById(R.id.tvContent)).getText().toString());
        // Drops the earlier starts, so only the start caused by the OK click is compared.
        started(home);
        audit.getDialog().findViewById(R.id.tvOk).performClick();
        assertEquals(List.of(RegisterPhotosActivity.class.getName()), started(home));

        // an anchor whose star level the server moved up is told so when home gets the settings
        OPENED.remove(0).pause().stop().destroy();
        StoredLogin.forget();
        long b = signedIn("notice-level", "Bea");
        // Type 5 at the server, with star level 3 and a star change of 1, is the state expected to
        // bring up the level-up notice showing level 3.
        server.getStore().user(b).type = 5;
        server.getStore().user(b).starLevel = 3;
        server.getStore().user(b).starChange = 1;
        AppPrefs.getInstance().setUserInfo(new Gson().fromJson("{\"type\":5,\"userId\":" + b + "}", AnchorProfile.class));
        HomeActivity anchorHome = openHome(new Intent()).get();
        // Waits for both the dialog and its view, since the fragment can be attached before its
        // view exists.
        awaitTicking("the level notice", () -> shown(anchorHome, TaskLevelDialog.class) != null
                && shown(anchorHome, TaskLevelDialog.class).getView() != null);
        // home's string is used only as the format pattern; both activities share the app's
        // resources.
        assertEquals(String.format(home.getString(R.string.level_up_title), "3"), ((TextView) shown(anchorHome, TaskLevelDialog.class)
                .getView().findViewById(R.id.taskLevelTitleTv)).getText().toString());
    }

    // The recommended-anchor popup lists two anchors; "say hi" on one sends it the greeting.
    @Test
    public void recommendedAnchorGetsTheGreeting() throws Exception {
        signedIn("notice-anchor", "Ann");
        Map.Entry<Long, String> x = RestSessions.open(server);
        Map.Entry<Long, String> y = RestSessions.open(server);
        // The two extra users are made anchors at the server; they are the two the popup is
        // expected to list.
        server.getStore().user(x.getKey()).type = 5;
        server.getStore().user(y.getKey()).type = 5;
        HomeActivity home = openHome(new Intent()).get();
        EventBus.getDefault().post("SHOW_ANCHOR_DIALOG"); // as a closed chat or profile does
        awaitTicking("the popup", () -> shown(home, PublicAnchorDialog.class) != null);
        // Both anchors connect before the click, because which of them is listed first is only
        // known at run time.
        ImPeer px = new ImPeer(x.getKey()).connect(im.address(), x.getValue());
        ImPeer py = new ImPeer(y.getKey()).connect(im.address(), y.getValue());
        try {
            // The dialog window is measured and laid out at 1080 by 1920 by hand, so the
            // RecyclerView creates item views. Without that, findViewHolderForAdapterPosition
            // would return null.
            View window = shown(home, PublicAnchorDialog.class).getDialog().getWindow().getDecorView();
            window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            window.layout(0, 0, 1080, 1920);
            RecyclerView list = window.findViewById(R.id.recycler);
            assertEquals(2, list.getAdapter().getItemCount());
            // The uid of the first listed anchor decides which peer should receive the greeting.
            long first = ((AnchorInfo) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getUid();
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgClick).performClick();
            // The toast's subtitle view confirms that the greeting went out.
            assertEquals("Hi sent", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.subtitleView)).getText().toString());
            ImPeer greeted = first == x.getKey() ? px : py;
            // Waits for a frame of that kind at the greeted peer, then parses its body as a
            // message whose content type must be SAY_HI.
            PbMessage.Msg hi = PbMessage.Msg.parseFrom(greeted.await(0x506).getBody());
            assertEquals(MessageType.SAY_HI.getCode(), hi.getContentType());
        } finally {
            px.close();
            py.close();
        }
    }

    // A caller's video sent for preloading is kept under the caller's id, to be removed
    // after 30 minutes.
    @Test
    public void callerVideoIsPreloaded() throws Exception {
        long a = signedIn("notice-video", "Ann");
        // the downloader's service, bound in-process as the app's own service would run
        Class<FileDownloadService.SeparateProcessService> downloads = FileDownloadService.SeparateProcessService.class;
        // Binding to the downloader's separate-process service hands back the binder of an
        // instance set up in this process, so downloads run inside the test.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), downloads),
                Robolectric.setupService(downloads).onBind(new Intent(RuntimeEnvironment.getApplication(), downloads)));
        openHome(new Intent());
        awaitIm(a);
        Map.Entry<Long, String> b = RestSessions.open(server);
        ImPeer peer = new ImPeer(b.getKey()).connect(im.address(), b.getValue());
        try {
            // The REST server holds four bytes for this URL; a stored file length of 4 later shows
            // the download finished.
            String url = RestFiles.put(server, "intro.mp4", new byte[]{1, 2, 3, 4});
            peer.send(0x501, PbMessage.Msg.newBuilder().setFromUin(b.getKey()).setToUin(a).setMsgId("v" + System.nanoTime())
                    .setTalkType(1).setContentType(MessageType.VIDEO_PRELOAD.getCode()).setTimestamp(System.currentTimeMillis())
                    .setContent(PbMessage.VideoPreloadInfo.newBuilder().setUin(b.getKey()).setVideoUrl(url).build().toByteString())
                    .build());
            // The path the video is expected at, derived from the caller's id through ProxyConfig.
            String path = ProxyConfig.getCachePath(String.valueOf(b.getKey()));
            // The stored list can be null, so null is checked before streaming over it.
            awaitTicking("the video recorded", () -> AppPrefs.getInstance().getLocationVideoFiles() != null
                    && AppPrefs.getInstance().getLocationVideoFiles().stream().anyMatch(f -> path.equals(f.getPath())));
            // File.length returns 0 for a missing file, so this waits until all four bytes are on
            // disk.
            awaitTicking("the video stored", () -> new java.io.File(path).length() == 4);
        } finally {
            peer.close();
        }
    }

    // A global gift from another user slides in as the gift banner over home.
    @Test
    public void globalGiftShowsTheBanner() throws Exception {
        long a = signedIn("notice-gift", "Ann");
        openHome(new Intent());
        awaitIm(a);
        Map.Entry<Long, String> b = RestSessions.open(server);
        ImPeer peer = new ImPeer(b.getKey()).connect(im.address(), b.getValue());
        try {
            // A gift of three roses marked global, sent by the peer under the nickname Bob.
            peer.send(0x501, PbMessage.Msg.newBuilder().setFromUin(b.getKey()).setToUin(a).setMsgId("g" + System.nanoTime())
                    .setTalkType(1).setContentType(MessageType.GIFT.getCode()).setFromNickname("Bob").setTimestamp(System.currentTimeMillis())
                    .setContent(PbMessage.GiftInfo.newBuilder().setGiftId("rose").setName("Rose").setNum(3).setIsGlobal(true)
                            .setUserInfo(PbCommon.UserInfo.newBuilder().setUin(b.getKey()).setNickname("Bob")).build().toByteString())
                    .build());
            // The banner is shown as a toast whose view is a GlobalGiftView, so the latest toast
            // is polled until it is one.
            awaitTicking("the banner", () -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() instanceof GlobalGiftView);
            View banner = ShadowToast.getLatestToast().getView();
            assertEquals("Bob", ((TextView) banner.findViewById(R.id.nickView)).getText().toString());
            // The count is shown as X followed by the number of gifts.
            assertEquals("X 3", ((TextView) banner.findViewById(R.id.countView)).getText().toString());
        } finally {
            peer.close();
        }
    }

    // The floating-window broadcast puts the audio room's floating button on home.
    @Test
    public void floatingWindowBroadcastAttachesTheButton() throws Exception {
        signedIn("notice-float", "Ann");
        HomeActivity home = openHome(new Intent()).get();
        ViewGroup content = home.findViewById(android.R.id.content);
        // Child count before the broadcast; the button is expected as exactly one extra child at
        // this index.
        int before = content.getChildCount();
        // The package is set so only this app's receivers get the broadcast, and its key extra is
        // keep.
        home.sendBroadcast(new Intent(HomeActivity.DYNAMIC_BROADCAST_ACTION).setPackage(home.getPackageName()).putExtra("key", "keep"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, content.getChildCount());
        assertTrue(content.getChildAt(before) instanceof android.widget.ImageView);
    }

    private static com.xiaomi.mipush.sdk.MiPushCommandMessage registered(String token) {
        // A register command result with the token as its only argument and result code 0.
        return new com.xiaomi.mipush.sdk.MiPushCommandMessage("register", List.of(token), 0);
    }
}
