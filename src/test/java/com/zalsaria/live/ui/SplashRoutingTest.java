package com.zalsaria.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.zalsaria.live.StandIns;
import com.zalsaria.live.StoredLogin;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.ui.home.activity.HomeActivity;
import com.zalsaria.live.ui.login.activity.LoginActivity;
import com.zalsaria.live.ui.me.bean.AnchorProfile;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.rest.RestServer;
import stubserver.rest.Store;

/**
 * The launcher screen waits 2 s and routes by the stored login: none to the login screen, a
 * member (user type 1) straight home with the cached banner, other types through the splash ad;
 * offline it opens home at once, and only once.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    private RestServer server;
    /**
     * The launcher screen from the latest call to next.
     */
    private SplashActivity splash;

    @Before
    public void start() throws Exception {
        StoredLogin.forget();
        server = StandIns.rest();
    }

    @After
    public void stop() {
        StandIns.stop(server, null);
    }

    /** Starts the launcher screen and runs the app's clock past the 2 s wait. */
    private Intent next() throws InterruptedException {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 25 steps of 100 ms give 2.5 s of app time, half a second past the 2 s wait.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
        }
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void freshInstallOpensLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void memberGoesHomeWithTheBannerOthersSeeTheSplashAd() throws Exception {
        Store.SplashBanner banner = new Store.SplashBanner();
        banner.imageUrl = server.baseUrl() + "files/banner.png";
        server.getStore().setSplash(banner);
        StoredLogin.signUp("splash-member", "Mia");
        Intent home = next();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The home screen receives the banner's image address as an extra.
        assertEquals(banner.imageUrl, home.getStringExtra("splashBanner"));

        // A stored profile of type 5 replaces the member's, and next builds a new launcher screen
        // that routes by it.
        AppPrefs.getInstance().setUserInfo(new Gson().fromJson("{\"type\":5,\"userId\":9}", AnchorProfile.class));
        assertEquals(SplashAdActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void offlineOpensHomeOnce() throws Exception {
        StoredLogin.signUp("splash-offline", "Ola");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reported as a disconnected Wi-Fi link, so the screen sees itself
        // as offline.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.DISCONNECTED));
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        // After the first start, a second call finds no further screen started.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
