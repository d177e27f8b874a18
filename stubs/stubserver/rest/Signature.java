package stubserver.rest;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The stand-in server's side of the app's request signature: the form fields read the way the
 * app's header interceptor reads them, then HMAC-SHA256 over "METHOD&a=1&b=2" (names sorted).
 */
final class Signature {

    /** The key of the "data" field's AES, as the app's ApiClient hands it to the interceptor. */
    static final String DATA_KEY = "zalsaria-data-k1";

    private Signature() {
    }

    /** The interceptor's reading: decode the whole body, split at "&" and then at "=". */
    static void parseForm(String body, Map<String, String> into) throws java.io.IOException {
        String decoded = URLDecoder.decode(body, "UTF-8");
        if (decoded.isEmpty()) {
            return;
        }
        for (String pair : decoded.split("&")) {
            String[] parts = pair.split("=");
            if (parts.length == 2) {
                into.put(parts[0], "data".equals(parts[0]) ? decrypt(parts[1]) : parts[1]);
            } else if (parts.length == 1) {
                into.put(parts[0], "");
            }
        }
    }

    static String sign(String method, Map<String, String> params, String key) {
        StringBuilder text = new StringBuilder(method);
        for (Map.Entry<String, String> each : new TreeMap<>(params).entrySet()) {
            text.append('&').append(each.getKey()).append('=').append(each.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DATA_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
