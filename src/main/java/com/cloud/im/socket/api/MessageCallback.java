/*
 * Callback that classifies error codes as retryable or fatal, and receives status responses and
 * server pushes by command id.
 */
package com.cloud.im.socket.api;

public interface MessageCallback<T> {
    boolean shouldRetry(int errorCode);

    boolean isFatal(int errorCode);

    void onResponse(int statusCode, String msg, byte[] bytes);

    void onPush(int commandId, byte[] data);
}
