/*
 * Callbacks reporting that a connection was established, lost, or failed with a message.
 */
package com.cloud.im.socket.api;

public interface ConnectListener {
    void onError(String errorMsg);

    void onDisconnected();

    void onConnected();
}
