package stubserver.rest;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;

/**
 * The lists of the discover, nearby, square, goddess, live-feed and anchor-plaza screens, the
 * profile page, and the gift records and rankings, which are computed from the gifts sent in the
 * audio rooms. Every list is drawn from the stored users; likes and blocks are ChatEndpoints'.
 */
public final class DiscoverEndpoints {

    /** Anchors (hosts) have user type 5; VIP users a membership above 0. */
    static final int ANCHOR = 5;
    private static final List<String> ARABIC = List.of("DZ", "BH", "TD", "KM", "DJ", "EG", "ER", "IQ", "JO", "KW", "LB",
            "LY", "MR", "MA", "OM", "PS", "QA", "SA", "SO", "SD", "SY", "TZ", "TN", "AE", "YE");

    private final AtomicLong nextLiveRoom = new AtomicLong(9001);
    private final RestServer server;

    private DiscoverEndpoints(RestServer server) {
        this.server = server;
    }

    /** A user as every list bean of the app reads one: both vocabularies of names. */
    Map<String, Object> card(Store.User user, Store.User viewer) {
        Map<String, Object> card = new LinkedHashMap<>();
        for (String name : new String[]{"userId", "uid", "id"}) card.put(name, user.userId);
        for (String name : new String[]{"userName", "nickname", "name"}) card.put(name, user.userName);
        for (String name : new String[]{"headPic", "avatar"}) card.put(name, user.headPic);
        for (String name : new String[]{"nationalFlag", "countryIcon", "flagUrl", "nationIcon", "locationIcon"}) card.put(name, user.nationalFlag);
        for (String name : new String[]{"country", "countryCode", "countryName", "location"}) card.put(name, user.country);
        card.put("nation", nation(user.country));
        card.put("age", user.age);
        card.put("sex", user.sex);
        card.put("gender", user.sex);
        card.put("male", user.sex == 1);
        card.put("type", user.type);
        card.put("userType", user.type);
        card.put("membership", user.membership);
        card.put("voiceUrl", user.voiceUrl);
        card.put("images", user.album);
        boolean online = server.store.isOnline(user.userId);
        card.put("online", online);
        card.put("state", online ? 1 : 0);
        card.put("liked", viewer != null && likes(viewer.userId, user.userId));
        boolean greeted = viewer != null && server.store.hasGreeted(viewer.userId, user.userId);
        for (String name : new String[]{"hiState", "hiStatus", "chatStatus", "isSayHi"}) card.put(name, greeted ? 1 : 0);
        // coins a minute of a video call with the user, as CallEndpoints charges it
        card.put("price", user.chatPrice);
        return card;
    }

    /** The nation bucket of the anchor plaza a country code falls in. */
    static String nation(String country) {
        String code = country == null ? "" : country.toUpperCase();
        if (ARABIC.contains(code)) return "ARABIC";
        return List.of("IN", "ID", "US", "TR", "MY", "PK").contains(code) ? code : "GLOBAL";
    }

    /** Likes (follows) and blocks are the chat screens' (ChatEndpoints). */
    boolean likes(long who, long whom) {
        return ChatEndpoints.of(server).follows.stream().anyMatch(mark -> mark.from == who && mark.to == whom);
    }

    Set<Long> blocked(long who) {
        return ChatEndpoints.of(server).blocks.getOrDefault(who, Set.of());
    }

    /** Users other than the caller and those the caller blocked, that pass the test, newest first. */
    List<Store.User> others(RestServer.Call call, Predicate<Store.User> test) {
        Set<Long> blocked = blocked(call.user.userId);
        return server.store.users().stream()
                .filter(u -> u.userId != call.user.userId && !blocked.contains(u.userId) && test.test(u))
                .sorted(Comparator.comparingLong((Store.User u) -> u.userId).reversed())
                .collect(Collectors.toList());
    }

    /** One page (from 1) of the list as cards. */
    List<Map<String, Object>> page(RestServer.Call call, List<Store.User> users, int size) {
        int page = Math.max(1, call.getInt("page", 1));
        return users.stream().skip((long) (page - 1) * size).limit(size)
                .map(u -> card(u, call.user)).collect(Collectors.toList());
    }

    /** Gifts sent in every audio room, as AudioEndpoints stored them. */
    List<AudioEndpoints.Gift> gifts() {
        AudioEndpoints audio = AudioEndpoints.of(server);
        return audio.rooms.values().stream().flatMap(room -> room.gifts.stream()).collect(Collectors.toList());
    }

    Map<String, Object> giftInfo(String giftId) {
        for (Map<String, Object> gift : AudioEndpoints.of(server).liveGifts) {
            if (gift.get("id").equals(giftId)) return gift;
        }
        return Map.of("id", giftId, "image", "", "diamond", 0);
    }

