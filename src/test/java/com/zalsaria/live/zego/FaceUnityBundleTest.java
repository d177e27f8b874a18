package com.zalsaria.live.zego;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.zalsaria.live.Screens;
import com.zalsaria.live.StandIns;
import com.zalsaria.live.StoredLogin;
import com.zalsaria.live.ui.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import stubserver.im.ImServer;
import stubserver.rest.RestServer;

/**
 * An anchor's home (a stored login of status 5) downloads the beauty bundle from its host
 * (the REST stand-in's file store), unpacks it into files/faceunity/bundle and marks it ready.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceUnityBundleTest {

    @Test
    public void anAnchorsHomeDownloadsAndUnpacksTheBundle() throws Exception {
        RestServer rest = StandIns.rest();
        ImServer im = StandIns.im(rest);
        try {
            StandIns.host(rest);
            StoredLogin.forget();
            StoredLogin.signUpAnchor(rest, "fu-anchor", "Ada");
            // a device up for a while: the home's repeat guards compare against the uptime
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Robolectric.buildActivity(HomeActivity.class).setup();
            Screens.awaitTicking("the bundle ready", () -> FaceUnityDownloadHelper.getInstance().getBundleState() == 2);
            Application app = RuntimeEnvironment.getApplication();
            assertTrue(new File(app.getFilesDir(), "faceunity/bundle/ai_face_processor_lite.bundle").isFile());
            assertFalse(new File(app.getFilesDir(), "faceunity/bundle/face_unity_bundle.zip").exists());
        } finally {
            StandIns.stop(rest, im);
        }
    }
}
