/*
 * Decodes slot-game protobuf bytes into plain model objects. Each public parse method returns null
 * for null input or for bytes that fail protobuf parsing, printing the stack trace. Otherwise it
 * copies scalar fields and builds a fresh ArrayList for each repeated field, filled through
 * private to* helpers whose null results are skipped. Jackpot states and winners share their
 * helpers across messages, so changing a helper changes every parser that uses it.
 */
package com.live.game.protocol.convert;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.live.game.protocol.model.slot.BetWinInfo;
import com.live.game.protocol.model.slot.GraphCell;
import com.live.game.protocol.model.slot.JackpotChangeBrd;
import com.live.game.protocol.model.slot.JackpotConfig;
import com.live.game.protocol.model.slot.JackpotConfigList;
import com.live.game.protocol.model.slot.JackpotState;
import com.live.game.protocol.model.slot.JackpotStatus;
import com.live.game.protocol.model.slot.LatestWinnersInfo;
import com.live.game.protocol.model.slot.SlotResult;
import com.live.game.protocol.model.slot.Winner;
import com.live.game.protocol.model.slot.WinnerBrd;
import com.live.game.protocol.proto.SlotProto;

import java.util.ArrayList;

public class MessageConverter {
	// region Slot
	private static BetWinInfo toBetWin(SlotProto.BetWin betWin) {
		if (betWin == null) return null;

		BetWinInfo info = new BetWinInfo();
		info.betBonusPoint = betWin.getBetBonusPoint();
		info.betType = betWin.getBetType();
		info.betLineArr = new ArrayList<>();
		for (int j = 0; j < betWin.getBetLineArrCount(); j++) {
			info.betLineArr.add(betWin.getBetLineArr(j));
		}
		return info;
	}

	private static GraphCell toGraphCell(SlotProto.GraphCell cell) {
		if (cell == null) return null;

		GraphCell graphCell = new GraphCell();
		graphCell.cellOne = cell.getCellOne();
		graphCell.cellTwo = cell.getCellTwo();
		graphCell.cellThree = cell.getCellThree();
		return graphCell;
	}

