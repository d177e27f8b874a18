package com.cloud.im.message.handshake;

import java.security.SecureRandom;

/**
 * The fields of a handshake (0x101) or handshake update (0x121) frame; FramePacketFactory copies
 * the public fields into the request. Built with create().set...().build().
 */
public class HandshakeBuilderFactory {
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
        private final HandshakeBuilderFactory factory = new HandshakeBuilderFactory();

        public HandshakeBuilder setUid(long uid) {
            factory.uid = uid;
            return this;
        }

        public HandshakeBuilder setToken(String token) {
            factory.token = orEmpty(token);
            return this;
        }

        public HandshakeBuilder setUserAgent(String userAgent) {
            factory.userAgent = orEmpty(userAgent);
            return this;
        }

        public HandshakeBuilder setAppVersion(String appVersion) {
            factory.appVersion = orEmpty(appVersion);
            return this;
        }

        /** The language tag, e.g. "en-US", sent as lang and as locale. */
        public HandshakeBuilder setLanguage(String language) {
            factory.lang = orEmpty(language);
            factory.locale = factory.lang;
            return this;
        }

        public HandshakeBuilder setTimeZoneOffset(int offset) {
            factory.tz = offset;
            return this;
        }

        public HandshakeBuilder setOs(String os) {
            factory.os = orEmpty(os);
            return this;
        }

        public HandshakeBuilder setSimOperator(String simOperator) {
            factory.simOperator = orEmpty(simOperator);
            return this;
        }

        public HandshakeBuilder setDeviceId(String deviceId) {
            factory.deviceId = orEmpty(deviceId);
            return this;
        }

        public HandshakeBuilder setDeviceModel(String deviceModel) {
            factory.deviceModel = orEmpty(deviceModel);
            return this;
        }

        /** The country goes after the locale ("en-US:US"). */
        public HandshakeBuilder setCountry(String country) {
            factory.localeSuffix = orEmpty(country);
            return this;
        }

        public HandshakeBuilder setTimestamp(long timestamp) {
            factory.timestamp = timestamp;
            return this;
        }

        public HandshakeBuilder setXiaomiToken(String token) {
            factory.xiaomiToken = orEmpty(token);
            return this;
        }

        public HandshakeBuilder setHuaweiToken(String token) {
            factory.huaweiToken = orEmpty(token);
            return this;
        }

        public HandshakeBuilderFactory build() {
            factory.random = RANDOM.nextLong();
            return factory;
        }

        private static String orEmpty(String value) {
            return value != null ? value : "";
        }
    }
}
