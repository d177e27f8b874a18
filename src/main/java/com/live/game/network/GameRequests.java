/*
 * Builds a protobuf request for each game operation, serializes it and hands it to sendRequest
 * together with a callback. sendRequest records lastSendTime. It then routes the bytes to
 * LocalServer in local mode and to NetClient with the current session otherwise. Each callback
 * parses the response with GameConverter and attaches values known only to the client, such as
 * localSeq. It then dispatches a NetworkMessage to the game thread through NetworkCallback.
 */
package com.live.game.network;

import com.google.protobuf.ByteString;
import com.live.game.localgame.LocalServer;
import com.live.game.manager.GameManager;
import com.live.game.protocol.convert.GameConverter;
import com.live.game.protocol.model.BetElement;
import com.live.game.protocol.model.EmptyBody;
import com.live.game.protocol.model.EnterGameRsp;
import com.live.game.protocol.model.GameChannel;
import com.live.game.protocol.model.MultiBetRsp;
import com.live.game.protocol.model.QueryBalanceRsp;
import com.live.game.protocol.model.SimpleBetRsp;
import com.live.game.protocol.proto.GameProto;
import lib.net.NetClient;
import lib.net.base.log.Logger;

import java.util.List;

public class GameRequests {
	// region Request
	public static void sendChannelMessage(MessageListener listener, final long userId, final long roomId,
											final long localSeq, final long gamesvrId, byte[] data) {
		GameProto.GameChannel2SvrReq.Builder builder = GameProto.GameChannel2SvrReq.newBuilder();
		builder.setUserId(userId);
		builder.setRoomId(roomId);
		builder.setGamesvrId(gamesvrId);
		// The timestamp comes from System.nanoTime(), a monotonic counter rather than wall-clock
		// time, unlike the currentTimeMillis value stored in lastSendTime.
		builder.setTimestamp(System.nanoTime());
		// A null payload leaves the data field unset instead of failing.
		if (data != null) {
			builder.setData(ByteString.copyFrom(data));
		}

		GameProto.GameChannel2SvrReq reqMessage = builder.build();
		sendRequest(ProtocolCode.kGameChannel2SvrReq.code, reqMessage.toByteArray(), new RequestCallback(listener) {
			@Override
			public void onSuccess(int code, byte[] data) {
				super.onSuccess(code, data);

				GameChannel channel = GameConverter.parseGameChannel(data);
				// localSeq is not part of the request; it is copied onto the parsed channel so the
				// listener can match this response to its local request.
				channel.localSeq = localSeq;

				dispatch(code, new NetworkMessage(channel));
			}
		});
	}

	public static void sendEnterGame(MessageListener listener, final long userId, final long roomId, final long gameId) {
		GameProto.EnterGameReq.Builder builder = GameProto.EnterGameReq.newBuilder();
		builder.setUserId(userId);
		builder.setRoomId(roomId);
		builder.setGameId(gameId);
		GameProto.EnterGameReq body = builder.build();

		sendRequest(ProtocolCode.kEnterGameReq.code, body.toByteArray(), new RequestCallback(listener) {
			@Override
			public void onSuccess(int code, byte[] data) {
				super.onSuccess(code, data);
				EnterGameRsp rsp = GameConverter.parseEnterGameRsp(data);

				dispatch(code, new NetworkMessage(rsp));
			}
		});
	}

	public static void sendHeartbeat(MessageListener listener, final long userId, final long roomId, final long gameId) {
		GameProto.HeartbeatReq.Builder builder = GameProto.HeartbeatReq.newBuilder();
		builder.setUserId(userId);
		builder.setRoomId(roomId);
		GameProto.HeartbeatReq body = builder.build();

		sendRequest(ProtocolCode.kLiveGameHeartbeatReq.code, body.toByteArray(), new RequestCallback(listener) {
			@Override
			public void onSuccess(int code, byte[] data) {
				super.onSuccess(code, data);
				// The heartbeat response body is not parsed; listeners only receive an EmptyBody
				// as an acknowledgement.
				dispatch(code, new NetworkMessage(new EmptyBody()));
			}
		});
	}

