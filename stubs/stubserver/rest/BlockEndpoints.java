package stubserver.rest;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The block list: pullBlack blocks (black 1) or unblocks (0) a user, requestBlackList gives the blocked ids. */
final class BlockEndpoints {

    private BlockEndpoints() {
    }

    static void register(RestServer server) {
        Map<Long, Set<Long>> blocked = new ConcurrentHashMap<>();
        server.add("pullBlack", call -> {
            long other = call.getLong("userId", 0);
            if (server.store.user(other) == null) {
                throw new RestServer.ApiError(10002, "no such user");
            }
            Set<Long> mine = blocked.computeIfAbsent(call.user.userId, id -> ConcurrentHashMap.newKeySet());
            if (call.getInt("black", 0) == 1) {
                mine.add(other);
            } else {
                mine.remove(other);
            }
            return null;
        });
        server.add("requestBlackList", call -> new ArrayList<>(blocked.getOrDefault(call.user.userId, Set.of())));
    }
}
