package stubserver.rest;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Start-up: the splash banner, the per-user settings (with the prices the endpoints charge and the
 * user's operator switches), the upload settings and the uploads.
 */
final class AppEndpoints {

    private AppEndpoints() {
    }

    static void register(RestServer server) {
        Store store = server.store;
        // the page the Me tab's game entry opens
        String gamePage = server.baseUrl() + "files/" + store.putFile("game.html",
                "<html><body>Games</body></html>".getBytes(StandardCharsets.UTF_8));
        server.addPublic("requestSplash", call -> store.splash());
        server.addPublic("fileInfo", call -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("bucket", "files");
            config.put("domain", server.baseUrl() + "files/");
            config.put("uploadType", "server");
            return config;
        });
        server.add("configInfo", call -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("type", call.user.type);
            config.put("balance", call.user.coin);
            config.put("verifyStatus", call.user.status);
            config.put("realName", call.user.realName);
            config.put("idNumber", call.user.idNumber);
            config.put("userStatus", call.user.userStatus);
            config.put("noAdsFlag", call.user.membership > 0 ? 1 : 0);
            config.put("seatDownPrice", AudioEndpoints.of(server).seatPrice);
            config.put("renewPrice", AudioEndpoints.of(server).renewPrice);
            config.put("forcePrice", AudioEndpoints.of(server).forcePrice);
            config.put("privacyPicCost", ChatEndpoints.of(server).privacyPicPrice);
            config.put("privacyPicDialogCost", ChatEndpoints.of(server).privacyPicPrice);
            config.put("privacyPicDurationMillis", ChatEndpoints.of(server).privacyPicDurationMillis);
            config.put("limitedGemsSwitch", call.user.limitedGemsSwitch);
            config.put("gameStatus", call.user.gameStatus);
            config.put("gameUrl", gamePage);
            config.put("logUpload", call.user.logUpload);
            config.put("coinPrice", call.user.coinPrice);
            config.put("liveInviteType", call.user.liveInviteType);
            config.put("gemsThreshold", call.user.gemsThreshold);
            config.put("starLevel", call.user.starLevel);
            config.put("starChange", call.user.starChange);
            return config;
        });
        RestServer.Endpoint upload = call -> {
            if (call.file == null || call.file.length == 0) {
                throw new RestServer.ApiError(10005, "no file");
            }
            return server.baseUrl() + "files/" + store.putFile("upload", call.file);
        };
        server.addPublic("uploadImg", upload);
        server.add("uploadImage", upload);
        server.add("uploadAudio", upload);
        server.add("uploadLog", upload);
    }
}
