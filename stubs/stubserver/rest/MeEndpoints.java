package stubserver.rest;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Me tab's screens: profile tags and call price, account deletion, daily check-in and its bonus
 * card, daily tasks, the lucky panel and the free-gems log, earnings by period, feedback, boost,
 * quick match and announcements.
 */
final class MeEndpoints {

    /** Ledger kinds: lucky panel, check-in, daily task, bonus card. */
    static final int BIZ_LUCKY = 100;
    static final int BIZ_CHECK_IN = 101;
    static final int BIZ_TASK = 102;
    static final int BIZ_CARD = 103;

    /** Gems of the seven check-in days; the seventh also earns the bonus card. */
    private static final int[] CHECK_IN_AWARDS = {10, 10, 20, 20, 30, 30, 50};
    private static final List<String> CHAT_PRICES = Arrays.asList("20", "40", "60", "80", "100");
    /** Lucky panel cells: {id, type (1 gems, 2 diamonds, 3 silver coins), count}. */
    private static final int[][] LUCKY_CELLS = {{1, 1, 1}, {2, 2, 5}, {3, 3, 10}, {4, 1, 5}, {5, 2, 50}, {6, 3, 50}, {7, 1, 50}, {8, 2, 1}};
    private static final int LUCKY_SPINS_A_DAY = 5;
    /** Level targets: {level, applyCount, roomTime (minutes), diamondCount, diamondBonus}. */
    private static final int[][] LEVELS = {{1, 0, 0, 0, 0}, {2, 10, 60, 1000, 50}, {3, 30, 300, 5000, 200}, {4, 80, 900, 20000, 800}};
    /** Profile tags: {id, tagType}; their names are the app's "tag_" strings. */
    private static final int[][] TAGS = {{1, 0}, {2, 0}, {3, 1}, {4, 1}, {5, 1}, {6, 2}, {7, 2}, {8, 3}, {9, 3}, {10, 4}, {11, 4}, {12, 5}, {13, 5}, {14, 6}, {15, 6}};

    private final Store store;
    private final Random random = new Random();
    private final Map<Long, CheckIn> checkIns = new ConcurrentHashMap<>();
    private final Map<Long, int[]> spins = new ConcurrentHashMap<>();
    private final Map<Long, Set<String>> claims = new ConcurrentHashMap<>();

    /** A user's check-in streak. */
    private static final class CheckIn {
        LocalDate last;
        int days;
        boolean cardPending;
        int remind;
    }

    private MeEndpoints(Store store) {
        this.store = store;
    }

