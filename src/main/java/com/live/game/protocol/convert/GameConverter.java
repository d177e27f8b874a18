/*
 * Turns protobuf replies shared by the games into model objects. parseGameChannel unwraps an
 * envelope into a GameChannel whose data holds the still-unparsed body, and the other parse
 * methods each read one specific reply from raw bytes. Every parse method catches
 * InvalidProtocolBufferException, prints it and returns null, so callers must check for null.
 * SicBoConverter also calls toUserInfo for the user entries inside dice broadcasts.
 */
package com.live.game.protocol.convert;

import com.google.protobuf.InvalidProtocolBufferException;
import com.live.game.proto.message.CommonProto;
import com.live.game.protocol.model.EnterGameRsp;
import com.live.game.protocol.model.GameChannel;
import com.live.game.protocol.model.GameUserInfo;
import com.live.game.protocol.model.MultiBetRsp;
import com.live.game.protocol.model.QueryBalanceRsp;
import com.live.game.protocol.model.SimpleBetRsp;
import com.live.game.protocol.proto.GameProto;

import java.util.ArrayList;

/**
 * Converts the replies shared by all games into plain model objects. Each parse method returns
 * null when data cannot be parsed.
 */
public class GameConverter {
	public static GameUserInfo toUserInfo(GameProto.UserInfo userInfo) {
		// A null message gives a null model instead of an exception.
		if (userInfo == null) return null;

		GameUserInfo info = new GameUserInfo();
		info.uid = userInfo.getUid();
		info.avatar = userInfo.getAvatar();
		info.userName = userInfo.getUserName();
		return info;
	}

	public static GameChannel parseGameChannel(byte[] data) {
		try {
			CommonProto.Envelope envelope = CommonProto.Envelope.parseFrom(data);
			GameChannel channel = new GameChannel();
			channel.gameId = envelope.getGameId();
			// The envelope's timestamp is stored as seq and its code as selector, and the body is
			// passed on unparsed for a game-specific parser.
			channel.seq = envelope.getTimestamp();
			channel.selector = envelope.getCode();
			channel.data = envelope.getBody();
			return channel;
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static EnterGameRsp parseEnterGameRsp(byte[] data) {
		try {
			CommonProto.GameInfo info = CommonProto.GameInfo.parseFrom(data);
			EnterGameRsp rsp = new EnterGameRsp();
			rsp.gameId = info.getGameId();
			rsp.balance = info.getBalance();
			rsp.betRanks = new ArrayList<>();
			// Each multiplier is widened to long and kept in order, so multipliers 1, 10, 100 give
			// betRanks [1, 10, 100].
			for (int i = 0; i < info.getMultiplierCount(); i++) {
				rsp.betRanks.add((long) info.getMultiplier(i));
			}
			// Config and balance info stay as serialized bytes, and an unset field serializes to
			// an empty array, not null.
			rsp.config = info.getConfig().toByteArray();
			rsp.state = info.getBalanceInfo().toByteArray();
			return rsp;
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static MultiBetRsp parseMultiBetRsp(byte[] data) {
		try {
			GameProto.MultiBetRsp result = GameProto.MultiBetRsp.parseFrom(data);
			MultiBetRsp rsp = new MultiBetRsp();
			rsp.gameId = result.getGameId();
			rsp.balance = result.getBalance();
			// Copied into a new ArrayList so the model owns a modifiable list rather than the
			// message's read-only one.
			rsp.winBetId = new ArrayList<>(result.getWinBetIdList());
			rsp.error = result.getError();
			rsp.bonusPoint = result.getBonusPoint();
			return rsp;
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static QueryBalanceRsp parseQueryBalanceRsp(byte[] data) {
		try {
			QueryBalanceRsp rsp = new QueryBalanceRsp();
			rsp.balance = CommonProto.BalanceMessage.parseFrom(data).getBalance();
			return rsp;
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static SimpleBetRsp parseSimpleBetRsp(byte[] data) {
		try {
			CommonProto.SimpleBetResponse result = CommonProto.SimpleBetResponse.parseFrom(data);
			SimpleBetRsp rsp = new SimpleBetRsp();
			rsp.gameId = result.getGameId();
			rsp.seq = result.getSeq();
			rsp.balance = result.getBalance();
			// The reply's win is stored as bonusPoint and its hit as destroy.
			rsp.bonusPoint = result.getWin();
			rsp.destroy = result.getHit();
			return rsp;
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
		return null;
	}
}
