/*
 * Holds either a parsed result (data, plus an optional payload) or an error code and text; hasData
 * is true only when data is non-null. The data constructors leave errorCode at 0, and tag carries
 * caller values such as localSeq.
 */
package com.live.game.network;

public class NetworkMessage {

	public NetworkMessage(Object data) {
		hasData = (data != null);
		this.data = data;
	}

	public NetworkMessage(Object data, Object payload) {
		hasData = (data != null);
		this.data = data;
		this.payload = payload;
	}

	public NetworkMessage(int errcode, String errmsg) {
		super();
		this.errorCode = errcode;
		this.errorMsg = errmsg;
		hasData = false;
	}

	@Override
	public String toString() {
		return "NetworkMessage{" +
				"flag=" + hasData +
				",code=" + errorCode +
				",msg='" + errorMsg + '\'' +
				'}';
	}

	public int errorCode;
	public String errorMsg;
	public boolean hasData;
	public Object data;
	public Object payload;
	public Object tag;
}
