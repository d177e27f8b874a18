/*
 * Receives status codes with messages, plus a separate completion signal.
 */
package com.cloud.im.socket.api;

public interface StatusCallback {
    void onStatus(int status, String msg);
    void onDone(); // 完成
}
