package stubserver.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's REST backend (not the real service): a small HTTP server on 127.0.0.1
 * with in-memory state, serving the endpoints of the app's Retrofit service
 * (com.zalsaria.live.network.ApiService, form-encoded POSTs under /api/), its uploads (/upload/),
 * the stored files (/files/) and the IM library's HTTP calls (/im/). Every /api/ and /upload/
 * request must carry the app's "Authentication" signature; calls other than the public ones must
 * carry a token from register or login.
 *
 * Endpoint groups each live in one class that registers its methods here (AccountEndpoints,
 * AppEndpoints, ...); a new group is one more class and one more line in {@link #RestServer(int)}.
 */
public class RestServer {

    /** The signing key the app's header interceptors use. */
    static final String SIGN_KEY = "YOUR_SIGN_KEY";

    final Gson gson = new GsonBuilder().serializeNulls().create();
    final Store store = new Store();
    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Endpoint> publicEndpoints = new HashMap<>();

    /** One call: its form fields, the signed-in user (null on public calls) and the server. */
    public static final class Call {
        public final Map<String, String> params;
        public final Store.User user;
        public final RestServer server;
        public final byte[] file;

        Call(Map<String, String> params, Store.User user, RestServer server, byte[] file) {
            this.params = params;
            this.user = user;
            this.server = server;
            this.file = file;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public long getLong(String name, long fallback) {
            try {
                return Long.parseLong(get(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** One REST method: returns the answer's data, or throws {@link ApiError}. */
    public interface Endpoint {
        Object handle(Call call) throws ApiError;
    }

    /** A refused call: its code, message and (when it has one) data go back in the answer. */
    public static final class ApiError extends Exception {
        final int code;
        final Object data;

        public ApiError(int code, String message) {
            this(code, message, null);
        }

        public ApiError(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    public RestServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/api/", this::serveApi);
        server.createContext("/upload/", this::serveApi);
        server.createContext("/files/", this::serveFile);
        server.createContext("/im/", new ImEndpoints(this)::serve);
        AccountEndpoints.register(this);
        AppEndpoints.register(this);
        HomeEndpoints.register(this);
        PayEndpoints.register(this);
        AudioEndpoints.register(this);
        DiscoverEndpoints.register(this);
        MeEndpoints.register(this);
        ChatEndpoints.register(this);
        CallEndpoints.register(this);
    }

    /** A method that needs the user's token. */
    public void add(String method, Endpoint endpoint) {
        endpoints.put(method, endpoint);
    }

    /** A method open before sign-in. */
    public void addPublic(String method, Endpoint endpoint) {
        publicEndpoints.put(method, endpoint);
    }

    public RestServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public Store getStore() {
        return store;
    }

    private void serveApi(HttpExchange exchange) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            String path = exchange.getRequestURI().getPath();
            String method = path.substring(path.lastIndexOf('/') + 1);
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> signed = new HashMap<>();
            Map<String, String> params = new HashMap<>();
            byte[] file = null;
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                String form = new String(body, StandardCharsets.UTF_8);
                Signature.parseForm(form, signed);
                putPairs(form, params);
            } else if (contentType.startsWith("multipart/form-data")) {
                file = Multipart.firstPart(body, contentType);
            }
            putPairs(exchange.getRequestURI().getRawQuery(), params);
            String expected = Signature.sign(exchange.getRequestMethod(), signed, SIGN_KEY);
            if (!expected.equals(exchange.getRequestHeaders().getFirst("Authentication"))) {
                throw new ApiError(403, "bad signature");
            }
            Endpoint endpoint = publicEndpoints.get(method);
            Store.User user = store.userByToken(exchange.getRequestHeaders().getFirst("token"));
            if (endpoint == null) {
                endpoint = endpoints.get(method);
                if (endpoint == null) {
                    throw new ApiError(404, "no such method: " + method);
                }
                if (user == null) {
                    throw new ApiError(401, "token invalid");
                }
            }
            Object data = endpoint.handle(new Call(params, user, this, file));
            answer.put("code", 200);
            answer.put("msg", "success");
            answer.put("data", data);
        } catch (ApiError e) {
            answer.put("code", e.code);
            answer.put("msg", e.getMessage());
            answer.put("data", e.data);
        } catch (RuntimeException e) {
            answer.put("code", 500);
            answer.put("msg", String.valueOf(e));
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] content = store.file(name);
        if (content == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, "application/octet-stream", content);
        }
    }

    /** "a=1&b=x%3Dy" into a map, each pair split at its first "=". */
    static void putPairs(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Starts the server on the port given (default 8080) and runs until stopped. */
    public static void main(String[] args) throws IOException {
        RestServer server = new RestServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("REST stand-in on " + server.baseUrl());
    }
}
