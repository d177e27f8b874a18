package com.zalsaria.live.video;

import static com.zalsaria.live.Screens.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalsaria.live.R;
import com.zalsaria.live.Screens;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.StandIns;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.register.bean.RegisterBean;
import com.zalsaria.live.ui.register.upload.RegisterPresenter;
import com.zalsaria.live.ui.register.view.RegisterView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.rest.RestServer;

/**
 * The face verification screen records about six seconds of camera frames and takes
 * snapshots on the way; the second shutter tap uploads them to the server as the signed-in user,
 * and when all arrived the profile is refreshed and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocialApplication.class)
public class SnapVerifyTest {

    private RestServer rest;

    @Before
    public void startServer() throws Exception {
        rest = StandIns.rest();
    }

    @After
    public void stopServer() {
        StandIns.stop(rest, null);
    }

    private static void idleFor(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /** Signs a new user up through the app's register presenter and keeps the session. */
    static long signUp(String device) throws InterruptedException {
        Map<String, Object> calls = new ConcurrentHashMap<>();
        RegisterPresenter register = new RegisterPresenter();
        register.attachView(Screens.screen(RegisterView.class, calls));
        register.register(device, 3, "", "organic", "", "", "Ann", "25", "2", "", "google");
        await("sign-up", () -> calls.containsKey("registerRequestSucceed"));
        RegisterBean account = ((ApiResponse<RegisterBean>) calls.get("registerRequestSucceed")).getData();
        AppPrefs.getInstance().setToken(account.getToken());
        return account.getUser().getUserId();
    }

    /** Keeps the String events the app posts. */
    public static class Events {
        final List<String> seen = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(String event) {
            seen.add(event);
        }
    }

    @Test
    public void recordsSnapshotsAndUploadsThem() throws Exception {
        signUp("device-snap");
        Events events = new Events();
        EventBus.getDefault().register(events);
        ActivityController<SnapVerifyActivity> controller = Robolectric.buildActivity(SnapVerifyActivity.class).setup();
        SnapVerifyActivity screen = controller.get();
        float[] identity = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

        // First tap: the capture runs to 100 % while the camera renderer draws frames.
        screen.findViewById(R.id.shutter_btn).performClick();
        for (int i = 0; i < 70; i++) {
            idleFor(100);
            screen.onDrawFrame(new byte[16], 0, 4, 4, identity, identity, System.nanoTime());
        }
        File[] photos = new File(screen.getCacheDir(), "snap_verify/photo").listFiles();
        assertTrue(photos.length > 0);

        // Second tap: every snapshot is uploaded as the user; the profile is refreshed and the screen closes.
        screen.findViewById(R.id.shutter_btn).performClick();
        await("the screen closing", screen::isFinishing);
        EventBus.getDefault().unregister(events);
        assertTrue(screen.isFinishing());
        assertTrue(events.seen.contains("EVENT_ME_UPDATE_USER_INFO"));
    }
}
