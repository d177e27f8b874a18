/*
 * Simulates a dice table for one player, using only fields held in this object. handleRequest adds
 * multi bets to the stakes of the current round. tick moves the round through betting, waiting and
 * award. award throws the dice and pays winning stakes back into the balance. Each method returns
 * the broadcasts it produces, or null when there are none, and answers the requester through the
 * NetworkListener. balance, status, ticksLeft and bets are shared by all these methods, and reset
 * sets them to their starting values.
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
import com.live.game.protocol.model.dice.BetType;
import com.live.game.protocol.model.dice.CommandType;
import com.live.game.protocol.model.dice.SicStatus;
import com.live.game.protocol.proto.GameProto;

import java.util.ArrayList;
import java.util.List;

import lib.core.base.util.RandomUtil;

/**
 * Dice rounds: betting is open for BET_TICKS ticks, then the table waits WAIT_TICKS ticks, then
 * three dice are thrown and the bets are settled; AWARD_TICKS ticks later the next round opens.
 * Big wins on a total of 11 to 17, small on 4 to 10, and neither on a triple; the triple bet
 * wins only on a triple. A winning bet returns the stake times its odds.
 */
public class SicBoGame extends BaseGameLogic {
    /**
     * Phase lengths counted in ticks. At the 500 ms tick interval, betting lasts 3 s, waiting 1 s
     * and the award 2 s.
     */
    private static final int BET_TICKS = 6;
    private static final int WAIT_TICKS = 2;
    private static final int AWARD_TICKS = 4;
    /**
     * Indexed by bet id: big, small, triple.
     */
    private static final int[] ODDS = {2, 2, 31};

    @Override
    public int getGameId() {
        return GameType.SicBo1000.code;
    }

    @Override
    public List<ByteString> handleChannel(NetworkListener session, CommonProto.Envelope envelope) {
        // This game takes no channel messages, so every channel request is refused.
        session.onFailure(ProtocolCode.kGameChannel2SvrReq.code, ResultType.Unknown.code, "unknown command");
        return null;
    }

    /**
     * Takes a multi bet while betting is open. Each element is broadcast as a player bet.
     */
    @Override
    public List<ByteString> handleRequest(NetworkListener session, int code, byte[] body) {
        if (code != ProtocolCode.kMultiBetReq.code) {
            session.onFailure(code, GameErrorCode.Unknown.code, "unsupported request");
            return null;
        }
        GameProto.MultiBetReq req;
        try {
            req = GameProto.MultiBetReq.parseFrom(body);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            session.onFailure(code, GameErrorCode.Unknown.code, "invalid pb");
            return null;
        }
        // Bets are refused outside the betting phase, before any stake or balance is touched.
        if (status != SicStatus.kSicBet) {
            session.onFailure(code, ResultType.NotBettingPhase.code, "not betting phase");
            return null;
        }
        long total = 0;
        // Validates every element before charging anything, so one bad element rejects the whole
        // request. bets and ODDS are indexed by the bet id itself, so the BetType codes from
        // kBetBig to kBetPanther must fall within their three slots.
        for (GameProto.BetElement element : req.getBetElementsList()) {
            if (element.getBetId() < BetType.kBetBig.code || element.getBetId() > BetType.kBetPanther.code
                    || element.getBetPoint() <= 0) {
                session.onFailure(code, GameErrorCode.Unknown.code, "invalid parameter");
                return null;
            }
            total += element.getBetPoint();
        }
        // Catches a request with no elements, whose total stays 0.
        if (total <= 0) {
            session.onFailure(code, GameErrorCode.Unknown.code, "invalid parameter");
            return null;
        }
        if (balance < total) {
            session.onFailure(code, GameErrorCode.NotEnoughCoin.code, "not enough game coins");
            return null;
        }
        // The whole stake is taken at once. A winning bet later returns stake times odds, so a 100
        // stake on big at odds 2 adds 200, a net gain of 100.
        balance -= total;

        List<ByteString> broadcasts = new ArrayList<>();
        for (GameProto.BetElement element : req.getBetElementsList()) {
            int betId = (int) element.getBetId();
            bets[betId] += element.getBetPoint();
            GameProto.PlayerBetBrd.Builder brd = GameProto.PlayerBetBrd.newBuilder();
            brd.setUid(req.getUserId());
            brd.setUsrBet(element.getBetPoint());
            brd.setBetId(betId);
            brd.setBetAreaSum(bets[betId]);
            // The player's running total across all three areas after this element, shown as the
            // player's own bet sum.
            brd.setOwnBetSum(bets[0] + bets[1] + bets[2]);
            broadcasts.add(buildResponse(CommandType.kPlayerBet.code, brd.build()));
        }

        GameProto.MultiBetRsp.Builder reply = GameProto.MultiBetRsp.newBuilder();
        reply.setGameId(getGameId());
        reply.setBalance(balance);
        session.onSuccess(code, reply.build().toByteArray());
        return broadcasts;
    }

