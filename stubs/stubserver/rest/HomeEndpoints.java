package stubserver.rest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the home screen asks for when it opens: the ban check, the app version, the
 * country list, the payments not yet reported, and the push tokens and push reports. The state
 * lives here, one instance per server; {@link #of(RestServer)} hands it to the server's owner.
 */
public final class HomeEndpoints {

    private static final Map<RestServer, HomeEndpoints> BY_SERVER = new ConcurrentHashMap<>();

    /** Ban end (epoch ms) and reason per user. */
    private final Map<Long, Object[]> bans = new ConcurrentHashMap<>();
    /** Payments per user that the app has not reported yet, as the IM library's Payment. */
    private final Map<Long, List<Map<String, Object>>> payNotify = new ConcurrentHashMap<>();
    /** Push tokens per user, and the push ids each user reported with their opened flag. */
    final Map<Long, Map<String, String>> pushTokens = new ConcurrentHashMap<>();
    final Map<Long, Map<String, Boolean>> pushReports = new ConcurrentHashMap<>();
    final List<Map<String, Object>> countries = new ArrayList<>();
    private volatile Map<String, Object> latestVersion;

    private HomeEndpoints() {
    }

    public static HomeEndpoints of(RestServer server) {
        return BY_SERVER.get(server);
    }

    /** Bans the user for the given seconds from now. */
    public void ban(long userId, long seconds, String reason) {
        bans.put(userId, new Object[]{System.currentTimeMillis() + seconds * 1000, reason});
    }

    /** Publishes a version with its release notes; updateType 1 forces the update. */
    public void publishVersion(String versionCode, String notes, String url, int updateType) {
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("versionCode", versionCode);
        version.put("content", notes);
        version.put("url", url);
        version.put("force", updateType);
        latestVersion = version;
    }

    /** A completed payment the app is told about until it deletes the notice. */
    public void addPayment(long userId, String orderId, String productId, int productType, double amount, String currency) {
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("fromUin", userId);
        payment.put("orderId", orderId);
        payment.put("productId", productId);
        payment.put("productType", productType);
        payment.put("amount", amount);
        payment.put("productCurrency", currency);
        payNotify.computeIfAbsent(userId, id -> new ArrayList<>()).add(payment);
    }

    /** The payments the user has not had reported yet. */
    public List<Map<String, Object>> pendingPayments(long userId) {
        return payNotify.getOrDefault(userId, new ArrayList<>());
    }

    /** The push ids the user reported, each with whether it was opened. */
    public Map<String, Boolean> pushReports(long userId) {
        return pushReports.getOrDefault(userId, new ConcurrentHashMap<>());
    }

    /** The push tokens the user's device bound, by kind (fcmToken, huaweiToken, xiaomiToken). */
    public Map<String, String> pushTokens(long userId) {
        return pushTokens.getOrDefault(userId, new ConcurrentHashMap<>());
    }

    public void addCountry(long id, String code, String name, boolean unlocked) {
        Map<String, Object> country = new LinkedHashMap<>();
        country.put("id", id);
        country.put("countryId", id);
        country.put("code", code);
        country.put("name", name);
        country.put("displayName", name);
        country.put("unlocked", unlocked);
        countries.add(country);
    }

    static void register(RestServer server) {
        HomeEndpoints home = new HomeEndpoints();
        BY_SERVER.put(server, home);
        server.add("openApp", call -> {
            Object[] ban = home.bans.get(call.user.userId);
            long left = ban == null ? 0 : ((Long) ban[0] - System.currentTimeMillis()) / 1000;
            if (left > 0) {
                Map<String, Object> banInfo = new LinkedHashMap<>();
                banInfo.put("banTime", left);
                banInfo.put("reason", ban[1]);
                throw new RestServer.ApiError(10007, "account banned", banInfo);
            }
            return null;
        });
        server.add("versionInfo", call -> {
            Map<String, Object> settings = new LinkedHashMap<>();
            settings.put("appVersion", home.latestVersion == null ? new LinkedHashMap<>() : home.latestVersion);
            settings.put("tagList", MeEndpoints.tagList());
            return settings;
        });
        server.add("getCountryList", call -> home.countries);
        server.add("getPayNotify", call -> home.payNotify.getOrDefault(call.user.userId, new ArrayList<>()));
        server.add("deletePayNotify", call -> {
            List<Map<String, Object>> list = home.payNotify.get(call.user.userId);
            if (list != null) {
                list.removeIf(payment -> call.get("orderId").equals(payment.get("orderId")));
            }
            return null;
        });
        server.add("bindToken", call -> {
            Map<String, String> tokens = home.pushTokens.computeIfAbsent(call.user.userId, id -> new ConcurrentHashMap<>());
            for (String name : new String[]{"fcmToken", "huaweiToken", "xiaomiToken"}) {
                if (!call.get(name).isEmpty()) {
                    tokens.put(name, call.get(name));
                }
            }
            return null;
        });
        server.add("pushReport", call -> {
            home.pushReports.computeIfAbsent(call.user.userId, id -> new ConcurrentHashMap<>())
                    .merge(call.get("pushMsgId"), Boolean.parseBoolean(call.get("isOn")), Boolean::logicalOr);
            return null;
        });
    }
}
