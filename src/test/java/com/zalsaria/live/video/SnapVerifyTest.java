package com.zalsaria.live.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cloud.im.IMSApplication;
import com.zalsaria.live.base.util.net.ApiHost;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.register.bean.RegisterBean;
import com.zalsaria.live.ui.register.upload.RegisterPresenter;
import com.zalsaria.live.ui.register.view.RegisterView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.rest.RestServer;

/**
 * VER-1: the face verification screen records about six seconds of camera frames, takes three
 * snapshots on the way (16, 66 and 100 %), and the second shutter tap uploads them to the server
 * as the signed-in user; the screen closes when all arrived.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IMSApplication.class)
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

    @Test
    public void recordsThreeSnapshotsAndUploadsThem() throws Exception {
        signUp("device-snap");
        ActivityController<SnapVerifyActivity> controller = Robolectric.buildActivity(SnapVerifyActivity.class).setup();
        SnapVerifyActivity screen = controller.get();
        float[] identity = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

        screen.findViewById(com.zalsaria.live.R.id.shutter_btn).performClick();
        // The camera renderer draws a frame every 100 ms while the six-second capture runs.
        for (int i = 0; i < 70; i++) {
            idleFor(100);
            screen.onDrawFrame(new byte[16], 0, 4, 4, identity, identity, System.nanoTime());
        }
        java.io.File photos = new java.io.File(screen.getCacheDir(), "snap_verify/photo");
        assertEquals(3, photos.list().length);

        screen.findViewById(com.zalsaria.live.R.id.shutter_btn).performClick();
        for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(screen.isFinishing());
    }
}
