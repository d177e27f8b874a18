package com.cloud.im.socket.api;

import com.cloud.im.ImLiveMessageCallback;
import com.cloud.im.ImMessage;
import com.cloud.im.audioroom.LiveMessage;

/**
 * Listeners are removed by passing the same instance that was added; only removeListener works by
 * seq instead.
 */
public interface PushRegistry {
    void addMessageListener(ImMessage listener);

    void addLiveMessageListener(ImLiveMessageCallback callback);

    void dispatchLiveMessage(LiveMessage message);

    void removeListener(long seq);

    void removeMessageListener(ImMessage listener);

    void removeLiveMessageListener(ImLiveMessageCallback callback);
}
