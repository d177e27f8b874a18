package com.zalsaria.live;

import java.lang.reflect.Proxy;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/** Presenter views for tests. */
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
}
