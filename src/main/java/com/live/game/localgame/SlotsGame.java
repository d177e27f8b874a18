/*
 * Simulates a one-player slot machine entirely from fields in this object. handleChannel does the
 * work of each spin: it checks and takes the bet, fills the reels, pays matching rows and the
 * jackpot, and replies through the session. A spin broadcasts only when the jackpot is won.
 * Ordinary jackpot growth sets jackpotChanged, and tick turns that flag into at most one change
 * broadcast per tick. fillGameInfo reports the same jackpot state to a player entering the game.
 */
package com.live.game.localgame;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.live.game.model.GameType;
import com.live.game.network.GameErrorCode;
import com.live.game.network.NetworkListener;
import com.live.game.network.ProtocolCode;
import com.live.game.network.ResultType;
import com.live.game.proto.message.CommonProto;
import com.live.game.protocol.model.slot.SlotMessageType;
import com.live.game.protocol.proto.SlotProto;

import java.util.ArrayList;
import java.util.List;

import lib.core.base.util.RandomUtil;

/**
 * Slots: three reels of three cells with symbols 1 to 6. A spin takes the bet, pays every row
 * whose three cells match at the symbol's rate and adds a tenth of the bet to the jackpot. Three
 * 6s on the middle row with a bet of at least JACKPOT_BET win the jackpot, which then starts again.
 */
public class SlotsGame extends BaseGameLogic {
    /**
     * Payout multipliers indexed by the symbol value, so PAY[6] = 20 is the rate for three 6s.
     */
    private static final int[] PAY = {0, 2, 3, 5, 8, 10, 20};
    private static final int JACKPOT_POOL = 1;
    private static final long JACKPOT_BET = 100;
    /**
     * The value the jackpot starts at, and returns to after it is won.
     */
    private static final long JACKPOT_BASE = 100000;

    @Override
    public int getGameId() {
        return GameType.Slots1007.code;
    }

    @Override
    public List<ByteString> handleChannel(NetworkListener session, CommonProto.Envelope envelope) {
        // All replies, success or failure, are sent under the channel request code, whatever the
        // envelope's inner code.
        int code = ProtocolCode.kGameChannel2SvrReq.code;
        SlotProto.SpinReq req;
        try {
            // Only spin requests are accepted. Any other inner code is refused before the body is
            // parsed.
            if (envelope.getCode() != SlotMessageType.kSpinReq.code) {
                session.onFailure(code, ResultType.Unknown.code, "unknown command");
                return null;
            }
            req = SlotProto.SpinReq.parseFrom(envelope.getBody());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            session.onFailure(code, GameErrorCode.Unknown.code, "invalid channel body");
            return null;
        }
        long bet = req.getBet();
        if (bet <= 0) {
            session.onFailure(code, ResultType.Unknown.code, "invalid parameter");
            return null;
        }
        // Checked after bet > 0, so a refused spin leaves balance and jackpot untouched.
        if (balance < bet) {
            session.onFailure(code, ResultType.InsufficientBalance.code, "insufficient balance");
            return null;
        }
        balance -= bet;
        // Integer division: a bet of 25 adds 2 and a bet of 9 adds 0. jackpotChanged is set either
        // way, so the next tick still broadcasts.
        jackpot += bet / 10;
        jackpotChanged = true;

        // Indexed as reels[reel][row]. Each reel is filled top to bottom and reported as one
        // GraphCell of three cells.
        int[][] reels = new int[3][3];
        SlotProto.SpinResult.Builder result = SlotProto.SpinResult.newBuilder();
        for (int[] reel : reels) {
            for (int row = 0; row < 3; row++) {
                reel[row] = RandomUtil.nextInt(1, 7);
            }
            result.addGraphResult(SlotProto.GraphCell.newBuilder().setCellOne(reel[0]).setCellTwo(reel[1]).setCellThree(reel[2]));
        }

        long win = 0;
        // A row pays when all three reels show the same symbol at that row. Example: bet 50 with
        // three 4s on row 2 pays 50 × PAY[4] = 400. Several rows can pay in the same spin.
        for (int row = 0; row < 3; row++) {
            int symbol = reels[0][row];
            if (reels[1][row] == symbol && reels[2][row] == symbol) {
                long rowWin = bet * PAY[symbol];
                win += rowWin;
                result.addBetWin(SlotProto.BetWin.newBuilder().setBetType(symbol).addBetLineArr(row).setBetBonusPoint(rowWin));
            }
        }

        List<ByteString> broadcasts = null;
        // Checks the middle row (index 1) only, and only for bets of at least JACKPOT_BET. Row
        // wins on that same line still count as well.
        if (bet >= JACKPOT_BET && reels[0][1] == 6 && reels[1][1] == 6 && reels[2][1] == 6) {
            SlotProto.JackpotWinner.Builder winner = SlotProto.JackpotWinner.newBuilder();
            winner.setBonusPoint(jackpot);
            winner.setPoolType(JACKPOT_POOL);
            // The whole pool is added to this spin's win, then the pool drops back to its base.
            win += jackpot;
            jackpot = JACKPOT_BASE;
            broadcasts = new ArrayList<>();
            broadcasts.add(buildResponse(SlotMessageType.kJackpotWinnerBrd.code,
                    SlotProto.JackpotWinnerBrd.newBuilder().setWinner(winner).build()));
        }
        // The bet was taken earlier, so the balance changes here by win minus bet.
        balance += win;

        result.setBalance(balance);
        // Example: bet 50 is a big win when the total win is 500 or more.
        result.setBigWin(win >= bet * 10);
        session.onSuccess(code, buildResponse(SlotMessageType.kSpinRsp.code, result.build()).toByteArray());
        // null unless the jackpot was won. In that case the list holds the winner broadcast.
        return broadcasts;
    }

