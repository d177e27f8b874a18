/*
 * Receives each dispatched response or error, keyed by protocol code, from tasks run on the game
 * thread.
 */
package com.live.game.network;

public interface MessageListener {
	void onMessage(int code, NetworkMessage msg);
}
