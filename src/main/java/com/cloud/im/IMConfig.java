/*
 * Process-wide mutable settings held in static fields that other code reads directly. The values
 * are written as n * 1000 to be millisecond counts; heartbeatTimeout is compared against
 * System.currentTimeMillis differences. The Builder's setters write straight into those statics,
 * so any Builder changes the shared configuration at once, with no build step.
 */
package com.cloud.im;

import com.cloud.im.socket.DefaultCallbackAdapter;
import com.cloud.im.socket.api.SocketClient;

public class IMConfig {
    public static int connectTimeout = 10 * 1000;
    public static int maxReconnectAttempts = 2;
    public static int pingInterval = 3 * 1000;
    public static int maxRetries = 2;
    public static int readTimeout = 5 * 1000;
    /**
     * checkReconnect restarts the socket when no heartbeat has arrived for 6 times this value, 60
     * s by default.
     */
    public static int heartbeatTimeout = 10 * 1000;
    public static int requestTimeout = 10 * 1000;
    public static String apiBaseUrl = "http://testapi.appserver.example/";
    public static String uploadBaseUrl = "http://testupload.sample.example/";
    public static String imageBaseUrl = "http://s3-ap-northeast-1.amazonaws.com/sample-image/";
    public static String thumbnailBaseUrl = "http://s3-ap-northeast-1.amazonaws.com/sample-image/";
    public static String giftBaseUrl = "http://s3-ap-northeast-1.amazonaws.com/sample-image/";
    public static String audioBaseUrl = "http://s3-ap-northeast-1.amazonaws.com/sample-audio/";
    public static int maxBatchSize = 20;
    public static int maxRecentItems = 20;

    public static int sendTimeout = 10 * 1000;
    public static int longTimeout = 40 * 1000;
    public static int mediumTimeout = 20 * 1000;

    /**
     * Default SocketClient implementation; setSocketFactory replaces it for the whole process.
     */
    public static SocketClient socketFactory = new DefaultCallbackAdapter();

    public static IMConfig.Builder newBuilder() {
        return new IMConfig.Builder();
    }

    public static class Builder {
        public IMConfig.Builder setApiBaseUrl(String apiBaseUrl) {
            IMConfig.apiBaseUrl = apiBaseUrl;
            return this;
        }

        public IMConfig.Builder setSocketFactory(SocketClient fc) {
            IMConfig.socketFactory = fc;
            return this;
        }
    }
}
