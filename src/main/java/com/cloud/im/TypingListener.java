package com.cloud.im;

/**
 * Told when the peer of the open conversation is typing. Registered through IMClientManager on
 * the dispatcher, and removable the same way.
 */
public interface TypingListener {

    void onPeerTyping();

}
