/*
 * Each test starts with no stored login. showBanner stores the banner's JSON in AppPrefs and then
 * builds the banner screen, which reads it. The first test checks a tap that has a link, then a
 * tap with an empty link followed by the home screen opening once the banner's time has run out.
 * The second test calls the deep-link router directly with single addresses.
 */
package com.zalsaria.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.zalsaria.live.R;
import com.zalsaria.live.StoredLogin;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.network.model.SplashBannerInfo;
import com.zalsaria.live.ui.audio.AudioRoomActivity;
import com.zalsaria.live.ui.details.DetailsActivity;
import com.zalsaria.live.ui.home.activity.HomeActivity;
import com.zalsaria.live.widget.DeepLinkUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The operator banner Home opens shows for its duration and then opens home; a
 * tap opens its link through the deep-link router, which maps the app's links to their screens
 * and leaves other addresses alone.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashBannerLinkTest {

    @Before
    public void freshInstall() throws Exception {
        StoredLogin.forget();
    }

    private static SplashBannerActivity showBanner(String link) {
        // The duration of 3 is in seconds, as the 2.9 s and 3.1 s checks below show.
        AppPrefs.getInstance().setSplashBannerInfo(new Gson().fromJson(
                "{\"duration\":3,\"imageUrl\":\"\",\"text\":\"Meet Mia\",\"link\":\"" + link + "\"}", SplashBannerInfo.class));
        return Robolectric.buildActivity(SplashBannerActivity.class).setup().get();
    }

    @Test
    public void bannerTapOpensItsLinkElseHomeAfterItsDuration() {
        SplashBannerActivity banner = showBanner("gaga://gaga.live/profile?uid=7");
        // A tap on the background image follows the banner's link.
        banner.findViewById(R.id.imgBg).performClick();
        Intent profile = shadowOf(banner).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), profile.getComponent().getClassName());
        // The uid in the link's query becomes the USER_ID long extra.
        assertEquals(7L, profile.getLongExtra("USER_ID", 0));

        banner = showBanner("");
        // With an empty link a tap starts nothing, so only the banner's timer is left to open
        // home.
        banner.findViewById(R.id.imgBg).performClick();
        // 2.9 s is just before the three-second duration, so nothing has started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(banner).getNextStartedActivity());
        // Another 200 ms brings the clock to 3.1 s, past the duration, and home opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(HomeActivity.class.getName(), shadowOf(banner).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void routerMapsTheAppsLinks() {
        Context app = RuntimeEnvironment.getApplication();
        // joinroom with both roomid and roomtype resolves to the audio room.
        Intent room = DeepLinkUtils.resolveIntent(app, "gaga://gaga.live/joinroom?roomid=12&roomtype=2");
        assertEquals(AudioRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(),
                DeepLinkUtils.resolveIntent(app, "gaga://gaga.live/nearby").getComponent().getClassName());
        // Without roomtype the same link resolves to nothing.
        assertNull(DeepLinkUtils.resolveIntent(app, "gaga://gaga.live/joinroom?roomid=12"));
        // Another scheme and host give null even though the path holds the app's host name.
        assertNull(DeepLinkUtils.resolveIntent(app, "https://example.com/gaga.live/nearby"));
    }
}
