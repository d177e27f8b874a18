package stubserver.rest;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One-to-one calls: what a call costs the signed-in user and whether the balance pays for it
 * (getAccount), the room of a video call with its first minute charged (streamPrepare) and the
 * ratings users give each other after a call. Prices are coins per minute; a VIP (membership 1)
 * or an anchor (type 5) is not charged. The state lives here, one
 * instance per server; {@link #of(RestServer)} hands it to the server's owner.
 */
public final class CallEndpoints {

    private static final Map<RestServer, CallEndpoints> BY_SERVER = new ConcurrentHashMap<>();

    /** Coins per minute of a voice call (type 1); a video call (type 2) costs the callee's own price (chatPrice). */
    public int voicePrice = 60;
    private final AtomicLong rooms = new AtomicLong(70000);
    /** Ratings in the order given: rater, rated user, rate, tags, comment. */
    public final List<Map<String, Object>> ratings = new CopyOnWriteArrayList<>();

    private CallEndpoints() {
    }

    public static CallEndpoints of(RestServer server) {
        return BY_SERVER.get(server);
    }

    static void register(RestServer server) {
        CallEndpoints calls = new CallEndpoints();
        BY_SERVER.put(server, calls);
        server.add("getAccount", call -> calls.account(call, call.getInt("type", 1), false));
        server.add("streamPrepare", call -> calls.account(call, call.getInt("callType", 2), true));
        server.add("messageAdd", call -> {
            int rate = call.getInt("rate", 0);
            long rated = call.getLong("userId", 0);
            if (rate < 1 || rate > 5) {
                throw new RestServer.ApiError(10020, "rate must be 1 to 5");
            }
            if (server.store.user(rated) == null || rated == call.user.userId) {
                throw new RestServer.ApiError(10010, "no such user");
            }
            Map<String, Object> rating = new LinkedHashMap<>();
            rating.put("from", call.user.userId);
            rating.put("userId", rated);
            rating.put("rate", rate);
            rating.put("tags", call.get("tags"));
            rating.put("comment", call.get("comment"));
            calls.ratings.add(rating);
            return "ok";
        });
    }

    /**
     * The call with the target (uid or targetUid) as the user sees it: its price and whether the
     * balance pays for a minute; with charge set, a new room and the first minute taken.
     */
    private Object account(RestServer.Call call, int callType, boolean charge) throws RestServer.ApiError {
        long targetId = call.getLong(charge ? "targetUid" : "uid", 0);
        Store.User target = call.server.store.user(targetId);
        if (target == null || targetId == call.user.userId) {
            throw new RestServer.ApiError(10010, "no such user");
        }
        Store.User me = call.user;
        int price = callType == 1 ? voicePrice : target.chatPrice;
        boolean free = me.membership == 1 || me.type == 5;
        boolean enough = free || me.coin >= price;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("anchorId", String.valueOf(target.userId));
        data.put("callType", callType);
        data.put("coinPrice", price);
        data.put("gemPrice", price);
        data.put("price", price);
        data.put("priceType", 1);
        data.put("showPrice", 1);
        data.put("robotUrl", "");
        data.put("roomId", rooms.incrementAndGet());
        data.put("type", target.type);
        data.put("enoughBalance", enough);
        data.put("available", enough);
        if (charge) {
            synchronized (me) {
                boolean paid = !free && me.coin >= price;
                if (paid) {
                    me.coin -= price;
                }
                data.put("consumeGems", !free);
                data.put("consumeSuccess", paid);
            }
        }
        return data;
    }
}