    static void register(RestServer server) {
        MeEndpoints me = new MeEndpoints(server.store);
        Store store = server.store;
        server.add("deleteAccount", call -> {
            store.delete(call.user);
            return null;
        });
        server.add("addTag", call -> {
            List<String> ids = new ArrayList<>();
            // the tag screen joins each group's ids as "3, 5"
            for (String id : call.get("tags").split("\\s*,\\s*")) {
                if (!id.isEmpty() && !ids.contains(id)) {
                    if (tagType(id) < 0) {
                        throw new RestServer.ApiError(10040, "no such tag: " + id);
                    }
                    ids.add(id);
                }
            }
            call.user.tagIds = ids;
            return null;
        });
        server.add("getChatPrice", call -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("chatPrice", call.user.chatPrice);
            info.put("priceList", CHAT_PRICES);
            return info;
        });
        server.add("updateChatPrice", call -> {
            if (!CHAT_PRICES.contains(call.get("price"))) {
                throw new RestServer.ApiError(10041, "price not offered");
            }
            call.user.chatPrice = Integer.parseInt(call.get("price"));
            return String.valueOf(call.user.chatPrice);
        });
        server.add("videoInfo", call -> new LinkedHashMap<>());
        server.add("getUpgradeTaskInfo", me::upgradeTaskInfo);
        server.add("getWalletCriteriaList", call -> {
            List<Map<String, Object>> criteria = new ArrayList<>();
            for (int days : new int[]{1, 7, 30, 100}) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("type", String.valueOf(days));
                item.put("title", days == 1 ? "Today" : days == 100 ? "All" : days + " days");
                criteria.add(item);
            }
            return criteria;
        });
        server.add("getWalletInfo", call -> {
            Map<Integer, Integer> byBiz = new LinkedHashMap<>();
            int total = 0;
            for (Store.Bill bill : me.diamondBills(call.user, call.getInt("day", 1))) {
                if (bill.intoutType == 1) {
                    byBiz.merge(bill.bizType, bill.diamond, Integer::sum);
                    total += bill.diamond;
                }
            }
            List<Map<String, Object>> pie = new ArrayList<>();
            for (Map.Entry<Integer, Integer> part : byBiz.entrySet()) {
                Map<String, Object> slice = new LinkedHashMap<>();
                slice.put("bizType", part.getKey());
                slice.put("coin", part.getValue());
                slice.put("color", String.format("#%06X", (part.getKey() * 0x3A5F27) & 0xFFFFFF));
                slice.put("description", String.valueOf(part.getKey()));
                pie.add(slice);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("totalCoin", total);
            info.put("pieData", pie);
            return info;
        });
        server.add("getWalletBill", call -> page(me.diamondBills(call.user, call.getInt("orderByTime", 1)), call));
        server.add("getAccountBill", call -> {
            List<Store.Bill> free = new ArrayList<>();
            for (Store.Bill bill : store.bills) {
                if (bill.userId == call.user.userId && bill.bizType >= BIZ_LUCKY && bill.bizType <= BIZ_CARD) {
                    free.add(bill);
                }
            }
            return page(free, call);
        });
        server.add("requestCheckInConfig", me::checkInConfig);
        // the home screen's start-up question: is today's check-in done
        server.add("requestCheckInStatus", call -> Map.of("todayStatus",
                Map.of("signed", LocalDate.now().equals(me.checkIn(call.user).last))));
        server.add("requestCheckInFinish", me::checkInToday);
        server.add("requestCheckInReward", me::bonusCard);
        server.add("requestCheckInRemind", call -> {
            me.checkIn(call.user).remind = call.getInt("remind", 0) == 1 ? 1 : 0;
            return null;
        });
        server.add("taskList", call -> {
            Map<String, Object> list = new LinkedHashMap<>();
            List<Map<String, Object>> tasks = me.tasks(call.user);
            list.put("total", tasks.size());
            list.put("tasks", tasks);
            return list;
        });
        server.add("taskClaim", call -> {
            for (Map<String, Object> task : me.tasks(call.user)) {
                if (String.valueOf(task.get("id")).equals(call.get("taskConfigId"))) {
                    if ((int) task.get("state") != 2) {
                        throw new RestServer.ApiError(10050, "task not claimable");
                    }
                    int amount = Integer.parseInt((String) task.get("award"));
                    me.claims.computeIfAbsent(call.user.userId, k -> ConcurrentHashMap.newKeySet()).add(store.today() + "/" + task.get("id"));
                    call.user.coin += amount;
                    store.addBill(call.user, 0, BIZ_TASK, 1, amount);
                    return java.util.Collections.singletonMap("amount", amount);
                }
            }
            throw new RestServer.ApiError(10051, "no such task");
        });
        server.add("requestNineLuckyPanelInfo", call -> me.luckyInfo(call.user));
        server.add("requestNineLuckyPanelReward", call -> {
            int[] used = me.spinsToday(call.user);
            if (used[1] >= LUCKY_SPINS_A_DAY) {
                throw new RestServer.ApiError(10060, "no free spins left today");
            }
            used[1]++;
            int[] cell = LUCKY_CELLS[me.random.nextInt(LUCKY_CELLS.length)];
            credit(call.user, cell[1], cell[2]);
            store.addBill(call.user, 0, BIZ_LUCKY, cell[1], cell[2]);
            return java.util.Collections.singletonMap("rewardId", cell[0]);
        });
        server.add("feedbackRequst", call -> {
            if (call.get("category").isEmpty() || call.get("content").isEmpty()) {
                throw new RestServer.ApiError(10080, "category and content required");
            }
            Map<String, String> entry = new LinkedHashMap<>(call.params);
            entry.put("userId", String.valueOf(call.user.userId));
            store.feedback.add(entry);
            return String.valueOf(store.feedback.size());
        });
        server.add("supportBoost", call -> {
            int status = call.getInt("status", 0);
            if (status == 1 && call.user.membership <= 0) {
                throw new RestServer.ApiError(10090, "boost is for members");
            }
            call.user.boostStatus = status == 1 ? 1 : 0;
            return call.user;
        });
        server.add("fastMatch", me::match);
        server.add("userFastMatch", me::match);
        server.add("messageList", call -> page(store.announcements, call));
        server.add("messageStatus", call -> {
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("latestId", store.announcements.isEmpty() ? 0 : store.announcements.get(0).id);
            return status;
        });
    }

    private static int tagType(String id) {
        for (int[] tag : TAGS) {
            if (String.valueOf(tag[0]).equals(id)) {
                return tag[1];
            }
        }
        return -1;
    }

    /** The tag list versionInfo hands out, as the app's SettingsInfo.TagItem. */
    static List<Map<String, Object>> tagList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int[] tag : TAGS) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", tag[0]);
            item.put("tagName", String.valueOf(tag[0]));
            item.put("tagType", tag[1]);
            list.add(item);
        }
        return list;
    }

    /** Type 1 gems, 2 diamonds, anything else silver coins. */
    private static void credit(Store.User user, int type, int amount) {
        if (type == 1) {
            user.coin += amount;
        } else if (type == 2) {
            user.diamond += amount;
        } else {
            user.silverCoin += amount;
        }
    }

    /** Page {@code page} (from 1) of {@code size} items. */
    private static <T> List<T> page(List<T> all, RestServer.Call call) {
        int size = Math.max(1, call.getInt("size", 20));
        int from = (Math.max(1, call.getInt("page", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The user's diamond lines of the last {@code days} days (100: all of them). */
    private List<Store.Bill> diamondBills(Store.User user, int days) {
        LocalDate since = store.today().minusDays(days - 1);
        List<Store.Bill> list = new ArrayList<>();
        for (Store.Bill bill : store.bills) {
            LocalDate day = Instant.ofEpochMilli(bill.ctime).atZone(ZoneId.systemDefault()).toLocalDate();
            if (bill.userId == user.userId && bill.currencyType == 2 && (days == 100 || !day.isBefore(since))) {
                list.add(bill);
            }
        }
        return list;
    }

    private Object upgradeTaskInfo(RestServer.Call call) {
        int total = 0;
        for (Store.Bill bill : diamondBills(call.user, 100)) {
            total += bill.intoutType == 1 ? bill.diamond : 0;
        }
        List<Map<String, Object>> levels = new ArrayList<>();
        // the report reads currentLevel as an index into the list, and level as the level number
        int current = 0;
        for (int[] level : LEVELS) {
            Map<String, Object> task = new LinkedHashMap<>();
            task.put("level", level[0]);
            task.put("applyCount", level[1]);
            task.put("roomTime", level[2]);
            task.put("diamondCount", level[3]);
            task.put("diamondBonus", level[4]);
            task.put("cumulativeCoins", level[3]);
            levels.add(task);
            if (total >= level[3]) {
                current = levels.size() - 1;
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("avatar", call.user.headPic);
        info.put("totalCoins", total);
        info.put("cumulativeCoins", total);
        info.put("diamondCount", total);
        info.put("currentLevel", current);
        info.put("level", LEVELS[current][0]);
        info.put("taskList", levels);
        info.put("anchorUpgradeTaskList", levels);
        return info;
    }

    private CheckIn checkIn(Store.User user) {
        CheckIn state = checkIns.computeIfAbsent(user.userId, k -> new CheckIn());
        // a missed day, or a finished week, starts the streak again
        if (state.last != null && (state.last.isBefore(store.today().minusDays(1))
                || (state.days == CHECK_IN_AWARDS.length && state.last.isBefore(store.today())))) {
            state.days = 0;
        }
        return state;
    }

    private Object checkInConfig(RestServer.Call call) {
        CheckIn state = checkIn(call.user);
        List<Map<String, Object>> rewards = new ArrayList<>();
        for (int i = 0; i < CHECK_IN_AWARDS.length; i++) {
            Map<String, Object> reward = new LinkedHashMap<>();
            reward.put("id", i + 1);
            reward.put("currencyType", 1);
            reward.put("award", CHECK_IN_AWARDS[i]);
            rewards.add(reward);
        }
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("rewards", rewards);
        config.put("signInDay", state.days);
        config.put("signed", store.today().equals(state.last));
        config.put("status", state.remind);
        return config;
    }

    private Object checkInToday(RestServer.Call call) throws RestServer.ApiError {
        CheckIn state = checkIn(call.user);
        if (store.today().equals(state.last)) {
            throw new RestServer.ApiError(10030, "already checked in today");
        }
        state.last = store.today();
        state.days++;
        int award = CHECK_IN_AWARDS[state.days - 1];
        call.user.coin += award;
        store.addBill(call.user, 0, BIZ_CHECK_IN, 1, award);
        boolean card = state.days == CHECK_IN_AWARDS.length;
        state.cardPending |= card;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("signedDays", state.days);
        result.put("rewardType", card ? 1 : 0);
        return result;
    }

    /** The bonus card of a full week: 10 to 300 gems, once. */
    private Object bonusCard(RestServer.Call call) throws RestServer.ApiError {
        CheckIn state = checkIn(call.user);
        if (!state.cardPending) {
            throw new RestServer.ApiError(10031, "no bonus card to open");
        }
        state.cardPending = false;
        int reward = 10 + random.nextInt(291);
        call.user.coin += reward;
        store.addBill(call.user, 0, BIZ_CARD, 1, reward);
        Map<String, Object> days = new LinkedHashMap<>();
        days.put("id", CHECK_IN_AWARDS.length);
        days.put("currencyType", 1);
        days.put("reward", reward);
        return java.util.Collections.singletonMap("rewardDays", days);
    }

    /** {day number, spins used that day}. */
    private int[] spinsToday(Store.User user) {
        int today = (int) store.today().toEpochDay();
        int[] used = spins.computeIfAbsent(user.userId, k -> new int[]{today, 0});
        if (used[0] != today) {
            used[0] = today;
            used[1] = 0;
        }
        return used;
    }

    private Object luckyInfo(Store.User user) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (int[] cell : LUCKY_CELLS) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", cell[0]);
            item.put("type", cell[1]);
            item.put("count", cell[2]);
            items.add(item);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("freeTotal", LUCKY_SPINS_A_DAY);
        info.put("freeLeft", LUCKY_SPINS_A_DAY - spinsToday(user)[1]);
        info.put("rewardItems", items);
        return info;
    }

    /**
     * Today's tasks: check in (type 1), spin the lucky panel (type 2), fill in the About text
     * (type 3). State 1 not done, 2 done and claimable, 3 claimed.
     */
    private List<Map<String, Object>> tasks(Store.User user) {
        CheckIn state = checkIns.get(user.userId);
        boolean[] done = {
                state != null && store.today().equals(state.last),
                spinsToday(user)[1] > 0,
                user.description != null && !user.description.isEmpty()};
        String[] contents = {"Check in today", "Spin the lucky panel", "Write about yourself"};
        int[] awards = {5, 5, 10};
        Set<String> claimed = claims.getOrDefault(user.userId, java.util.Collections.emptySet());
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (int i = 0; i < done.length; i++) {
            Map<String, Object> task = new LinkedHashMap<>();
            task.put("id", i + 1);
            task.put("taskType", String.valueOf(i + 1));
            task.put("content", contents[i]);
            task.put("award", String.valueOf(awards[i]));
            task.put("state", claimed.contains(store.today() + "/" + (i + 1)) ? 3 : done[i] ? 2 : 1);
            tasks.add(task);
        }
        return tasks;
    }

    /** Someone else who is online, picked at random. */
    private Object match(RestServer.Call call) throws RestServer.ApiError {
        List<Store.User> online = new ArrayList<>();
        for (Store.User user : store.users()) {
            if (user.userId != call.user.userId && store.isOnline(user.userId)) {
                online.add(user);
            }
        }
        if (online.isEmpty()) {
            throw new RestServer.ApiError(10100, "no one to match");
        }
        return online.get(random.nextInt(online.size()));
    }
}
