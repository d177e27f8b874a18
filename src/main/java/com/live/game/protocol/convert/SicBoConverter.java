/*
 * Parses the dice game's broadcast bodies, given as ByteString, into model objects, with one
 * method per broadcast type. Win lists go through toWinInfo, and user entries reuse
 * GameConverter.toUserInfo, so a change to the user model reaches both converters. Every parse
 * method returns null for null input, and on InvalidProtocolBufferException it prints the error
 * and returns null.
 */
package com.live.game.protocol.convert;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.live.game.protocol.model.dice.AwardPrizeBrd;
import com.live.game.protocol.model.dice.BeginBetBrd;
import com.live.game.protocol.model.dice.DiceResult;
import com.live.game.protocol.model.dice.NotifyWaitAwardBrd;
import com.live.game.protocol.model.dice.PlayerBetBrd;
import com.live.game.protocol.model.dice.TopFiveWinInfo;
import com.live.game.protocol.model.dice.UpdateRoomUsrNumBrd;
import com.live.game.protocol.model.dice.UserWinInfo;
import com.live.game.protocol.proto.GameProto;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts the dice game's broadcasts into plain model objects. Each parse method returns null
 * when data is null or cannot be parsed.
 */
public class SicBoConverter {
	/**
	 * Builds a new list with one UserWinInfo per entry in the same order, so an empty input gives
	 * an empty list, never null.
	 */
	private static List<UserWinInfo> toWinInfo(List<GameProto.UserWinInfo> list) {
		List<UserWinInfo> result = new ArrayList<>();
		for (GameProto.UserWinInfo item : list) {
			UserWinInfo info = new UserWinInfo();
			info.winId = item.getWinId();
			info.winBonus = item.getWinBonus();
			result.add(info);
		}
		return result;
	}

	public static BeginBetBrd parseBeginBet(ByteString data) {
		if (data == null) return null;

		try {
			GameProto.BeginBetBrd brd = GameProto.BeginBetBrd.parseFrom(data);
			BeginBetBrd beginBet = new BeginBetBrd();
			beginBet.betTime = brd.getBetTime();
			beginBet.sicAniTime = brd.getSicAniTime();
			return beginBet;
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static NotifyWaitAwardBrd parseWaitAward(ByteString data) {
		if (data == null) return null;

		try {
			GameProto.NotifyWaitAwardBrd brd = GameProto.NotifyWaitAwardBrd.parseFrom(data);
			NotifyWaitAwardBrd waitAward = new NotifyWaitAwardBrd();
			// Without this check an unset field would give the message's default user instead of
			// null, so maxBetUsr stays null when the broadcast has none.
			if (brd.hasMaxBetUsr()) {
				waitAward.maxBetUsr = GameConverter.toUserInfo(brd.getMaxBetUsr());
			}
			waitAward.waitTime = brd.getWaitTime();
			waitAward.betSum = brd.getBetSum();
			return waitAward;
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static AwardPrizeBrd parseAwardPrize(ByteString data) {
		if (data == null) return null;

		try {
			GameProto.AwardPrizeBrd brd = GameProto.AwardPrizeBrd.parseFrom(data);
			AwardPrizeBrd award = new AwardPrizeBrd();
			award.awardTime = brd.getAwardTime();
			award.readyTime = brd.getReadyTime();
			// The own and the other players' win lists are converted separately, and each gets its
			// own new list.
			award.myWinInfo = toWinInfo(brd.getMyWinInfoList());
			award.otherWinInfo = toWinInfo(brd.getOtherWinInfoList());
			award.myBonus = brd.getMyBonus();
			award.otherBonus = brd.getOtherBonus();
			award.latestBalance = brd.getLatestBalance();

			// getResult returns a default dice message when the field is unset, so result is
			// always created and then holds zero dice values.
			GameProto.DiceResult dice = brd.getResult();
			award.result = new DiceResult();
			award.result.diceOne = dice.getDiceOne();
			award.result.diceTwo = dice.getDiceTwo();
			award.result.diceThree = dice.getDiceThree();
			award.result.bonusArea = new ArrayList<>(dice.getBonusAreaList());

			// Each previous top-five entry copies uid and total bonus and converts its own win
			// list, and the list keeps broadcast order whatever its length.
			award.lastTopFive = new ArrayList<>();
			for (GameProto.TopFiveWinInfo item : brd.getLastTopFiveList()) {
				TopFiveWinInfo info = new TopFiveWinInfo();
				info.uid = item.getUid();
				info.totalBonus = item.getTotalBonus();
				info.winInfo = toWinInfo(item.getWinInfoList());
				award.lastTopFive.add(info);
			}
			award.topFive = new ArrayList<>();
			// topFive gets one GameUserInfo per user in broadcast order, and because message
			// elements are never null, none of these entries is null.
			for (GameProto.UserInfo user : brd.getTopFiveList()) {
				award.topFive.add(GameConverter.toUserInfo(user));
			}
			award.serverStatus = brd.getServerStatus();
			return award;
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static PlayerBetBrd parsePlayerBet(ByteString data) {
		if (data == null) return null;

		try {
			GameProto.PlayerBetBrd brd = GameProto.PlayerBetBrd.parseFrom(data);
			PlayerBetBrd playerBet = new PlayerBetBrd();
			playerBet.uid = brd.getUid();
			playerBet.usrBet = brd.getUsrBet();
			playerBet.betId = brd.getBetId();
			playerBet.betAreaSum = brd.getBetAreaSum();
			playerBet.ownBetSum = brd.getOwnBetSum();
			return playerBet;
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static UpdateRoomUsrNumBrd parseUpdateUsrNum(ByteString data) {
		if (data == null) return null;

		try {
			UpdateRoomUsrNumBrd usrNum = new UpdateRoomUsrNumBrd();
			// Only the user count is read from this broadcast.
			usrNum.usrNum = GameProto.UpdateRoomUsrNumBrd.parseFrom(data).getUsrNum();
			return usrNum;
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
		return null;
	}
}
