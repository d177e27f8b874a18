/*
 * Drives HomeActivity under Robolectric against the REST and IM servers that StandIns starts once
 * for the class. It checks which layout and first tab home shows for a user, and what a banned
 * user sees. Each test signs up through StoredLogin and may change the user at the server and in
 * AppPrefs. It then calls openHome, which builds the activity and pumps the main looper while
 * giving background threads real time. freshInstall clears the stored login and points ApiHost at
 * the shared server before each test.
 */
package com.zalsaria.live.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zalsaria.live.R;
import com.zalsaria.live.StandIns;
import com.zalsaria.live.StoredLogin;
import com.zalsaria.live.base.util.net.ApiHost;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.ui.anchor.AnchorPlazaFragment;
import com.zalsaria.live.ui.dialog.PublicBannedDialog;
import com.zalsaria.live.ui.home.activity.HomeActivity;
import com.zalsaria.live.ui.home.fragment.HomeFragment;
import com.zalsaria.live.ui.login.activity.LoginActivity;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.zalsaria.live.ui.register.bean.RegisterBean;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.im.ImServer;
import stubserver.rest.HomeEndpoints;
import stubserver.rest.RestServer;

/**
 * The home shell as the splash opens it, against the REST and IM stand-ins: tabs by user
 * type (a member gets discover, messages and me; an anchor the plaza instead of discover), and
 * a banned account is shown the ban and sent back to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Shared by every test in the class. It is created in startServers and stopped in stopServers,
     * so tests must not stop it themselves.
     */
    private static RestServer server;
    private static ImServer im;

    @BeforeClass
    public static void startServers() throws Exception {
        server = StandIns.rest();
        // The IM server is built from the REST server, so it has to start after it.
        im = StandIns.im(server);
    }

    @AfterClass
    public static void stopServers() {
        StandIns.stop(server, im);
    }

    @Before
    public void freshInstall() throws Exception {
        // Drops any login left by an earlier test, so each test signs up on its own.
        StoredLogin.forget();
        // Set before any activity is built, so the app's requests reach this class's server.
        System.setProperty(ApiHost.PROPERTY, server.baseUrl());
    }

    private static HomeActivity openHome() throws InterruptedException {
        // The empty splashBanner extra matches how the splash opens home. setup runs the activity
        // through create, start and resume.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("splashBanner", ""))
                .setup().get();
        // Forty rounds of 100 ms main-looper time plus 25 ms of real sleep give about 4 s of
        // simulated time and 1 s of wall time. This lets replies that arrive on other threads post
        // their callbacks and have them run before the asserts.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        return home;
    }

    /**
     * Returns the first attached fragment that is either the member home tab or the anchor plaza,
     * or null when neither has been added.
     */
    private static Fragment firstTab(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment || f instanceof AnchorPlazaFragment) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void tabsFollowTheUserType() throws Exception {
        RegisterBean member = StoredLogin.signUp("home-member", "Mia");
        HomeActivity home = openHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.clHome).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.clAnchor).getVisibility());
        assertTrue(firstTab(home) instanceof HomeFragment);

        // The type is changed both at the server and in the stored profile, so the anchor layout
        // follows whichever source home reads during start-up.
        server.getStore().user(member.getUser().getUserId()).type = 5;
        AppPrefs.getInstance().setUserInfo(new Gson().fromJson(
                "{\"type\":5,\"userId\":" + member.getUser().getUserId() + "}", AnchorProfile.class));
        // A second activity is built in the same test, and the first one is left open.
        home = openHome();
        assertEquals(View.GONE, home.findViewById(R.id.clHome).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.clAnchor).getVisibility());
        assertTrue(firstTab(home) instanceof AnchorPlazaFragment);
    }

    @Test
    public void bannedAccountIsSentToLogin() throws Exception {
        RegisterBean user = StoredLogin.signUp("home-banned", "Ben");
        // The ban is placed at the server before home opens, so home meets it during start-up.
        HomeEndpoints.of(server).ban(user.getUser().getUserId(), 3600, "spam");
        HomeActivity home = openHome();
        // Walks all attached fragments and keeps the last PublicBannedDialog found, if there is
        // one.
        PublicBannedDialog banned = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof PublicBannedDialog) {
                banned = (PublicBannedDialog) f;
            }
        }
        assertNotNull("no ban notice", banned);
        // Pressing OK on the ban notice; after this the login screen is expected among the started
        // activities.
        banned.getDialog().findViewById(R.id.tvOk).performClick();
        Intent next;
        boolean login = false;
        // Drains every activity start home recorded, since other screens may have been started
        // before the login screen. Any match sets login.
        while ((next = shadowOf(home).getNextStartedActivity()) != null) {
            login |= LoginActivity.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue(login);
    }
}
