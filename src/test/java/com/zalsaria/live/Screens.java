package com.zalsaria.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zalsaria.live.ui.home.activity.HomeActivity;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Presenter views for tests, the home as the launcher opens it, and waiting for the app's
 * background work.
 */
public final class Screens {
    private Screens() {
    }

    /** A screen of the given type that keeps the first argument of each call by method name. */
    @SuppressWarnings("unchecked")
    public static <V> V screen(Class<V> type, Map<String, Object> calls) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getViewContext":
                    return RuntimeEnvironment.getApplication();
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                default:
                    if (args != null && args.length > 0 && args[0] != null) {
                        calls.put(method.getName(), args[0]);
                    }
                    return null;
            }
        });
    }

    /**
     * The home screen as the launcher opens it for a stored login, once it holds its settings: the
     * manifest's launcher (the splash, which fetches the remote config) and each screen it opens in
     * turn, on a device up for a while (the screens' repeat guards compare against the uptime).
     */
    public static ActivityController<HomeActivity> launchHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Settings settings = new Settings();
        EventBus.getDefault().register(settings);
        try {
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            while (!HomeActivity.class.getName().equals(next.getComponent().getClassName())) {
                Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                Intent[] started = new Intent[1];
                awaitTicking("the screen after " + next.getComponent().getShortClassName(), () -> {
                    for (Intent i; started[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                        started[0] = i.getComponent() == null ? null : i;
                    }
                    return started[0] != null;
                });
                next = started[0];
            }
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
            awaitTicking("the home's settings", () -> settings.loaded);
            return home;
        } finally {
            EventBus.getDefault().unregister(settings);
        }
    }

    /** Tells when the app has stored the server's settings (ConfigLoader's event). */
    public static final class Settings {
        volatile boolean loaded;

        @Subscribe
        public void onEvent(String event) {
            if ("EVENT_UPDATE_CONFIG".equals(event)) {
                loaded = true;
            }
        }
    }

    /** Runs the main looper's due work until the condition holds; fails after 15 s. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        poll(what, condition, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    /** As await, but the main looper's clock moves on 50 ms a round, so delayed posts run too. */
    public static void awaitTicking(String what, BooleanSupplier condition) throws InterruptedException {
        poll(what, condition, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)));
    }

    private static void poll(String what, BooleanSupplier condition, Runnable step) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            step.run();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
