/*
 * Turns a game channel message into a typed object and wraps the result in a NetworkMessage. It
 * picks a converter first by the game id and then by the channel's selector. The raw bytes in
 * channel.data go to SicBoConverter, FishConverter or MessageConverter; Fish1002 and Plane1004
 * share the fish converter. A successful parse yields a message whose data is the channel and
 * whose payload is the parsed object.
 */
package com.live.game.network;

import com.live.game.model.GameType;
import com.live.game.protocol.convert.FishConverter;
import com.live.game.protocol.convert.MessageConverter;
import com.live.game.protocol.convert.SicBoConverter;
import com.live.game.protocol.model.GameChannel;
import com.live.game.protocol.model.dice.CommandType;
import com.live.game.protocol.model.fish.FishMessageType;
import com.live.game.protocol.model.slot.SlotMessageType;
import lib.net.NetClient;

public class ChannelMessageParser {
	/**
	 * Sends straight through NetClient, skipping the local-mode check and the lastSendTime update
	 * that GameRequests.sendRequest performs.
	 */
	public static void sendChannelData(int code, byte[] data) {
		NetClient.getInstance().send(code, data);
	}

	public static NetworkMessage parseChannelMessage(long gameId, GameChannel channel) {
		Object result = null;

		// Each selector is compared only against its own game's enum, so the same selector value
		// can mean different messages in different games.
		if (gameId == GameType.SicBo1000.code) {
			final long selector = channel.selector;
			if (selector == CommandType.kBeginBet.code) {
				result = SicBoConverter.parseBeginBet(channel.data);
			} else if (selector == CommandType.kWaitAward.code) {
				result = SicBoConverter.parseWaitAward(channel.data);
			} else if (selector == CommandType.kAwardPrize.code) {
				result = SicBoConverter.parseAwardPrize(channel.data);
			} else if (selector == CommandType.kPlayerBet.code) {
				result = SicBoConverter.parsePlayerBet(channel.data);
			} else if (selector == CommandType.kUpdateUsrNum.code) {
				result = SicBoConverter.parseUpdateUsrNum(channel.data);
			}
		} else if (gameId == GameType.Fish1002.code || gameId == GameType.Plane1004.code) {
			final long selector = channel.selector;
			if (selector == FishMessageType.kDolphinBrd.code) {
				result = FishConverter.parseDolphinBrd(channel.data);
			} else if (selector == FishMessageType.kDolphinBetRsp.code) {
				result = FishConverter.parseDolphinBetRsp(channel.data);
			} else if (selector == FishMessageType.kSharkAppearBrd.code) {
				result = FishConverter.parseSharkAppearBrd(channel.data);
			} else if (selector == FishMessageType.kEelBrad.code) {
				result = FishConverter.parseEelBrd(channel.data);
			} else if (selector == FishMessageType.kEelBetRsp.code) {
				result = FishConverter.parseEelBetRsp(channel.data);
			} else if (selector == FishMessageType.kExplosionEelRsp.code) {
				result = FishConverter.parseExplosionEelRsp(channel.data);
			}
		} else if (gameId == GameType.Slots1007.code) {
			final long selector = channel.selector;
			if (selector == SlotMessageType.kSpinRsp.code) {
				result = MessageConverter.parseSlotResult(channel.data);
			} else if (selector == SlotMessageType.kJackpotChangeBrd.code) {
				result = MessageConverter.parseJackpotChange(channel.data);
			} else if (selector == SlotMessageType.kJackpotWinnerBrd.code) {
				result = MessageConverter.parseJackpotWinner(channel.data);
			}
		}

		// A null result covers both an unmatched game id or selector and a converter that returned
		// null; the MessageConverter parsers return null for unparseable bytes. For example,
		// Slots1007 with kSpinRsp and corrupt data ends here with error code -1.
		if (result == null) {
			return new NetworkMessage(GameErrorCode.Unknown.code, "unable to parse channel message");
		}

		return new NetworkMessage(channel, result);
	}
}