	public static void sendMultiBet(MessageListener listener, final long userId, final long roomId, final long gameId,
									final long roundId, final long localSeq, final long totalBet, final long bet,
									final List<BetElement> betElements) {
		GameProto.MultiBetReq.Builder builder = GameProto.MultiBetReq.newBuilder();
		builder.setUserId(userId);
		builder.setRoomId(roomId);
		builder.setGameId(gameId);
		builder.setRoundId(roundId);
		builder.setTimestamp(System.nanoTime());
		builder.setTotalBet(totalBet);

		// A null list sends a request with no bet elements.
		if (betElements != null) {
			for (BetElement betElement : betElements) {
				GameProto.BetElement.Builder element = GameProto.BetElement.newBuilder();
				element.setBetId(betElement.betId);
				element.setBetPoint(betElement.betPoint);
				builder.addBetElements(element.build());
			}
		}

		GameProto.MultiBetReq body = builder.build();

		sendRequest(ProtocolCode.kMultiBetReq.code, body.toByteArray(), new RequestCallback(listener) {
			@Override
			public void onSuccess(int code, byte[] data) {
				super.onSuccess(code, data);
				MultiBetRsp rsp = GameConverter.parseMultiBetRsp(data);
				// Neither bet nor localSeq is in the request, so both are restored from the
				// captured arguments. Without this, the listener could not tell which local bet
				// the response belongs to.
				rsp.bet = bet;
				rsp.localSeq = localSeq;
				dispatch(code, new NetworkMessage(rsp));
			}

			@Override
			public void onFailure(int code, int errCode, String msg) {
				if (shouldLog(code)) {
					updateDuration();
					Logger.warn(logTag, "request failed,", ProtocolCode.fromCode(code), "errCode=", errCode, "msg=", msg, "duration=", NetworkCallback.formatDuration(duration));
				}

    			NetworkMessage message = new NetworkMessage(errCode, msg);
    			message.tag = localSeq;
				dispatch(code, message);
			}
		});
	}

	public static void sendQueryBalance(MessageListener listener, final long userId, final long roomId) {
		GameProto.QueryBalanceReq.Builder builder = GameProto.QueryBalanceReq.newBuilder();
		builder.setUserId(userId);
		builder.setRoomId(roomId);
		GameProto.QueryBalanceReq body = builder.build();

		sendRequest(ProtocolCode.kGameQueryBalanceReq.code, body.toByteArray(), new RequestCallback(listener) {
			@Override
			public void onSuccess(int code, byte[] data) {
				super.onSuccess(code, data);
				QueryBalanceRsp rsp = GameConverter.parseQueryBalanceRsp(data);
				dispatch(code, new NetworkMessage(rsp));
			}
		});
	}

	public static void sendSimpleBet(MessageListener listener, final long userId, final long roomId, final long localSeq, final long gameId, final long bet, final long betId, final long multiplier) {
		final long sendTime = System.nanoTime();

		GameProto.SimpleBetReq.Builder builder = GameProto.SimpleBetReq.newBuilder();
		builder.setUserId(userId);
		builder.setBetId(betId);
		builder.setRoomId(roomId);
		builder.setTimestamp(sendTime);
		builder.setGameId(gameId);
		builder.setBet(bet);
		builder.setMultiplier(multiplier);

		GameProto.SimpleBetReq body = builder.build();

		sendRequest(ProtocolCode.kSimpleBetReq.code, body.toByteArray(), new RequestCallback(listener) {
			@Override
			public void onSuccess(int code, byte[] data) {
				super.onSuccess(code, data);

				SimpleBetRsp rsp = GameConverter.parseSimpleBetRsp(data);
				// A null parse result skips the field copy but is still dispatched, with hasData
				// false.
				if (rsp != null) {
					rsp.bet = bet;
					rsp.localSeq = localSeq;
				}

				dispatch(code, new NetworkMessage(rsp));
			}

			@Override
			public void onFailure(int code, int errCode, String msg) {
				if (shouldLog(code)) {
					updateDuration();
					Logger.warn(logTag, "request failed,", ProtocolCode.fromCode(code), "errCode=", errCode, "msg=", msg, "duration=", NetworkCallback.formatDuration(duration));
				}

    			NetworkMessage message = new NetworkMessage(errCode, msg);
    			message.tag = localSeq;
				dispatch(code, message);
			}
		});
	}

	/**
	 * Returns the wall-clock millisecond time of the latest sendRequest call. That time is taken
	 * before routing, so it is updated even when the request is dropped for a missing app
	 * listener.
	 */
	public static long getLastSendTime() {
		return lastSendTime;
	}
	// endregion

	// region Private
	private static final String logTag = "c";

	/**
	 * Written by every sendRequest call; it stays 0 until the first request.
	 */
	private static long lastSendTime = 0;

	/**
	 * Adds only a pass-through onFailure. Anonymous subclasses that override only onSuccess
	 * therefore get NetworkCallback's log-and-dispatch error handling.
	 */
	public static abstract class RequestCallback extends NetworkCallback {
		public RequestCallback(MessageListener listener) {
			super(listener);
		}

		@Override
		public void onFailure(int code, int errCode, String msg) {
			super.onFailure(code, errCode, msg);
		}
	}

	/**
	 * Passes the callback unchanged to LocalServer.onRequest or NetClient.request; nothing here
	 * invokes it.
	 */
	private static void sendRequest(int code, byte[] data, NetworkListener listener) {
		lastSendTime = System.currentTimeMillis();
		if (GameManager.getInstance().isLocalMode()) {
			LocalServer.onRequest(code, data, listener);
		} else {
			// Without an app listener, the request is dropped after logging and the callback is
			// not invoked by this method, so the caller's listener gets neither success nor
			// failure.
			if (GameManager.getInstance().getAppListener() == null) {
				Logger.error(logTag, "sendData with invalid MCGameAppListener");
				return;
			}
			NetClient.getInstance().request(GameManager.getInstance().getSession(), code, null, data, listener);
		}
	}
	// endregion
}
