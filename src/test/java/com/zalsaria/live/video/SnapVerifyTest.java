package com.zalsaria.live.video;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.util.net.ApiHost;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.rest.RestServer;

/**
 * VER-1: the face verification screen records about six seconds of camera frames and takes
 * snapshots on the way; the second shutter tap uploads them to the server as the signed-in user,
 * and when all arrived the profile is refreshed and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocialApplication.class)
public class SnapVerifyTest {

    private RestServer rest;

    @Before
    public void startServer() throws Exception {
        rest = new RestServer(0).start();
        System.setProperty(ApiHost.PROPERTY, rest.baseUrl());
    }

    @After
    public void stopServer() {
        rest.stop();
        System.clearProperty(ApiHost.PROPERTY);
    }

    private static void idleFor(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /** Signs a new user up through the app's register presenter and keeps the session. */
    static long signUp(String device) throws InterruptedException {
        AtomicReference<ApiResponse<RegisterBean>> answer = new AtomicReference<>();
        RegisterPresenter register = new RegisterPresenter();
        register.attachView((RegisterView) Proxy.newProxyInstance(RegisterView.class.getClassLoader(), new Class<?>[]{RegisterView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getViewContext")) {
                        return RuntimeEnvironment.getApplication();
                    }
                    if (method.getName().equals("registerRequestSucceed")) {
                        answer.set((ApiResponse<RegisterBean>) args[0]);
                    }
                    return null;
                }));
        register.register(device, 3, "", "organic", "", "", "Ann", "25", "2", "", "google");
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        AppPrefs.getInstance().setToken(answer.get().getData().getToken());
        return answer.get().getData().getUser().getUserId();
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
        for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        EventBus.getDefault().unregister(events);
        assertTrue(screen.isFinishing());
        assertTrue(events.seen.contains("EVENT_ME_UPDATE_USER_INFO"));
    }
}
