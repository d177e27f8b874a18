package stubserver.rest;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** Sign-up, sign-in and the user's own profile. */
final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(RestServer server) {
        Store store = server.store;
        server.addPublic("requestRegister", call -> {
            Store.User user = store.register(loginType(call), call.get("account"), call.get("credential"));
            user.userName = call.get("userName");
            user.age = call.getInt("age", 0);
            user.sex = call.getInt("sex", 0);
            if (!call.get("photos").isEmpty()) {
                user.album = Arrays.asList(call.get("photos").split(","));
                user.headPic = user.album.get(0);
            }
            return session(user, server, true);
        });
        server.addPublic("requestLogin", call -> {
            int type = loginType(call);
            if (call.get("account").isEmpty()) {
                throw new RestServer.ApiError(10001, "account required");
            }
            Store.User user = store.find(type, call.get("account"));
            if (user == null) {
                throw new RestServer.ApiError(10003, "account not registered");
            }
            return session(user, server, false);
        });
        server.add("userInfo", call -> withOffer(server, call.user));
        server.add("updateInfo", call -> {
            Store.User user = call.user;
            // the profile editor sends the age in this field, a date comes as yyyy-MM-dd
            if (call.get("birthday").matches("\\d{1,3}")) {
                user.age = Integer.parseInt(call.get("birthday"));
            } else if (!call.get("birthday").isEmpty()) {
                user.setBirthday(call.get("birthday"));
            }
            if (!call.get("userName").isEmpty()) {
                user.userName = call.get("userName");
            }
            if (!call.get("email").isEmpty()) {
                user.email = call.get("email");
            }
            if (!call.get("voiceUrl").isEmpty()) {
                user.voiceUrl = call.get("voiceUrl");
            }
            if (!call.get("photos").isEmpty()) {
                user.album = Arrays.asList(call.get("photos").split(","));
                user.headPic = user.album.get(0);
            }
            return null;
        });
        server.add("profileMeAbout", call -> {
            call.user.description = call.get("description");
            return null;
        });
    }

    /** The login types the app sends: 2 Google, 3 quick login with the device id. */
    private static int loginType(RestServer.Call call) throws RestServer.ApiError {
        int type = call.getInt("type", 0);
        if (type != 2 && type != 3) {
            throw new RestServer.ApiError(10002, "unsupported login type");
        }
        return type;
    }

    /** The app's RegisterBean: the user, a new session token and the coin balance. */
    private static Map<String, Object> session(Store.User user, RestServer server, boolean isNew) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("balance", user.coin);
        bean.put("isNewUser", isNew);
        bean.put("user", withOffer(server, user));
        bean.put("token", server.store.openSession(user));
        return bean;
    }

    /** The user with the limited-time offer open (1) while none of the user's orders is paid. */
    private static Store.User withOffer(RestServer server, Store.User user) {
        boolean paid = PayEndpoints.of(server).ordersOf(user.userId).stream().anyMatch(order -> !order.get("status").equals(0));
        user.limitedGemsStatus = paid ? 0 : 1;
        return user;
    }
}
