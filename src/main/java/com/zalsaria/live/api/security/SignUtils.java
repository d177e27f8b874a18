package com.zalsaria.live.api.security;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request signature sent as the "Authentication" header: HMAC-SHA256, as lower-case hex, of
 * the method followed by the parameters sorted by name, "POST&a=1&b=2".
 */
public final class SignUtils {

    private SignUtils() {
    }

    public static String sign(String method, Map<String, String> params, String key) throws Exception {
        StringBuilder text = new StringBuilder(method);
        for (Map.Entry<String, String> each : new TreeMap<>(params).entrySet()) {
            text.append('&').append(each.getKey()).append('=').append(each.getValue());
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] digest = mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
