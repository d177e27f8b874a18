package stubserver.rest;

import java.util.AbstractMap;
import java.util.Map;

/** Signs a new quick-login account up in the REST stand-in's store, as requestRegister does, for tests. */
public final class RestSessions {
    private RestSessions() {
    }

    /** The new user's id and the session token the store issued for it. */
    public static Map.Entry<Long, String> open(RestServer server) throws RestServer.ApiError {
        Store.User user = server.getStore().register(3, "device-" + System.nanoTime(), "");
        return new AbstractMap.SimpleImmutableEntry<>(user.userId, server.getStore().openSession(user));
    }
}
