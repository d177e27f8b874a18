package stubserver.rest;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The IM library's HTTP calls (/im/...), answered in its envelope: errcode 1000 for success and
 * the data as JSON text.
 */
final class ImEndpoints {

    private final RestServer server;

    ImEndpoints(RestServer server) {
        this.server = server;
    }

    void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, Object> answer = new LinkedHashMap<>();
        if (path.endsWith("/serverList")) {
            answer.put("errcode", 1000);
            answer.put("errmsg", "");
            answer.put("data", server.gson.toJson(Collections.singletonMap("server",
                    Collections.singletonList(server.store.imServer()))));
        } else if (path.endsWith("/isOnline")) {
            Map<String, String> params = new HashMap<>();
            RestServer.putPairs(exchange.getRequestURI().getRawQuery(), params);
            long uid = Long.parseLong(params.getOrDefault("uid", "0"));
            answer.put("errcode", 1000);
            answer.put("errmsg", "");
            answer.put("data", server.gson.toJson(Collections.singletonMap("isOnline", server.store.isOnline(uid))));
        } else if (path.endsWith("/questionReport")) {
            Map<String, String> params = new HashMap<>();
            RestServer.putPairs(new String(RestServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            server.store.putAnswer(params.get("convId"), params.get("scriptMessageId"), params.get("answerId"));
            answer.put("errcode", 1000);
            answer.put("errmsg", "");
        } else {
            answer.put("errcode", 404);
            answer.put("errmsg", "no such method");
        }
        RestServer.send(exchange, 200, "application/json; charset=utf-8",
                server.gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }
}
