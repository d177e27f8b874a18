/*
 * Builds one instance per RestServer when register runs, keeps it in BY_SERVER so that of(server)
 * finds it (null before register), and adds every pay method through server.add, so each of them
 * needs a signed-in user. The constructor fills fixed catalogs of plain maps that the handlers
 * hand out as they are. pCreateOrder appends orders to a copy-on-write list, with ids from a
 * counter that starts at 1. No shown code changes an order's status, so getOrder and repay only
 * read what pCreateOrder stored. The gem, diamond and VIP exchanges check and debit the balance
 * while holding the User object's lock, so a check and its debit cannot interleave with another
 * exchange for the same user.
 */
package stubserver.rest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * What the gem store, the limited offer, the wallet and the VIP screen ask for: the pay channels,
 * the gem packs, the VIP products and the limited-time package, orders for the web pay channels,
 * and exchanges between gems, diamonds and VIP paid from the user's own balance. No payment
 * provider can be had here: an order is recorded unpaid and nothing credits it, so the only ways
 * to a balance or a membership are the exchanges, which spend what the user already holds.
 * Google Play purchases never reach this server (the app's billing answers unavailable).
 */
public final class PayEndpoints {

    private static final Map<RestServer, PayEndpoints> BY_SERVER = new ConcurrentHashMap<>();
    /** Not enough gems (the app's ToastPopupUtils.CODE_GEMS) and a failed exchange. */
    static final int NO_GEMS = 1002;
    static final int EXCHANGE_FAILED = 1011;
    /** Pay channel kinds: Google Play, a web page, the user's gems (VIP only). */
    static final int GOOGLE_PLAY = 1;
    static final int WEB = 2;
    static final int GEMS = 3;
    public int vipGemsPerMonth = 1000;

    private final RestServer server;
    private final List<Map<String, Object>> gemChannels = new ArrayList<>();
    private final List<Map<String, Object>> vipChannels = new ArrayList<>();
    private final List<Map<String, Object>> gemPacks = new ArrayList<>();
    private final List<Map<String, Object>> vipProducts = new ArrayList<>();
    private final List<Map<String, Object>> limitedPacks = new ArrayList<>();
    private final List<Map<String, Object>> exchanges = new ArrayList<>();
    final List<Map<String, Object>> orders = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextOrder = new AtomicInteger(1);

    private PayEndpoints(RestServer server) {
        this.server = server;
        gemChannels.add(channel(1, GOOGLE_PLAY, "Google Play", "#34A853", 0));
        gemChannels.add(channel(2, WEB, "Card", "#6883FF", 1));
        gemChannels.add(channel(3, WEB, "Wallet", "#FF9F1C", 2));
        vipChannels.add(channel(1, GOOGLE_PLAY, "Google Play", "#34A853", 0));
        vipChannels.add(channel(2, WEB, "Card", "#6883FF", 1));
        vipChannels.add(channel(4, GEMS, "Gems", "#FF5A5A", 0));
        gemPacks.add(gemPack("gems_60", 60, 99, 0, ""));
        gemPacks.add(gemPack("gems_300", 300, 499, 1, "1%"));
        gemPacks.add(gemPack("gems_980", 980, 1499, 0, "8%"));
        vipProducts.add(vipProduct("vip_1m", 1, 9_990_000L, 0, ""));
        vipProducts.add(vipProduct("vip_3m", 3, 24_990_000L, 1, "17%"));
        vipProducts.add(vipProduct("vip_12m", 12, 79_990_000L, 0, "33%"));
        Map<String, Object> offer = new LinkedHashMap<>();
        offer.put("id", 101);
        offer.put("productId", "limited_gems_500");
        offer.put("diamond", "500");
        offer.put("gemsCount", 500);
        offer.put("price", 1.99);
        offer.put("priceText", "$1.99");
        offer.put("save", "60");
        offer.put("discount", 60);
        limitedPacks.add(offer);
        exchanges.add(exchange(1, 1, 100, 90));
        exchanges.add(exchange(2, 1, 1000, 950));
        exchanges.add(exchange(3, 2, 100, 80));
        exchanges.add(exchange(4, 2, 1000, 850));
    }

    public static PayEndpoints of(RestServer server) {
        return BY_SERVER.get(server);
    }

    private static Map<String, Object> channel(int id, int kind, String name, String color, int browserType) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        // the key the app caches the channel's products under (DataCacheHelper)
        item.put("productId", id);
        item.put("type", kind);
        item.put("payType", kind);
        item.put("name", name);
        item.put("channelName", name);
        item.put("title", name);
        item.put("selectColor", color);
        item.put("browserType", browserType);
        return item;
    }

    private static Map<String, Object> gemPack(String productId, int gems, int cents, int hot, String save) {
        Map<String, Object> pack = new LinkedHashMap<>();
        pack.put("productId", productId);
        pack.put("gems", gems);
        pack.put("value", gems);
        pack.put("price", cents);
        pack.put("money", String.format("$%d.%02d", cents / 100, cents % 100));
        pack.put("hot", hot);
        pack.put("iconName", "icon.price.diamond");
        pack.put("saveText", save);
        pack.put("discounted", !save.isEmpty());
        return pack;
    }

    private static Map<String, Object> vipProduct(String productId, int months, long micros, int type, String save) {
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("productId", productId);
        product.put("months", months);
        product.put("type", type);
        product.put("priceMicros", micros);
        product.put("price", String.format("$%.2f", micros / 1_000_000.0));
        // the price of one month, which the VIP screen shows before "/month"
        product.put("unit", String.format("$%.2f", micros / 1_000_000.0 / months));
        product.put("totalText", months + " months");
        product.put("saveText", save);
        product.put("visiblePrice", true);
        return product;
    }

    private static Map<String, Object> exchange(int id, int type, int from, int to) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("type", type);
        item.put("fromAmount", from);
        item.put("toAmount", to);
        item.put("amount", to);
        item.put("price", from);
        return item;
    }

    /** The orders the user has placed, unpaid unless a test marks them paid. */
    public List<Map<String, Object>> ordersOf(long userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> order : orders) {
            if (order.get("userId").equals(userId)) {
                list.add(order);
            }
        }
        return list;
    }

    private Map<String, Object> product(String productId) throws RestServer.ApiError {
        for (List<Map<String, Object>> list : List.of(gemPacks, vipProducts, limitedPacks)) {
            for (Map<String, Object> product : list) {
                if (productId.equals(product.get("productId")) || productId.equals(String.valueOf(product.get("id")))) {
                    return product;
                }
            }
        }
        throw new RestServer.ApiError(10404, "no such product");
    }

    private String payUrl(Object orderId) {
        return server.baseUrl() + "pay/" + orderId;
    }

    static void register(RestServer server) {
        PayEndpoints pay = new PayEndpoints(server);
        BY_SERVER.put(server, pay);
        server.add("paymentConfig", call -> Collections.singletonMap("items",
                call.getInt("type", 1) == 2 ? pay.vipChannels : pay.gemChannels));
        server.add("getInBuyProduct", call -> pay.gemPacks);
        server.add("getSubscriptionProduct", call -> pay.vipProducts);
        server.add("geTimeLimitList", call -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            // the method of the kind the user picked comes first: the offer is shown for it
            List<Map<String, Object>> methods = new ArrayList<>(pay.gemChannels);
            int kind = call.getInt("type", 0);
            methods.sort((a, b) -> Boolean.compare(!a.get("type").equals(kind), !b.get("type").equals(kind)));
            answer.put("paymentMethods", methods);
            answer.put("packages", pay.limitedPacks);
            return answer;
        });
        server.add("pCreateOrder", call -> {
            Map<String, Object> product = pay.product(call.get("productId"));
            Map<String, Object> order = new LinkedHashMap<>();
            int orderId = pay.nextOrder.getAndIncrement();
            order.put("orderId", String.valueOf(orderId));
            order.put("userId", call.user.userId);
            order.put("productId", product.get("productId"));
            order.put("price", call.getInt("money", 0));
            order.put("currency", call.get("currency"));
            order.put("source", call.get("orderSource"));
            order.put("orderType", product.containsKey("months") ? 2 : 1);
            order.put("payType", WEB);
            order.put("status", 0);
            order.put("createTime", System.currentTimeMillis());
            pay.orders.add(order);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("url", pay.payUrl(orderId));
            answer.put("payUrl", pay.payUrl(orderId));
            answer.put("payType", 1);
            answer.put("browserType", 1);
            return answer;
        });
        server.add("getOrder", call -> {
            List<Map<String, Object>> mine = pay.ordersOf(call.user.userId);
            Collections.reverse(mine);
            int size = Math.max(1, call.getInt("size", 20));
            int from = Math.max(0, call.getInt("page", 1) - 1) * size;
            return new ArrayList<>(mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size())));
        });
        server.add("repay", call -> {
            for (Map<String, Object> order : pay.ordersOf(call.user.userId)) {
                if (order.get("orderId").equals(call.get("orderId")) && order.get("status").equals(0)) {
                    Map<String, Object> answer = new LinkedHashMap<>();
                    answer.put("url", pay.payUrl(order.get("orderId")));
                    answer.put("openType", 1);
                    answer.put("title", String.valueOf(order.get("productId")));
                    return answer;
                }
            }
            throw new RestServer.ApiError(10404, "no unpaid order");
        });
        server.add("reedEmProductList", call -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            List<Map<String, Object>> gem2Silver = new ArrayList<>();
            List<Map<String, Object>> silver2Gem = new ArrayList<>();
            for (Map<String, Object> item : pay.exchanges) {
                (item.get("type").equals(1) ? gem2Silver : silver2Gem).add(item);
            }
            answer.put("gem2Silver", gem2Silver);
            answer.put("silver2Gem", silver2Gem);
            return answer;
        });
        server.add("exchange", call -> {
            for (Map<String, Object> item : pay.exchanges) {
                if (item.get("id").equals(call.getInt("id", 0))) {
                    pay.exchange(call.user, (Integer) item.get("type"), (Integer) item.get("fromAmount"),
                            (Integer) item.get("toAmount"));
                    return "ok";
                }
            }
            throw new RestServer.ApiError(EXCHANGE_FAILED, "no such exchange");
        });
        server.add("exchangeVIP", call -> {
            int months = call.getInt("vip", 0);
            if (months <= 0) {
                throw new RestServer.ApiError(EXCHANGE_FAILED, "no such VIP term");
            }
            synchronized (call.user) {
                int cost = months * pay.vipGemsPerMonth;
                if (call.user.diamond < cost) {
                    throw new RestServer.ApiError(NO_GEMS, "not enough gems");
                }
                call.user.diamond -= cost;
                call.user.membership = 1;
            }
            return "ok";
        });
    }

    /** Type 1 turns gems into diamonds, type 2 diamonds into gems; the source must cover it. */
    private void exchange(Store.User user, int type, int from, int to) throws RestServer.ApiError {
        synchronized (user) {
            if (type == 1) {
                if (user.diamond < from) {
                    throw new RestServer.ApiError(NO_GEMS, "not enough gems");
                }
                user.diamond -= from;
                user.silverCoin += to;
            } else {
                if (user.silverCoin < from) {
                    throw new RestServer.ApiError(EXCHANGE_FAILED, "not enough diamonds");
                }
                user.silverCoin -= from;
                user.diamond += to;
            }
        }
    }
}
