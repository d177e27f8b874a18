package stubserver.rest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the chat screens ask for: follows ("concerns") and the likes and visitors lists built from
 * them, the anchors recommended in the conversation list and the close-chat list, the rewarded
 * video's coins, the chat gift list, private photo unlocks, blocks and reports, an anchor's bonus
 * task in a chat, and server translation. No translation engine can be had here: a translated text is the original tagged
 * with the target locale, and each user has a few free translations, after which the answer's
 * code is the price of more (translateBuy pays it from the user's coins).
 */
public final class ChatEndpoints {

    private static final Map<RestServer, ChatEndpoints> BY_SERVER = new ConcurrentHashMap<>();
    static final int NO_COINS = 10010;
    static final int NO_MORE_VIDEOS = 10011;
    /** Free server translations per user, and how many one purchase adds. */
    public int freeTranslations = 3;
    static final int TRANSLATIONS_PER_PURCHASE = 20;
    public int translationPrice = 100;
    public int privacyPicPrice = 100;
    /** The expiry in ms that configInfo tells an anchor to set on a private photo. */
    public int privacyPicDurationMillis = 15000;
    public int videoRewardCoins = 20;
    public int videoLimit = 3;
    /** Diamonds an anchor earns for a completed bonus task (one per user and week). */
    public int bonusTaskDiamonds = 50;

    private final RestServer server;
    /** One follow or one visit: who, whom, when; a later one of the same pair replaces it. */
    static final class Mark {
        final long from;
        final long to;
        final long time;

        Mark(long from, long to) {
            this.from = from;
            this.to = to;
            this.time = System.currentTimeMillis();
        }
    }

    final List<Mark> follows = new CopyOnWriteArrayList<>();
    private final List<Mark> visits = new CopyOnWriteArrayList<>();
    /** When each user last read the lists of likes and of visitors (marks after it are new). */
    private final Map<Long, Long> likesRead = new ConcurrentHashMap<>();
    private final Map<Long, Long> visitsRead = new ConcurrentHashMap<>();
    final Map<Long, Set<Long>> blocks = new ConcurrentHashMap<>();
    final List<Map<String, Object>> reports = new CopyOnWriteArrayList<>();
    private final Map<Long, Integer> videosWatched = new ConcurrentHashMap<>();
    private final Map<Long, Integer> translationsLeft = new ConcurrentHashMap<>();
    private final Set<String> unlocked = ConcurrentHashMap.newKeySet();
    private final List<Map<String, Object>> chatGifts = new CopyOnWriteArrayList<>();
    /** Bonus tasks as "anchor/user/week", started and completed. */
    private final Set<String> tasksStarted = ConcurrentHashMap.newKeySet();
    private final Set<String> tasksDone = ConcurrentHashMap.newKeySet();

    private ChatEndpoints(RestServer server) {
        this.server = server;
        addChatGift("1", "rose", 1);
        addChatGift("2", "heart", 10);
        addChatGift("3", "castle", 100);
    }

    public static ChatEndpoints of(RestServer server) {
        return BY_SERVER.get(server);
    }

    /** The reports received, oldest first. */
    public List<Map<String, Object>> getReports() {
        return reports;
    }

    /** The viewer opened the viewed user's profile. */
    public void visit(long viewer, long viewed) {
        visits.removeIf(mark -> mark.from == viewer && mark.to == viewed);
        visits.add(new Mark(viewer, viewed));
    }

    /** A chat gift (the IM stand-in's gift charge): the sender's coins become the receiver's diamonds. */
    public synchronized boolean payGift(long from, long to, int coins) {
        Store.User sender = server.store.user(from);
        Store.User receiver = server.store.user(to);
        if (sender == null || sender.coin < coins) {
            return false;
        }
        sender.coin -= coins;
        if (receiver != null) {
            receiver.diamond += coins;
        }
        return true;
    }

    /** A gift of the chat gift panel, priced in coins. */
    public void addChatGift(String id, String name, int price) {
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("id", id);
        gift.put("name", name);
        gift.put("image", name);
        gift.put("effect", "");
        gift.put("effectMd5", "");
        gift.put("diamond", price);
        chatGifts.add(gift);
    }

    static void register(RestServer server) {
        ChatEndpoints chat = new ChatEndpoints(server);
        BY_SERVER.put(server, chat);
        server.add("createConcerns", call -> {
            long to = chat.existing(call.getLong("userId", 0)).userId;
            chat.follows.removeIf(mark -> mark.from == call.user.userId && mark.to == to);
            chat.follows.add(new Mark(call.user.userId, to));
            return null;
        });
        server.add("removeConcerns", call -> {
            chat.follows.removeIf(mark -> mark.from == call.user.userId && mark.to == call.getLong("userId", 0));
            return null;
        });
        server.add("getFollow", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Mark mark : page(chat.marks(chat.follows, call.user.userId, false), call)) {
                list.add(chat.person(mark.to, mark, 0));
            }
            return list;
        });
        server.add("getFollowMe", call -> chat.markList(chat.follows, chat.likesRead, call));
        server.add("getSeeYou", call -> {
            Map<String, Object> answer = chat.markList(chat.visits, chat.visitsRead, call);
            answer.put("totalCount", String.valueOf(answer.get("totalCount")));
            return answer;
        });
        server.add("getCloseChat", call -> {
            // an anchor's close chats: the users who follow the anchor, latest first
            List<Map<String, Object>> list = new ArrayList<>();
            for (Mark mark : page(chat.marks(chat.follows, call.user.userId, true), call)) {
                list.add(chat.person(mark.from, mark, 0));
            }
            return Collections.singletonMap("list", list);
        });
        server.add("getIMAnchorList", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (long id = 100001; server.store.user(id) != null; id++) {
                Store.User anchor = server.store.user(id);
                if (anchor.type == 5 && id != call.user.userId && server.store.isOnline(id)) {
                    list.add(chat.person(id, null, 0));
                }
            }
            return list;
        });
        server.add("videoStatus", call -> chat.videoStatus(call.user));
        server.add("videoReward", call -> {
            int watched = chat.videosWatched.getOrDefault(call.user.userId, 0);
            if (watched >= chat.videoLimit) {
                throw new RestServer.ApiError(NO_MORE_VIDEOS, "no more reward videos today");
            }
            chat.videosWatched.put(call.user.userId, watched + 1);
            call.user.coin += chat.videoRewardCoins;
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("rewardCoin", chat.videoRewardCoins);
            answer.put("userCoin", call.user.coin);
            answer.put("hasMore", watched + 1 < chat.videoLimit ? 1 : 0);
            return answer;
        });
        server.add("requestGiftChatList", call -> Collections.singletonMap("giftList", chat.chatGifts));
        server.add("requestGiftAllList", call -> Collections.singletonMap("giftList", chat.chatGifts));
        server.add("unlockPic", call -> {
            String key = call.user.userId + "/" + call.get("messageId");
            if (!chat.unlocked.contains(key)) {
                if (call.user.coin < chat.privacyPicPrice) {
                    throw new RestServer.ApiError(NO_COINS, "not enough coins");
                }
                call.user.coin -= chat.privacyPicPrice;
                Store.User sender = server.store.user(call.getLong("convId", 0));
                if (sender != null) {
                    sender.diamond += chat.privacyPicPrice;
                }
                chat.unlocked.add(key);
            }
            return null;
        });
        server.add("requestBlackList", call -> new ArrayList<>(chat.blocks.getOrDefault(call.user.userId, Collections.emptySet())));
        server.add("pullBlack", call -> {
            Set<Long> blocked = chat.blocks.computeIfAbsent(call.user.userId, id -> ConcurrentHashMap.newKeySet());
            if (call.getInt("black", 0) == 1) {
                blocked.add(chat.existing(call.getLong("userId", 0)).userId);
            } else {
                blocked.remove(call.getLong("userId", 0));
            }
            return null;
        });
        server.add("addReport", call -> {
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("from", call.user.userId);
            report.put("userId", chat.existing(call.getLong("userId", 0)).userId);
            report.put("type", call.getInt("type", 0));
            report.put("content", call.params.get("content"));
            chat.reports.add(report);
            return "";
        });
        // An anchor's bonus task with one user (startTime carries that user's id) runs once a
        // week; weekly counts the anchor's tasks done this week.
        server.add("bonusTaskStatus", call -> {
            String week = "/" + week();
            int doneThisWeek = 0;
            for (String done : chat.tasksDone) {
                doneThisWeek += done.startsWith(call.user.userId + "/") && done.endsWith(week) ? 1 : 0;
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("enableBonusTask", call.user.type == 5 && !chat.tasksDone.contains(taskKey(call)) ? 1 : 0);
            answer.put("weekly", doneThisWeek);
            return answer;
        });
        server.add("bonusTaskStart", call -> {
            chat.tasksStarted.add(taskKey(call));
            return null;
        });
        server.add("bonusTaskComplete", call -> {
            String key = taskKey(call);
            if (!chat.tasksStarted.contains(key)) {
                throw new RestServer.ApiError(10012, "bonus task not started");
            }
            if (chat.tasksDone.add(key)) {
                call.user.diamond += chat.bonusTaskDiamonds;
            }
            return null;
        });
        server.add("translate", call -> {
            int left = chat.translationsLeft.getOrDefault(call.user.userId, chat.freeTranslations);
            Map<String, Object> answer = new LinkedHashMap<>();
            if (left <= 0) {
                answer.put("code", chat.translationPrice);
                return answer;
            }
            chat.translationsLeft.put(call.user.userId, left - 1);
            answer.put("code", 0);
            answer.put("text", "[" + call.get("locale") + "] " + call.get("text"));
            return answer;
        });
        server.add("translateBuy", call -> {
            if (call.user.coin < chat.translationPrice) {
                throw new RestServer.ApiError(NO_COINS, "not enough coins");
            }
            call.user.coin -= chat.translationPrice;
            chat.translationsLeft.merge(call.user.userId, TRANSLATIONS_PER_PURCHASE, Integer::sum);
            return true;
        });
    }

    private static int week() {
        return (int) (System.currentTimeMillis() / (7L * 24 * 3600 * 1000));
    }

    private static String taskKey(RestServer.Call call) {
        return call.user.userId + "/" + call.getLong("startTime", 0) + "/" + week();
    }

    private Store.User existing(long userId) throws RestServer.ApiError {
        Store.User user = server.store.user(userId);
        if (user == null) {
            throw new RestServer.ApiError(10002, "no such user");
        }
        return user;
    }

    private Map<String, Object> videoStatus(Store.User user) {
        int watched = videosWatched.getOrDefault(user.userId, 0);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", watched < videoLimit ? 1 : 0);
        answer.put("watchedCount", watched);
        answer.put("limitCount", videoLimit);
        return answer;
    }

    /** Marks made by (or, toMe, made on) the user, latest first. */
    private List<Mark> marks(List<Mark> all, long userId, boolean toMe) {
        List<Mark> list = new ArrayList<>();
        for (Mark mark : all) {
            if ((toMe ? mark.to : mark.from) == userId) {
                list.add(0, mark);
            }
        }
        return list;
    }

    /** The likes or visitors of the caller: one page, the total, and how many came since the last read. */
    private Map<String, Object> markList(List<Mark> all, Map<Long, Long> read, RestServer.Call call) {
        List<Mark> mine = marks(all, call.user.userId, true);
        long lastRead = read.getOrDefault(call.user.userId, 0L);
        int newCount = 0;
        for (Mark mark : mine) {
            newCount += mark.time > lastRead ? 1 : 0;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Mark mark : page(mine, call)) {
            list.add(person(mark.from, mark, lastRead));
        }
        read.put(call.user.userId, System.currentTimeMillis());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("list", list);
        answer.put("newCount", newCount);
        answer.put("totalCount", mine.size());
        return answer;
    }

    private static List<Mark> page(List<Mark> list, RestServer.Call call) {
        int size = Math.max(1, call.getInt("size", 20));
        int from = Math.max(0, (call.getInt("page", 1) - 1) * size);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    /** A user as the list beans read one, under each of the names they use. */
    private Map<String, Object> person(long userId, Mark mark, long lastRead) {
        Store.User user = server.store.user(userId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("userId", user.userId);
        item.put("uid", user.userId);
        item.put("userName", user.userName);
        item.put("name", user.userName);
        item.put("nickname", user.userName);
        item.put("headPic", user.headPic);
        item.put("avatar", user.headPic);
        item.put("age", user.age);
        item.put("country", user.country);
        item.put("nationalFlag", user.nationalFlag);
        item.put("countryIcon", user.nationalFlag);
        item.put("type", user.type);
        item.put("online", server.store.isOnline(user.userId));
        if (mark != null) {
            item.put("time", mark.time);
            item.put("isNew", mark.time > lastRead);
            // how long ago the visit or like was, as the row tells it after the user's name
            long minutes = (System.currentTimeMillis() - mark.time) / 60_000;
            item.put("detail", minutes < 60 ? minutes + " min ago" : minutes < 1440 ? minutes / 60 + " h ago" : minutes / 1440 + " d ago");
        }
        return item;
    }
}
