/*
 * Collects the client's login and device details for a handshake frame in public fields, filled
 * through the nested builder. String fields start as "" and each builder setter maps null to "",
 * so the fields the builder writes stay non-null. build() then draws the random value. Fields
 * without a setter, such as deviceToken, versionCode and digest, keep their defaults unless
 * assigned directly.
 */
package com.cloud.im.message.handshake;

import java.security.SecureRandom;

/**
 * The fields of a handshake (0x101) or handshake update (0x121) frame; FramePacketFactory copies
 * the public fields into the request. Built with create().set...().build().
 */
public class HandshakeInfo {
    /**
     * One generator is shared by all builders. SecureRandom instances are safe to use from several
     * threads.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    public String token = "";
    public long random;
    public long timestamp;
    public String deviceId = "";
    public String deviceToken = "";
    public String os = "";
    public String appVersion = "";
    public String lang = "";
    public int tz;
    public String locale = "";
    public String localeSuffix = "";
    public int versionCode;
    public String xiaomiToken = "";
    public String huaweiToken = "";
    public byte[] digest;
    public long uid;
    public String userAgent = "";
    public String simOperator = "";
    public String deviceModel = "";

    public static HandshakeBuilder create() {
        return new HandshakeBuilder();
    }

    public static class HandshakeBuilder {
        /**
         * Each builder owns one instance, and build() hands out that same object, not a copy.
         */
        private final HandshakeInfo info = new HandshakeInfo();

        public HandshakeBuilder setUid(long uid) {
            info.uid = uid;
            return this;
        }

        public HandshakeBuilder setToken(String token) {
            info.token = orEmpty(token);
            return this;
        }

        public HandshakeBuilder setUserAgent(String userAgent) {
            info.userAgent = orEmpty(userAgent);
            return this;
        }

        public HandshakeBuilder setAppVersion(String appVersion) {
            info.appVersion = orEmpty(appVersion);
            return this;
        }

        /** The language tag, e.g. "en-US", sent as lang and as locale. */
        public HandshakeBuilder setLanguage(String language) {
            info.lang = orEmpty(language);
            // locale is given the same value as lang; there is no separate setter for it.
            info.locale = info.lang;
            return this;
        }

        public HandshakeBuilder setTimeZoneOffset(int offset) {
            info.tz = offset;
            return this;
        }

        public HandshakeBuilder setOs(String os) {
            info.os = orEmpty(os);
            return this;
        }

        public HandshakeBuilder setSimOperator(String simOperator) {
            info.simOperator = orEmpty(simOperator);
            return this;
        }

        public HandshakeBuilder setDeviceId(String deviceId) {
            info.deviceId = orEmpty(deviceId);
            return this;
        }

        public HandshakeBuilder setDeviceModel(String deviceModel) {
            info.deviceModel = orEmpty(deviceModel);
            return this;
        }

        /** The country goes after the locale ("en-US:US"). */
        public HandshakeBuilder setCountry(String country) {
            // The country is stored as localeSuffix, not in a field of its own.
            info.localeSuffix = orEmpty(country);
            return this;
        }

        public HandshakeBuilder setTimestamp(long timestamp) {
            info.timestamp = timestamp;
            return this;
        }

        public HandshakeBuilder setXiaomiToken(String token) {
            info.xiaomiToken = orEmpty(token);
            return this;
        }

        public HandshakeBuilder setHuaweiToken(String token) {
            info.huaweiToken = orEmpty(token);
            return this;
        }

        public HandshakeInfo build() {
            // A new random is drawn on each call, so building twice returns the same object with
            // its random replaced.
            info.random = RANDOM.nextLong();
            return info;
        }

        /**
         * Keeps null out of the string fields.
         */
        private static String orEmpty(String value) {
            return value != null ? value : "";
        }
    }
}
