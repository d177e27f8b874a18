/*
 * Registry for event callbacks and live-message listeners, kept as add/remove pairs per listener
 * type. It also lets callers post or cache a LiveMessage and set the id of the current live room.
 */
package com.cloud.im.socket.api;

import com.cloud.im.ImLiveMessageCallback;
import com.cloud.im.ImCallback;
import com.cloud.im.audioroom.LiveMessage;

/**
 * Listeners are removed by passing the same instance that was added.
 */
public interface PushRegistry {
    void addEventCallback(ImCallback callback);

    void removeEventCallback(ImCallback callback);

    void addMessageListener(ImLiveMessageCallback listener);

    void removeMessageListener(ImLiveMessageCallback listener);

    void postMessage(LiveMessage message);

    void cacheLiveMessage(LiveMessage message);

    void setLiveRoomId(long roomId);
}