	/**
	 * ChannelMessageParser calls this for the kSpinRsp selector; a null return there becomes an
	 * Unknown error message.
	 */
	public static SlotResult parseSlotResult(ByteString data) {
		if (data == null) return null;

		try {
			SlotProto.SpinResult result = SlotProto.SpinResult.parseFrom(data);

			SlotResult slotResult = new SlotResult();
			// The server's error field is copied like any other, so a decoded response is returned
			// whatever this value holds.
			slotResult.error = result.getError();
			slotResult.freeBet = result.getFreeBet();
			slotResult.betFreeBonusPoint = result.getBetFreeBonusPoint();
			slotResult.balance = result.getBalance();
			slotResult.bonusFreeCount = result.getBonusFreeCount();
			slotResult.freeCount = result.getFreeCount();

			// The lists are created before the loops, so a spin with no wins or no cells still
			// yields non-null, empty lists.
			slotResult.betWin = new ArrayList<>();
			for (int i = 0; i < result.getBetWinCount(); i++) {
				BetWinInfo info = toBetWin(result.getBetWin(i));
				if (info != null) {
					slotResult.betWin.add(info);
				}
			}

			slotResult.graphResult = new ArrayList<>();
			for (int i = 0; i < result.getGraphResultCount(); i++) {
				GraphCell graphCell = toGraphCell(result.getGraphResult(i));
				if (graphCell != null) {
					slotResult.graphResult.add(graphCell);
				}
			}

			slotResult.bigWin = result.getBigWin();
			slotResult.originFreeCount = result.getOriginFreeCount();

			return slotResult;
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Latest winners reuse toWinner, so each entry has the same shape as the winner in a jackpot
	 * winner broadcast.
	 */
	public static LatestWinnersInfo parseLatestWinners(ByteString data) {
		if (data == null) return null;

		try {
			SlotProto.LatestWinners result = SlotProto.LatestWinners.parseFrom(data);
			LatestWinnersInfo winnersInfo = new LatestWinnersInfo();
			winnersInfo.latestWinners = new ArrayList<>();
			for (int i = 0; i < result.getLatestWinnersCount(); i++) {
				Winner winner = toWinner(result.getLatestWinners(i));
				if (winner != null) {
					winnersInfo.latestWinners.add(winner);
				}
			}
			return winnersInfo;
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}

		return null;
	}

	private static JackpotConfig toJackpotConfig(SlotProto.JackpotConfig config) {
		if (config == null) return null;

		JackpotConfig jackpotConfig = new JackpotConfig();
		jackpotConfig.betLimit = config.getBetLimit();
		jackpotConfig.poolType = config.getPoolType();
		return jackpotConfig;
	}

	public static JackpotConfigList parseJackpotConfigs(ByteString data) {
		if (data == null) return null;
		try {
			SlotProto.JackpotConfigList result = SlotProto.JackpotConfigList.parseFrom(data);
			JackpotConfigList jackpotConfigList = new JackpotConfigList();
			jackpotConfigList.jackpotConfigs = new ArrayList<>();
			for (int i = 0; i < result.getJackpotConfigsCount(); i++) {
				JackpotConfig config = toJackpotConfig(result.getJackpotConfigs(i));
				if (config != null) {
					jackpotConfigList.jackpotConfigs.add(config);
				}
			}
			return jackpotConfigList;
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Shared by parseJackpotStatus and parseJackpotChange, so both produce identical JackpotState
	 * objects.
	 */
	private static JackpotState toJackpotState(SlotProto.JackpotState state) {
		if (state == null) return null;

		JackpotState jackpotState = new JackpotState();
		jackpotState.jackpotPoint = state.getJackpotPoint();
		jackpotState.poolType = state.getPoolType();
		return jackpotState;
	}

	/**
	 * The index, count and switch fields are copied as sent; only jackpotStates needs per-element
	 * conversion.
	 */
	public static JackpotStatus parseJackpotStatus(ByteString data) {
		if (data == null) return null;

		try {
			SlotProto.JackpotStatus result = SlotProto.JackpotStatus.parseFrom(data);
			JackpotStatus jackpotStatus = new JackpotStatus();
			jackpotStatus.firstBetIndex = result.getFirstBetIndex();
			jackpotStatus.freeBetIndex = result.getFreeBetIndex();
			jackpotStatus.freeCount = result.getFreeCount();
			jackpotStatus.jackpotSwitch = result.getJackpotSwitch();

			jackpotStatus.jackpotStates = new ArrayList<>();
			for (int i = 0; i < result.getJackpotStatesCount(); i++) {
				JackpotState jackpotState = toJackpotState(result.getJackpotStates(i));
				if (jackpotState != null) {
					jackpotStatus.jackpotStates.add(jackpotState);
				}
			}
			return jackpotStatus;
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * The winner's user info is converted by GameConverter.toUserInfo, and the bonus point is
	 * stored in the field named bounsPoint.
	 */
	private static Winner toWinner(SlotProto.JackpotWinner winner) {
		if (winner == null) return null;

		Winner w = new Winner();
		w.bounsPoint = winner.getBonusPoint();
		w.poolType = winner.getPoolType();
		w.winner = GameConverter.toUserInfo(winner.getWinner());
		return w;
	}

	/**
	 * ChannelMessageParser calls this for kJackpotChangeBrd; the result carries the switch flag
	 * and one state per pool type sent.
	 */
	public static JackpotChangeBrd parseJackpotChange(ByteString data) {
		if (data == null) return null;

		try {
			SlotProto.JackpotChangeBrd brd = SlotProto.JackpotChangeBrd.parseFrom(data);
			JackpotChangeBrd jackpotChangeBrd = new JackpotChangeBrd();
			jackpotChangeBrd.jackpotSwitch = brd.getJackpotSwitch();
			jackpotChangeBrd.jackpotStates = new ArrayList<>();
			for (int i = 0; i < brd.getJackpotStatesCount(); i++) {
				JackpotState jackpotState = toJackpotState(brd.getJackpotStates(i));
				if (jackpotState != null) {
					jackpotChangeBrd.jackpotStates.add(jackpotState);
				}
			}
			return jackpotChangeBrd;
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * ChannelMessageParser calls this for kJackpotWinnerBrd. The broadcast holds a single winner,
	 * converted by the same toWinner used for the latest-winners list.
	 */
	public static WinnerBrd parseJackpotWinner(ByteString data) {
		if (data == null) return null;

		try {
			SlotProto.JackpotWinnerBrd brd = SlotProto.JackpotWinnerBrd.parseFrom(data);
			WinnerBrd winnerBrd = new WinnerBrd();
			winnerBrd.winner = toWinner(brd.getWinner());
			return winnerBrd;
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}

		return null;
	}

	// endregion
}
