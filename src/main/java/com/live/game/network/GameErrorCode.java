/*
 * Client-side error codes carried in NetworkMessage.errorCode; Unknown (-1) marks an unparseable
 * channel message.
 */
package com.live.game.network;

public enum GameErrorCode {
	Unknown(-1),

	Ok(0),
	RoomNotExist(4001),
	UserNotExist(4002),
	GameNotExist(4003),
	NotEnoughCoin(4004),
	GameServerError(4005),

	GameReconnect(5001),
	GameConnectionFailure(5002),
	;

	GameErrorCode(int code) {
		this.code = code;
	}

	public int code;
}
