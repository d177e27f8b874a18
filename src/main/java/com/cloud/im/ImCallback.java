package com.cloud.im;

/**
 * Listener for audio-room events other than messages; registered with
 * IMClientManager.addRoomEventCallback.
 */
public interface ImCallback {
}
