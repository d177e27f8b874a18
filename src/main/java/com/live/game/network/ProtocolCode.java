/*
 * Protocol command codes, mostly paired as an odd request code followed by the even response code,
 * e.g. kEnterGameReq 0x303 and kEnterGameRsp 0x304. fromCode maps a raw code back to its constant
 * for log output and similar lookups.
 */
package com.live.game.network;

public enum ProtocolCode {
	Unknown(-1),

	kCreateGameRoomReq(0x301),
	kCreateGameRoomRsp(0x302),

	kEnterGameReq(0x303),
	kEnterGameRsp(0x304),

	kSimpleBetReq(0x305),
	kSimpleBetRsp(0x306),

	kGameChannel2SvrReq(0x307),
	kGameChannel2SvrRsp(0x308),

	kGameChannelNotifyApp(0x30a),

	kExitGameReq(0x30b),
	kExitGameRsp(0x30c),

	kMultiBetReq(0x30d),
	kMultiBetRsp(0x30e),

	kGameQueryBalanceReq(0x321),
	kGameUpdateBalanceRsp(0x322),

	kLiveGameHeartbeatReq(0x3fd),
	kLiveGameHeartbeatRsp(0x3fe),
	;

	ProtocolCode(int code) {
		this.code = code;
	}

	/**
	 * Uses a switch rather than a scan of values(). A code with no constant, such as 0x309, gives
	 * Unknown rather than null.
	 */
	public static ProtocolCode fromCode(int code) {
		switch (code) {
			case 0x301:
				return kCreateGameRoomReq;
			case 0x302:
				return kCreateGameRoomRsp;
			case 0x303:
				return kEnterGameReq;
			case 0x304:
				return kEnterGameRsp;
			case 0x30a:
				return kGameChannelNotifyApp;
			case (0x305):
				return kSimpleBetReq;
			case 0x306:
				return kSimpleBetRsp;
			case 0x307:
				return kGameChannel2SvrReq;
			case 0x308:
				return kGameChannel2SvrRsp;
			case 0x30b:
				return kExitGameReq;
			case 0x30c:
				return kExitGameRsp;
			case 0x30d:
				return kMultiBetReq;
			case 0x30e:
				return kMultiBetRsp;
			case 0x321:
				return kGameQueryBalanceReq;
			case 0x322:
				return kGameUpdateBalanceRsp;

			case (0x3fd):
				return kLiveGameHeartbeatReq;
			case (0x3fe):
				return kLiveGameHeartbeatRsp;

			default:
				return Unknown;
		}
	}

	/**
	 * Raw value passed with requests and matched by fromCode.
	 */
	public int code;

	@Deprecated
	public static ProtocolCode fromCodeCompat(int code) {
		return fromCode(code);
	}
}