    @Override
    public List<ByteString> handleRequest(NetworkListener session, int code, byte[] body) {
        session.onFailure(code, GameErrorCode.Unknown.code, "unsupported request");
        return null;
    }

    /**
     * Broadcasts the jackpot once a tick when spins have changed it.
     */
    @Override
    public List<ByteString> tick() {
        // Spins only set the flag, so several spins within one tick share one broadcast.
        if (!jackpotChanged) {
            return null;
        }
        jackpotChanged = false;
        SlotProto.JackpotChangeBrd.Builder brd = SlotProto.JackpotChangeBrd.newBuilder();
        brd.setJackpotSwitch(true);
        brd.addJackpotStates(jackpotState());
        List<ByteString> broadcasts = new ArrayList<>();
        broadcasts.add(buildResponse(SlotMessageType.kJackpotChangeBrd.code, brd.build()));
        return broadcasts;
    }

    private SlotProto.JackpotState jackpotState() {
        return SlotProto.JackpotState.newBuilder().setPoolType(JACKPOT_POOL).setJackpotPoint(jackpot).build();
    }

    /**
     * The jackpot's bet limit goes out as the config and its state as the balance info.
     */
    @Override
    public List<ByteString> fillGameInfo(CommonProto.GameInfo.Builder builder) {
        // The bet limit and pool state are packed as serialized bytes into the GameInfo fields. No
        // broadcasts are returned.
        SlotProto.JackpotConfig config = SlotProto.JackpotConfig.newBuilder().setPoolType(JACKPOT_POOL).setBetLimit(JACKPOT_BET).build();
        builder.setConfig(SlotProto.JackpotConfigList.newBuilder().addJackpotConfigs(config).build().toByteString());
        builder.setBalanceInfo(SlotProto.JackpotStatus.newBuilder().setJackpotSwitch(true).addJackpotStates(jackpotState()).build().toByteString());
        return null;
    }

    @Override
    public void reset() {
        // Random starting balance, base jackpot, and nothing pending for tick to broadcast.
        balance = RandomUtil.nextLong(10000, 114514);
        jackpot = JACKPOT_BASE;
        jackpotChanged = false;
    }

    @Override
    public long getTickInterval() {
        return 1000;
    }

    @Override
    public long getBalance() {
        return balance;
    }

    private long balance;
    private long jackpot;
    private boolean jackpotChanged;
}