    /**
     * A ranking over the last days: gifts' value summed per receiver (charmers) or per sender
     * (heroes), highest first, with the caller's own place (0 when unranked).
     */
    Map<String, Object> rank(RestServer.Call call, int days, boolean byReceiver) {
        long since = System.currentTimeMillis() - days * 86_400_000L;
        ToLongFunction<AudioEndpoints.Gift> who = g -> byReceiver ? g.to : g.from;
        Map<Long, Long> scores = gifts().stream().filter(g -> g.time >= since)
                .collect(Collectors.groupingBy(who::applyAsLong, Collectors.summingLong(g -> g.value)));
        List<Long> order = scores.keySet().stream()
                .sorted(Comparator.comparing((Long id) -> -scores.get(id)).thenComparing(id -> id))
                .collect(Collectors.toList());
        int size = call.getInt("size", 30);
        int page = Math.max(1, call.getInt("page", 1));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(order.size(), page * size); i++) {
            Store.User user = server.store.user(order.get(i));
            if (user == null) continue;
            Map<String, Object> item = card(user, call.user);
            item.put("rank", i + 1);
            item.put("score", scores.get(user.userId));
            list.add(item);
        }
        Map<String, Object> mine = card(call.user, call.user);
        mine.put("rank", order.indexOf(call.user.userId) + 1);
        mine.put("score", scores.getOrDefault(call.user.userId, 0L));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userRank", mine);
        data.put("rank_list", list);
        return data;
    }

    /** The gifts a user received (RECEIVE) or sent (SEND), one entry per gift with its count. */
    List<Map<String, Object>> giftTab(long userId, boolean received) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (AudioEndpoints.Gift gift : gifts()) {
            if ((received ? gift.to : gift.from) == userId) counts.merge(gift.giftId, gift.count, Integer::sum);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        counts.forEach((giftId, count) -> {
            Map<String, Object> gift = giftInfo(giftId);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("giftId", Long.parseLong(giftId));
            item.put("giftName", gift.get("image"));
            item.put("icon", gift.get("image"));
            item.put("iconUrl", gift.get("image"));
            item.put("price", gift.get("diamond"));
            item.put("count", count);
            list.add(item);
        });
        return list;
    }

    static void register(RestServer server) {
        DiscoverEndpoints discover = new DiscoverEndpoints(server);
        Store store = server.store;
        server.add("getHotList", call -> {
            String country = countryOfRegion(server, call.getInt("regionId", 0));
            List<Store.User> users = discover.others(call, u -> country == null || country.equalsIgnoreCase(u.country));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", users.size());
            List<Map<String, Object>> cards = discover.page(call, users, call.getInt("size", 20));
            // the feed's HotUser keeps its greeted mark as status
            cards.forEach(card -> card.put("status", card.get("hiState")));
            data.put("list", cards);
            return data;
        });
        server.add("getLocationList", call -> discover.page(call,
                discover.others(call, u -> u.country != null && u.country.equalsIgnoreCase(call.user.country)), call.getInt("size", 20)));
        server.add("getDetails", call -> {
            Store.User user = existing(store, call.getLong("uid", 0));
            if (user.userId != call.user.userId) ChatEndpoints.of(server).visit(call.user.userId, user.userId);
            Map<String, Object> data = discover.card(user, call.user);
            data.put("album", user.album);
            data.put("aboutMe", user.description);
            data.put("likeCount", String.valueOf(ChatEndpoints.of(server).follows.stream().filter(mark -> mark.to == user.userId).count()));
            data.put("reportInfo", discover.blocked(call.user.userId).contains(user.userId));
            data.put("gifts", discover.giftTab(user.userId, true));
            return data;
        });
        server.add("addEmail", call -> {
            if (!call.get("email").contains("@")) throw new RestServer.ApiError(10006, "invalid email");
            call.user.email = call.get("email");
            return null;
        });
        // scope 0 same country, 1 VIP members, 2 online now, 3 hosts
        server.add("getSquare", call -> {
            int scope = call.getInt("scope", 0);
            Predicate<Store.User> test = scope == 1 ? u -> u.membership > 0
                    : scope == 2 ? u -> store.isOnline(u.userId)
                    : scope == 3 ? u -> u.type == ANCHOR
                    : u -> u.country != null && u.country.equalsIgnoreCase(call.user.country);
            return discover.page(call, discover.others(call, test), call.getInt("size", 20));
        });
        server.add("getGodGirlList", call -> discover.page(call, discover.others(call, u -> u.type == ANCHOR), 20));
        server.add("requestLiveCountry", call -> discover.others(call, u -> u.type == ANCHOR && u.country != null).stream()
                .map(u -> u.country.toUpperCase()).distinct().sorted().map(code -> Map.of("countryCode", code, "name", code))
                .collect(Collectors.toList()));
        server.add("requestLiveFeed", call -> discover.page(call, discover.others(call,
                u -> u.type == ANCHOR && u.country != null && u.country.equalsIgnoreCase(call.get("countryCode"))), 20));
        // the anchor plaza: users (not anchors) of a nation; bonus = everyone, 3 = online, 4 = active
        server.add("getPusherList", call -> discover.page(call, plaza(discover, call, u -> true), call.getInt("size", 20)));
        server.add("getPushers", call -> discover.page(call, plaza(discover, call,
                u -> call.getInt("type", 4) != 3 || store.isOnline(u.userId)), call.getInt("size", 20)));
        server.add("requestLiveStart", call -> {
            if (call.user.type != ANCHOR) throw new RestServer.ApiError(10003, "not an anchor");
            return Map.of("roomId", discover.nextLiveRoom.getAndIncrement());
        });
        // the recommended-anchor popup: two anchors, online ones first; 3 = call now, 1 = say hi
        server.add("requestAnchorInvite", call -> discover.others(call, u -> u.type == ANCHOR).stream()
                .sorted(Comparator.comparing((Store.User u) -> !store.isOnline(u.userId))).limit(2).map(u -> {
                    Map<String, Object> card = discover.card(u, call.user);
                    int action = store.isOnline(u.userId) ? 3 : 1;
                    card.put("actionType", action);
                    card.put("status", action);
                    card.put("cover", u.headPic);
                    card.put("photoUrl", u.headPic);
                    return card;
                }).collect(Collectors.toList()));
        // a live-video invite from the anchor asked for (uid), or else from an online anchor
        server.add("inviteRecommend", call -> {
            Store.User anchor = store.user(call.getLong("uid", 0));
            if (anchor == null || anchor.type != ANCHOR) {
                anchor = discover.others(call, u -> u.type == ANCHOR && store.isOnline(u.userId)).stream().findFirst().orElse(null);
            }
            return anchor == null ? null : discover.card(anchor, call.user);
        });
        server.add("getCharmersDaily", call -> discover.rank(call, 1, true));
        server.add("getCharmersWeekly", call -> discover.rank(call, 7, true));
        server.add("getHerosDaily", call -> discover.rank(call, 1, false));
        server.add("getHerosWeekly", call -> discover.rank(call, 7, false));
        server.add("giftTabList", call -> discover.giftTab(call.getLong("userId", 0), "RECEIVE".equals(call.get("type"))));
        // who sent (RECEIVE) or got (SEND) one gift of the user, most first
        server.add("giftRankDex", call -> {
            boolean received = "RECEIVE".equals(call.get("type"));
            long userId = call.getLong("userId", 0);
            Map<Long, Integer> counts = new LinkedHashMap<>();
            for (AudioEndpoints.Gift gift : discover.gifts()) {
                if ((received ? gift.to : gift.from) == userId && gift.giftId.equals(call.get("giftId"))) {
                    counts.merge(received ? gift.from : gift.to, gift.count, Integer::sum);
                }
            }
            List<Store.User> users = counts.keySet().stream().map(store::user).filter(u -> u != null)
                    .sorted(Comparator.comparing((Store.User u) -> counts.get(u.userId)).reversed()).collect(Collectors.toList());
            List<Map<String, Object>> list = discover.page(call, users, call.getInt("size", 20));
            for (Map<String, Object> item : list) {
                item.put("giftCount", counts.get((Long) item.get("userId")));
                item.put("rank", users.indexOf(store.user((Long) item.get("userId"))) + 1);
            }
            return list;
        });
    }

    private static List<Store.User> plaza(DiscoverEndpoints discover, RestServer.Call call, Predicate<Store.User> test) {
        String nation = call.get("nationCode").isEmpty() ? "GLOBAL" : call.get("nationCode");
        return discover.others(call, u -> u.type != ANCHOR && test.test(u)
                && ("GLOBAL".equals(nation) || nation.equals(nation(u.country))));
    }

    private static Store.User existing(Store store, long userId) throws RestServer.ApiError {
        Store.User user = store.user(userId);
        if (user == null) throw new RestServer.ApiError(2000, "no such user");
        return user;
    }

    /** The country code of a region id of the country list; null for 0 (everywhere) or unknown. */
    private static String countryOfRegion(RestServer server, int regionId) {
        for (Map<String, Object> country : HomeEndpoints.of(server).countries) {
            if (((Number) country.get("id")).intValue() == regionId) return (String) country.get("code");
        }
        return null;
    }
}
