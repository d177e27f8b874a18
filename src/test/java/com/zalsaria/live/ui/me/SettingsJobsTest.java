/*
 * Robolectric tests for the settings screen and the screens it opens, run as a signed-in user
 * against the test server. Most tests store the profile, open settings through its start method,
 * tap a row, then check the intent that was started, a toast, the saved preferences or the
 * server's store. Dialogs are confirmed through the fragment manager, and uploaded log zips are
 * found by scanning every file the server holds. Language state is reset after each test, and one
 * test listens on the EventBus for the profile refresh.
 */
package com.zalsaria.live.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.IMClientManager;
import com.cloud.im.util.FileUtils;
import com.zalsaria.live.R;
import com.zalsaria.live.Screens;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.common.web.H5GameActivity;
import com.zalsaria.live.base.common.web.WebViewActivity;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.ui.home.activity.HomeActivity;
import com.zalsaria.live.ui.login.activity.LoginActivity;
import com.zalsaria.live.ui.me.activity.LanguageClickActivity;
import com.zalsaria.live.ui.me.activity.MessageOFFNSoundActivity;
import com.zalsaria.live.ui.me.activity.SettingActivity;
import com.zalsaria.live.utils.LocaleManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipInputStream;

import stubserver.rest.RestFiles;

/** The settings screen and its sub-screens (Me tab, Settings) against the REST stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocialApplication.class)
public class SettingsJobsTest extends SignedInUser {

    @After
    public void resetLanguage() {
        // the language outlives the test's application
        LocaleManager.getInstance(RuntimeEnvironment.getApplication()).setLanguage("");
        // Both the language code and its index are cleared, so the next test starts with no chosen
        // language.
        LocaleManager.getInstance(RuntimeEnvironment.getApplication()).setLanguageIndex(LocaleManager.INDEX_UNSET);
    }

    /** The settings screen as the Me tab opens it, with the profile the Me tab stored. */
    private SettingActivity openSettings() {
        // The profile is stored before the screen starts, so settings reads the values this test
        // set on user.
        storeProfile();
        SettingActivity.start(RuntimeEnvironment.getApplication());
        // start() uses the application context, so the intent is taken from the application's
        // queue and passed on with its extras.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(SettingActivity.class, start).setup().get();
    }

    /** Taps OK on the dialog shown and returns the dialog's view. */
    private static View confirmDialog(SettingActivity screen) throws InterruptedException {
        // Waits until the fragment manager holds any fragment.
        Screens.await("the dialog", () -> !screen.getSupportFragmentManager().getFragments().isEmpty());
        View shown = null;
        // Every fragment present is treated as a dialog and OK is tapped on each; each one must
        // have a view containing tvOk, and the view returned is the last one's.
        for (Fragment dialog : screen.getSupportFragmentManager().getFragments()) {
            shown = dialog.getView();
            shown.findViewById(R.id.tvOk).performClick();
        }
        // Drains the main looper so work posted by the OK tap has run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    private static void assertSignedOutTo(SettingActivity screen) {
        // After sign-out the token is expected to be an empty string.
        assertTrue(AppPrefs.getInstance().getToken().isEmpty());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The CLEAR_TASK flag means the login screen starts with no earlier screen left behind it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    // The screen shows the user's id and language; customer service is for men only.
    @Test
    public void settingsShowTheAccount() throws Exception {
        // Sex 2 is the case where the customer service row is hidden; index 3 is set before the
        // screen reads it.
        user.sex = 2;
        LocaleManager.getInstance(RuntimeEnvironment.getApplication()).setLanguageIndex(3);
        SettingActivity screen = openSettings();
        assertEquals(String.valueOf(user.userId), ((TextView) screen.findViewById(R.id.tvUserId)).getText().toString());
        assertEquals(AppPrefs.languageNames.get(3), ((TextView) screen.findViewById(R.id.tvLanguage)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.costKefu).getVisibility());
    }

    // Signing out drops the session and starts over at the login screen.
    @Test
    public void signOutReturnsToLogin() throws Exception {
        SettingActivity screen = openSettings();
        screen.findViewById(R.id.tvLogOutBtn).performClick();
        View dialog = confirmDialog(screen);
        // The dialog text, a space and the OK label are compared as a single string.
        assertEquals("Do you want to sign out? Sign out", ((TextView) dialog.findViewById(R.id.tvContent)).getText() + " " + ((TextView) dialog.findViewById(R.id.tvOk)).getText());
        assertSignedOutTo(screen);
    }

    // A deleted account is gone from the server, and the app is signed out.
    @Test
    public void deleteAccountRemovesItOnTheServer() throws Exception {
        SettingActivity screen = openSettings();
        screen.findViewById(R.id.costDeleteAccount).performClick();
        confirmDialog(screen);
        // The server call finishes later, so the test waits for the token to clear before checking
        // the store.
        Screens.await("the sign-out", () -> AppPrefs.getInstance().getToken().isEmpty());
        assertNull(server.getStore().user(user.userId));
        assertSignedOutTo(screen);
    }

    // When the server cannot be reached the user stays signed in and is told so.
    @Test
    public void deleteAccountOfflineKeepsTheSession() throws Exception {
        SettingActivity screen = openSettings();
        String token = AppPrefs.getInstance().getToken();
        // The server stops after the screen is open, so only the delete request fails.
        server.stop();
        screen.findViewById(R.id.costDeleteAccount).performClick();
        confirmDialog(screen);
        Screens.await("the toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(R.string.base_network_error_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(token, AppPrefs.getInstance().getToken());
    }

    /** The client log a run leaves behind. */
    private static String writeClientLog() throws Exception {
        // mkdirs creates the log directory if it is missing; the file holds only the text
        // "started".
        new File(FileUtils.getXlogDir()).mkdirs();
        Files.write(new File(FileUtils.getXlogDir(), "app.xlog").toPath(), "started".getBytes());
        // Returns the entry name that serverHoldsZipOf matches by suffix.
        return "app.xlog";
    }

    /** Whether the stand-in holds a zip with that file. */
    private boolean serverHoldsZipOf(String entry) throws Exception {
        // Reads each file the server holds as a zip and returns true at the first entry whose name
        // ends with the given name, so an entry in a subfolder also counts.
        for (byte[] file : RestFiles.all(server)) {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(file))) {
                for (java.util.zip.ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                    if (e.getName().endsWith(entry)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // The log files are zipped and uploaded; the screen reports it.
    @Test
    public void uploadLogsFromSettings() throws Exception {
        String log = writeClientLog();
        SettingActivity screen = openSettings();
        screen.findViewById(R.id.costLog).performClick();
        // Waits until the latest toast is the upload success string.
        Screens.await("the upload report", () -> screen.getString(R.string.upload_log_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(serverHoldsZipOf(log));
    }

    // The upload the home screen asks for when the server wants the logs (the user's switch).
    @Test
    public void homeUploadsTheZippedLogsWhenTheServerAsks() throws Exception {
        String log = writeClientLog();
        // The flag is set and stored before home is built, so home reads it when it starts.
        user.logUpload = 1;
        storeProfile();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        try {
            // The predicate cannot throw checked exceptions, so a failure is wrapped in an
            // AssertionError.
            Screens.awaitTicking("the zipped logs at the server", () -> {
                try {
                    return serverHoldsZipOf(log);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
        } finally {
            // Ends home's lifecycle and logs out the IM client whether or not the wait succeeded.
            home.pause().stop().destroy();
            IMClientManager.getInstance().logout();
        }
    }

    // With the routing the app ships (no entry for English) feedback opens the form with
    // the user's id filled in.
    @Test
    public void feedbackOpensTheFormForTheUser() throws Exception {
        // With "en" set, feedback must open the form page.
        LocaleManager.getInstance(RuntimeEnvironment.getApplication()).setLanguage("en");
        SettingActivity screen = openSettings();
        screen.findViewById(R.id.costFeedback).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The trailing "&" makes the id end the parameter, so a user 12 would not match a URL
        // holding "=123&".
        assertTrue(web.getStringExtra("url").contains("entry.1696159737=" + user.userId + "&"));
    }

    // A routing entry for the app's language sends feedback to its own page.
    @Test
    public void feedbackFollowsTheLanguagesRoute() throws Exception {
        LocaleManager.getInstance(RuntimeEnvironment.getApplication()).setLanguage("ar");
        SettingActivity screen = openSettings();
        screen.findViewById(R.id.costFeedback).performClick();
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        // The exact data string comes from the route for "ar".
        assertEquals("Support-arabic@chatservice.example", mail.getDataString());
    }

    // The id row copies the user id; the subscription row opens the store's page.
    @Test
    public void copyIdAndManageSubscription() throws Exception {
        // The SKU is set before the screen opens, so the subscription link can carry it.
        AppPrefs.getInstance().setVipSku("vip_month");
        SettingActivity screen = openSettings();
        // Tapping this row copies the user id to the clipboard.
        screen.findViewById(R.id.costNotice).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(String.valueOf(user.userId), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        screen.findViewById(R.id.costSubscriptions).performClick();
        // The store link must end with the saved SKU as a parameter.
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().endsWith("&sku=vip_month"));
    }

    // Customer service opens Messenger when it is installed, its web login otherwise.
    @Test
    public void customerServiceOpensMessenger() throws Exception {
        // Sex 1 is the case where the customer service row is shown.
        user.sex = 1;
        SettingActivity screen = openSettings();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.costKefu).getVisibility());
        screen.findViewById(R.id.costKefu).performClick();
        // With no messaging app installed, the tap opens the web login URL.
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().startsWith("https://www.messenger.com/login"));
        PackageInfo messenger = new PackageInfo();
        messenger.packageName = "com.facebook.orca";
        // Installing the package in the shadow package manager makes the same tap target that app
        // instead.
        shadowOf(screen.getPackageManager()).installPackage(messenger);
        screen.findViewById(R.id.costKefu).performClick();
        assertEquals("com.facebook.orca", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
    }

    // The sound and vibrate switches are kept.
    @Test
    public void soundAndVibrateSwitchesAreKept() throws Exception {
        // Both switches start off, so any change the test sees comes from the taps.
        AppPrefs.getInstance().setSoundOff(false);
        AppPrefs.getInstance().setVibrate(false);
        SettingActivity screen = openSettings();
        screen.findViewById(R.id.message_notify).performClick();
        MessageOFFNSoundActivity sub = Robolectric.buildActivity(MessageOFFNSoundActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ((CompoundButton) sub.findViewById(R.id.switch_btn)).setChecked(true);
        // Checking the sound switch turns sound off, and it leaves vibrate unchanged.
        assertTrue(AppPrefs.getInstance().isSoundOff());
        assertFalse(AppPrefs.getInstance().isVibrate());
        ((CompoundButton) sub.findViewById(R.id.switch_btn_vibrate)).setChecked(true);
        // The vibrate switch turns vibrate on.
        assertTrue(AppPrefs.getInstance().isVibrate());
    }

    // A language picked and confirmed is kept and home opens again in it.
    @Test
    public void changeLanguage() throws Exception {
        SettingActivity screen = openSettings();
        screen.findViewById(R.id.costLanguage).performClick();
        LanguageClickActivity sub = Robolectric.buildActivity(LanguageClickActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView list = sub.findViewById(R.id.recycler);
        // Row index 4 exists only once more than four rows are laid out.
        Screens.await("the languages", () -> list.getChildCount() > 4);
        list.getChildAt(4).performClick();
        sub.findViewById(R.id.tv_done).performClick();
        LocaleManager locale = LocaleManager.getInstance(sub);
        // Picking row 4 and confirming must save the code "id" and index 4.
        assertEquals("id", locale.getLanguage());
        assertEquals(4, locale.getLanguageIndex());
        // After the change, home is started again.
        assertEquals(HomeActivity.class.getName(), shadowOf(sub).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * JUnit creates a new instance for each test, so this flag starts false.
     */
    private boolean profileRefresh;

    @Subscribe
    public void onEvent(String event) {
        // The |= keeps the flag true once the refresh event is seen, so a later string event
        // cannot clear it.
        profileRefresh |= "EVENT_ME_UPDATE_USER_INFO".equals(event);
    }

    // The game page the server names (a page of its files) loads under its title; closing it
    // refreshes the Me tab.
    @Test
    public void gamePageLoadsAndRefreshesTheProfileOnClose() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The config is fetched directly through ApiClient and blocks until the first response
        // arrives.
        String url = ApiClient.getApi().configInfo("n", 1L).blockingFirst().getData().getGameUrl();
        // The URL is passed as the failure message, so a wrong address shows up in the report.
        assertTrue(url, url.startsWith(server.baseUrl() + "files/"));
        H5GameActivity.start(app, url, "Games");
        H5GameActivity page = Robolectric.buildActivity(H5GameActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("Games", ((TextView) page.findViewById(R.id.webViewTitle)).getText().toString());
        // The shadow records the last URL the WebView was asked to load.
        assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.loadWebview)).getLastLoadedUrl());
        // The test listens only while the close button is tapped, so events posted elsewhere are
        // not counted.
        EventBus.getDefault().register(this);
        page.findViewById(R.id.closeIv).performClick();
        EventBus.getDefault().unregister(this);
        assertTrue(page.isFinishing());
        // The refresh event must have arrived by the time the click returns.
        assertTrue(profileRefresh);
    }
}
