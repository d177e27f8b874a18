package stubserver.rest;

import java.util.LinkedHashMap;
import java.util.Map;

/** Start-up: the splash banner, the per-user settings, the upload settings and the uploads. */
final class AppEndpoints {

    private AppEndpoints() {
    }

    static void register(RestServer server) {
        Store store = server.store;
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
            config.put("userStatus", call.user.userStatus);
            config.put("noAdsFlag", call.user.membership > 0 ? 1 : 0);
            config.put("gameStatus", 0);
            config.put("logUpload", 0);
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
