package com.zalsaria.live.api.security;

/**
 * Hands the request interceptor the key of the "data" parameter's AES.
 */
public class KeyProvider {

    private final String key;

    public KeyProvider(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
