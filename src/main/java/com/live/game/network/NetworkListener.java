/*
 * Callback type passed to LocalServer and NetClient requests; NetworkCallback implements it.
 */
package com.live.game.network;

public interface NetworkListener {
	void onSuccess(int code, byte[] data);
	void onFailure(int code, int errCode, String msg);
}
