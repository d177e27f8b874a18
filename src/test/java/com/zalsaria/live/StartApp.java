package com.zalsaria.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsaria.live.base.util.net.ApiHost;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.im.ImServer;
import stubserver.rest.AudioEndpoints;
import stubserver.rest.ChatEndpoints;
import stubserver.rest.RestServer;

/**
 * The program's start: runs the stand-in servers of stubs/ (REST and IM) on 127.0.0.1, the REST
 * server's IM server list naming the IM one, asks the package manager for the manifest's launcher
 * activity, starts it and follows the screens the app opens by itself, printing each one and the
 * texts on the last: on a fresh install splash then login; with a stored login (an account signed
 * up through the app's registration presenter and kept as the login screen keeps it) splash then
 * home; with a stored anchor login (type and status 5) splash then the anchor's home, which
 * downloads the beauty bundle. The host's part of a device (the download service bound in
 * process, the bundle's host) is StandIns.host, as in the tests.
 * Run alone with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static RestServer rest;
    private static ImServer im;

    @BeforeClass
    public static void startServers() throws Exception {
        rest = new RestServer(0).start();
        im = new ImServer(0, rest.getStore()::isSession).start();
        rest.getStore().setImServer(im.address());
        AudioEndpoints.of(rest).setRoomPush(im::pushToRoom);
        im.setGiftCharge(ChatEndpoints.of(rest)::payGift);
        im.setHiRecord(rest.getStore()::greeted);
        System.setProperty(ApiHost.PROPERTY, rest.baseUrl());
    }

    @AfterClass
    public static void stopServers() {
        im.stop();
        rest.stop();
    }

    @Test
    public void freshInstall() throws Exception {
        StoredLogin.forget();
        start("fresh install");
    }

    @Test
    public void storedLogin() throws Exception {
        StoredLogin.forget();
        StoredLogin.signUp("start-app-device", "Ann");
        start("stored login");
    }

    @Test
    public void storedAnchorLogin() throws Exception {
        StoredLogin.forget();
        StoredLogin.signUpAnchor(rest, "start-app-anchor", "Ada");
        start("stored anchor login");
    }

    private void start(String run) throws Exception {
        StandIns.host(rest);
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new AssertionError("no launcher activity in the manifest");
        }
        StringBuilder out = new StringBuilder();
        out.append("== ").append(run).append('\n');
        out.append("application ").append(app.getClass().getName()).append('\n');
        Activity activity = launch(launch, out);
        // Follow the app for up to 10 s of its own time: each screen it opens is started in turn.
        for (int tick = 0; tick < 100; tick++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = launch(next, out);
            }
        }
        out.append("resumed ").append(activity.getClass().getName()).append('\n');
        dump(activity.getWindow().getDecorView(), 0, out);
        System.out.print(out);
    }

    private static Activity launch(Intent intent, StringBuilder out) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        out.append("started ").append(cls.getName()).append('\n');
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void dump(View v, int depth, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = " #0x" + Integer.toHexString(v.getId());
            }
        }
        out.append("  ".repeat(depth)).append(v.getClass().getSimpleName()).append(id);
        if (v instanceof TextView) {
            out.append(" \"").append(((TextView) v).getText()).append('"');
        }
        out.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1, out);
            }
        }
    }
}
