/*
 * Result codes with Ok as 0 and the failure reasons numbered from 1; Unknown is -1.
 */
package com.live.game.network;

public enum ResultType {
	Unknown(-1),

	Ok(0),
	Rpc(1),
	Redis(2),
	InsufficientBalance(3),
	NotInRoom(4),
	NotBettingPhase(5),
	;

	ResultType(int code) {
		this.code = code;
	}

	public int code;
}