    /**
     * Moves the round on when the current phase has run out.
     */
    @Override
    public List<ByteString> tick() {
        // reset leaves ticksLeft at 0, so the first tick drops it to -1 and falls through at once.
        // The status is then kSicUnready, which takes the final branch and opens betting.
        if (--ticksLeft > 0) {
            return null;
        }
        List<ByteString> broadcasts = new ArrayList<>();
        if (status == SicStatus.kSicBet) {
            status = SicStatus.kSicWaitAward;
            ticksLeft = WAIT_TICKS;
            GameProto.NotifyWaitAwardBrd.Builder brd = GameProto.NotifyWaitAwardBrd.newBuilder();
            // Converts ticks to whole seconds: 2 ticks × 500 ms / 1000 = 1.
            brd.setWaitTime((int) (WAIT_TICKS * getTickInterval() / 1000));
            brd.setBetSum(bets[0] + bets[1] + bets[2]);
            broadcasts.add(buildResponse(CommandType.kWaitAward.code, brd.build()));
        } else if (status == SicStatus.kSicWaitAward) {
            status = SicStatus.kSicAward;
            ticksLeft = AWARD_TICKS;
            broadcasts.add(buildResponse(CommandType.kAwardPrize.code, award()));
        } else {
            status = SicStatus.kSicBet;
            ticksLeft = BET_TICKS;
            // A new array clears the previous round's stakes before betting reopens.
            bets = new long[3];
            GameProto.BeginBetBrd.Builder brd = GameProto.BeginBetBrd.newBuilder();
            brd.setBetTime((int) (BET_TICKS * getTickInterval() / 1000));
            broadcasts.add(buildResponse(CommandType.kBeginBet.code, brd.build()));
        }
        return broadcasts;
    }

    private GameProto.AwardPrizeBrd award() {
        // Three independent dice from RandomUtil.nextInt(1, 7).
        int one = RandomUtil.nextInt(1, 7);
        int two = RandomUtil.nextInt(1, 7);
        int three = RandomUtil.nextInt(1, 7);
        int sum = one + two + three;
        boolean triple = one == two && two == three;

        List<Integer> winIds = new ArrayList<>();
        if (triple) {
            winIds.add(BetType.kBetPanther.code);
        } else {
            // Example: dice 4, 5 and 2 sum to 11, so big wins. Dice 3, 3 and 4 sum to 10, so small
            // wins. A triple is handled above and skips this choice.
            winIds.add(sum >= 11 ? BetType.kBetBig.code : BetType.kBetSmall.code);
        }

        GameProto.AwardPrizeBrd.Builder brd = GameProto.AwardPrizeBrd.newBuilder();
        long bonus = 0;
        for (int winId : winIds) {
            // Only areas the player staked on pay. Example: a stake of 100 on small at ODDS 2
            // gives a win of 200, added to bonus.
            if (bets[winId] > 0) {
                long win = bets[winId] * ODDS[winId];
                bonus += win;
                brd.addMyWinInfo(GameProto.UserWinInfo.newBuilder().setWinId(winId).setWinBonus((int) win));
            }
        }
        balance += bonus;

        // 4 ticks × 500 ms / 1000 gives an award time of 2 seconds.
        brd.setAwardTime((int) (AWARD_TICKS * getTickInterval() / 1000));
        brd.setMyBonus(bonus);
        brd.setLatestBalance(balance);
        brd.setResult(GameProto.DiceResult.newBuilder().setDiceOne(one).setDiceTwo(two).setDiceThree(three)
                .addAllBonusArea(winIds));
        brd.setServerStatus(SicStatus.kSicAward.code);
        return brd.build();
    }

    /**
     * Nothing is broadcast on enter; the next tick tells the state of the round.
     */
    @Override
    public List<ByteString> fillGameInfo(CommonProto.GameInfo.Builder builder) {
        return null;
    }

    @Override
    public void reset() {
        // Starts a fresh table with a random balance from RandomUtil.nextLong(10000, 114514) and
        // no round in progress, so the next tick opens betting.
        balance = RandomUtil.nextLong(10000, 114514);
        status = SicStatus.kSicUnready;
        ticksLeft = 0;
        bets = new long[3];
    }

    @Override
    public long getTickInterval() {
        // Used both by the tick scheduler and, above, to turn tick counts into the seconds placed
        // in broadcasts.
        return 500;
    }

    @Override
    public long getBalance() {
        return balance;
    }

    private long balance;
    private SicStatus status = SicStatus.kSicUnready;
    private int ticksLeft;
    /**
     * The player's stakes in this round, by bet id.
     */
    private long[] bets = new long[3];
}
