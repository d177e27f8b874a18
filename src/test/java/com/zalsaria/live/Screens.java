package com.zalsaria.live;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Presenter views for tests, and waiting for the app's background work. */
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
