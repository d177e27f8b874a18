/*
 * Runs a single-player fish betting game locally from random draws, keeping one long balance that
 * the bet handlers change and that the info and query paths read. Channel envelopes go to three
 * bet handlers, which reply on the session with buildResponse envelopes. Simple-bet requests go to
 * handleSimpleBet, which replies with a bare SimpleBetResponse. tick times the broadcasts: a shark
 * push opens a reward round (rewardRoundOpen, roundId, bonusRate) that pauses all pushes until a
 * simple bet on that roundId hits, and otherwise dolphin or eel notices fire by a random draw and
 * two counters. reset seeds the balance and the tick counters, so it must run before use;
 * LocalServer calls it whenever it selects this game.
 */
package com.live.game.localgame;

import android.util.SparseIntArray;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.live.game.model.GameType;
import com.live.game.network.GameErrorCode;
import com.live.game.network.NetworkListener;
import com.live.game.network.ProtocolCode;
import com.live.game.network.ResultType;
import com.live.game.proto.message.CommonProto;
import com.live.game.proto.message.FishProto;
import com.live.game.protocol.model.fish.FishMessageType;

import java.util.ArrayList;
import java.util.List;

import lib.core.base.util.RandomUtil;

public class FishGame extends BaseGameLogic {
    /**
     * Fills multiplierTable for ids 1 to 8. SparseIntArray.get returns 0 for any other id, which
     * handleBatchBet counts as a zero payout and handleSimpleBet replaces with the id itself.
     */
    public FishGame() {
        multiplierTable.put(1, 2);
        multiplierTable.put(2, 3);
        multiplierTable.put(3, 5);
        multiplierTable.put(4, 6);
        multiplierTable.put(5, 10);
        multiplierTable.put(6, 20);
        multiplierTable.put(7, 25);
        multiplierTable.put(8, 15);
    }

    /**
     * Command kDolphinBetReq. Rejects non-positive or unaffordable amounts, then replies on the
     * session with code kDolphinBetRsp. It adds nothing to out.
     */
    private void handleBet(FishProto.BetRequest req, NetworkListener session, List<ByteString> out) {
        // Every reply, failure or success, goes out under kGameChannel2SvrReq; the bet's
        // FishMessageType code travels only inside the success envelope.
        int code = ProtocolCode.kGameChannel2SvrReq.code;
        if (req.getAmount() <= 0) {
            session.onFailure(code, ResultType.Unknown.code, "invalid parameter");
            return;
        }
        if (balance < req.getAmount()) {
            session.onFailure(code, ResultType.InsufficientBalance.code, "insufficient balance");
            return;
        }
        FishProto.BetResponse.Builder reply = FishProto.BetResponse.newBuilder();
        // Bonus case, taken when the nextInt(0, 100) draw is below 10: the stake is still deducted
        // and amount times rate is added. Example: balance 1000, amount 100 and rate 50 give a
        // value of 5000 and a new balance of 1000 - 100 + 5000 = 5900.
        if (RandomUtil.nextInt(0, 100) < 10) {
            int rate = RandomUtil.nextInt(10, 151);
            long value = req.getAmount() * rate;
            balance = balance - req.getAmount();
            balance += value;
            reply.setBonus(true);
            reply.setBonusRate(rate);
            reply.setBonusValue(value);
        } else {
            balance = balance - req.getAmount();
        }
        reply.setBalance(balance);
        session.onSuccess(code, buildResponse(FishMessageType.kDolphinBetRsp.code, reply.build()).toByteArray());
    }

    /**
     * Command kEelBetReq. Always deducts the amount and replies with code kEelBetRsp.
     */
    private void handleCollect(FishProto.CollectRequest req,  NetworkListener session, List<ByteString> out) {
        int code = ProtocolCode.kGameChannel2SvrReq.code;
        if (req.getAmount() <= 0) {
            session.onFailure(code, ResultType.Unknown.code, "invalid parameter");
            return;
        }
        if (balance < req.getAmount()) {
            session.onFailure(code, ResultType.InsufficientBalance.code, "insufficient balance");
            return;
        }
        FishProto.CollectResponse.Builder reply = FishProto.CollectResponse.newBuilder();
        // The stake is deducted before the draw; a draw below 20 only sets the jackpot flag and
        // adds nothing to balance.
        balance = balance - req.getAmount();
        if (RandomUtil.nextInt(0, 100) < 20) {
            reply.setJackpot(true);
        }
        reply.setBalance(balance);

        session.onSuccess(code, buildResponse(FishMessageType.kEelBetRsp.code, reply.build()).toByteArray());
    }

    /**
     * Command kExplosionEelReq. Needs a positive bet and at least one item. No balance check is
     * made and no stake is deducted; only the winnings are added.
     */
    private void handleBatchBet(FishProto.BatchBetRequest req, NetworkListener session, List<ByteString> out) {
        int code = ProtocolCode.kGameChannel2SvrReq.code;
        if (req.getBetAmount() <= 0) {
            session.onFailure(code, ResultType.Unknown.code, "invalid parameter");
            return;
        }
        // An empty item list gets the same invalid-parameter failure as a non-positive bet.
        if (req.getItemsCount() == 0) {
            session.onFailure(code, ResultType.Unknown.code, "invalid parameter");
            return;
        }

        long winAmount = 0;
        // Each item pays betAmount times its table factor. Example: a bet of 10 with items of ids
        // 1 and 5 gives 10*2 + 10*10 = 120; an id outside 1 to 8 adds 0.
        for (int i = 0; i < req.getItemsCount(); i++) {
            FishProto.BatchItem item = req.getItems(i);
            long multiplier = multiplierTable.get(item.getMultiplierId());
            winAmount += (req.getBetAmount() * multiplier);
        }

        balance = balance + winAmount;
        FishProto.BatchBetResponse.Builder reply = FishProto.BatchBetResponse.newBuilder();
        reply.setBalance(balance);
        session.onSuccess(code, buildResponse(FishMessageType.kExplosionEelRsp.code, reply.build()).toByteArray());
    }

    private void handleSimpleBet(NetworkListener session, CommonProto.SimpleBetRequest betRequest) {
        // A null session or request returns with no reply. Failures here use GameErrorCode values
        // under kSimpleBetReq, and the success reply is a bare SimpleBetResponse, not wrapped by
        // buildResponse.
        if (session == null || betRequest == null) {
            return;
        }
        int code = ProtocolCode.kSimpleBetReq.code;
        long seq = betRequest.getSeq();
        long roundId = betRequest.getRoundId();
        long betValue = betRequest.getAmount();
        if (betValue <= 0) {
            session.onFailure(code, GameErrorCode.Unknown.code, "invalid parameter");
            return;
        }
        if (balance < betValue) {
            session.onFailure(code, GameErrorCode.NotEnoughCoin.code, "not enough game coins");
            return;
        }
        // The stake leaves the balance first, so a miss costs betValue and a hit adds the whole
        // bonus on top. Example: balance 1000, roundId 5 (factor 10) and a bet of 20 leave 980,
        // and a hit pays 200 for 1180.
        balance = balance - betValue;
        long bonus = 0;
        boolean hit = false;

        // The long roundId is cast to int as the table key. Ids 1 to 8 use their factor; any other
        // id reads 0 and then pays the id itself, so roundId 12 pays 12 times the bet.
        int multiplier = multiplierTable.get((int)roundId);
        if (multiplier == 0) {
            multiplier = (int) roundId;
        }

        // 押注目标为当前推送的奖励时，按奖励倍率低概率中奖
        if (roundId == this.roundId) {
            // Reward branch: the request's roundId matches the id sent by buildSharkBroadcast. A
            // draw of 90 or less misses, so this branch hits far less often than the ordinary one
            // below, which misses only on 30 or less.
            if (RandomUtil.nextInt(0, 100) <= 90) {
                hit = false;
            } else {
                hit = true;
                bonus = bonusRate * betValue;
                // Clearing the reward and setting rewardRoundOpen and idleTicks to 0 lets tick()
                // resume its pushes and restart the 180-tick countdown.
                this.roundId = 0;
                bonusRate = 0;
                rewardRoundOpen = 0;
                idleTicks = 0;
                balance = balance + bonus;
            }
        } else {
            if (RandomUtil.nextInt(0, 100) <= 30) {
                hit = false;
            } else {
                hit = true;
                bonus = multiplier * betValue;
                balance = balance + bonus;
            }
        }

        // Settled is set for hits and misses alike; win carries 0 on a miss.
        CommonProto.SimpleBetResponse.Builder builder = CommonProto.SimpleBetResponse.newBuilder();
        builder.setGameId(getGameId());
        builder.setSeq(seq);
        builder.setBalance(balance);
        builder.setWin(bonus);
        builder.setHit(hit);
        builder.setSettled(true);
        session.onSuccess(code, builder.build().toByteArray());
    }

    /**
     * Builds eight items, ids 1 to 8, whose min values equal the multiplierTable factors for the
     * same ids; weight and ratio are read nowhere else in this class.
     */
    private FishProto.ConfigList buildConfig() {
        FishProto.ConfigList.Builder builder = FishProto.ConfigList.newBuilder();
        {
            FishProto.ConfigItem.Builder xb = FishProto.ConfigItem.newBuilder();
            xb.setId(1);
            xb.setMin(2);
            xb.setWeight(120);
            xb.setRatio(100);
            builder.addItems(xb.build());
        }
        {
            FishProto.ConfigItem.Builder xb = FishProto.ConfigItem.newBuilder();
            xb.setId(2);
            xb.setMin(3);
            xb.setWeight(100);
            xb.setRatio(80);
            builder.addItems(xb.build());
        }
        {
            FishProto.ConfigItem.Builder xb = FishProto.ConfigItem.newBuilder();
            xb.setId(3);
            xb.setMin(5);
            xb.setWeight(80);
            xb.setRatio(80);
            builder.addItems(xb.build());
        }
        {
            FishProto.ConfigItem.Builder xb = FishProto.ConfigItem.newBuilder();
            xb.setId(4);
            xb.setMin(6);
            xb.setWeight(50);
            xb.setRatio(60);
            builder.addItems(xb.build());
        }
        {
            FishProto.ConfigItem.Builder xb = FishProto.ConfigItem.newBuilder();
            xb.setId(5);
            xb.setMin(10);
            xb.setWeight(20);
            xb.setRatio(60);
            builder.addItems(xb.build());
        }
        {
            FishProto.ConfigItem.Builder xb = FishProto.ConfigItem.newBuilder();
            xb.setId(6);
            xb.setMin(20);
            xb.setWeight(10);
            xb.setRatio(50);
            builder.addItems(xb.build());
        }
        {
            FishProto.ConfigItem.Builder xb = FishProto.ConfigItem.newBuilder();
            xb.setId(7);
            xb.setMin(25);
            xb.setWeight(5);
            xb.setRatio(40);
            builder.addItems(xb.build());
        }
        {
            FishProto.ConfigItem.Builder xb = FishProto.ConfigItem.newBuilder();
            xb.setId(8);
            xb.setMin(15);
            xb.setWeight(15);
            xb.setRatio(60);
            builder.addItems(xb.build());
        }
        return builder.build();
    }

    private List<ByteString> buildDolphinBroadcast() {
        // Fixed content on every call; building it changes no game state.
        FishProto.ConfigMessage.Builder message = FishProto.ConfigMessage.newBuilder();
        message.setId(101);
        message.setAmount(50);
        FishProto.ConfigMessage pb = message.build();

        List<ByteString> broadcasts = new ArrayList<>();
        broadcasts.add(buildResponse(FishMessageType.kDolphinBrd.code, pb));
        return broadcasts;
    }

    /**
     * Picks a fresh bonusValue on every call and sends it with a fixed id list as code kEelBrad.
     */
    private List<ByteString> buildEelBroadcast() {
        bonusValue = RandomUtil.nextInt(1000, 10000);

        // The id list, count and limit are the same on every call; only the value varies.
        List<Integer> ids = new ArrayList<>();
        ids.add(1);
        ids.add(2);
        ids.add(3);
        ids.add(4);
        ids.add(5);

        FishProto.NoticeMessage.Builder msg = FishProto.NoticeMessage.newBuilder();
        msg.setValue(bonusValue);
        msg.setCount(10);
        msg.addAllIds(ids);
        msg.setLimit(50);
        FishProto.NoticeMessage pb = msg.build();

        List<ByteString> broadcasts = new ArrayList<>();
        broadcasts.add(buildResponse(FishMessageType.kEelBrad.code, pb));
        return broadcasts;
    }

    private List<ByteString> buildSharkBroadcast() {
        // The reward id is the hash of the current nanoTime string, so it can be any int, negative
        // included. A simple bet must send exactly this id to reach the reward branch, and
        // bonusRate, drawn by nextInt(10, 151), sets its payout.
        roundId  = Long.toString(System.nanoTime()).hashCode();
        bonusRate = RandomUtil.nextInt(10, 151);

        FishProto.RewardPush.Builder msg = FishProto.RewardPush.newBuilder();
        msg.setRewardId(roundId);
        msg.setAmount(40);
        msg.setRate(bonusRate);
        FishProto.RewardPush pb = msg.build();

        List<ByteString> broadcasts = new ArrayList<>();
        broadcasts.add(buildResponse(FishMessageType.kSharkAppearBrd.code, pb));
        return broadcasts;
    }

    private FishProto.BalanceInfo buildBalanceInfo() {
        FishProto.BalanceInfo.Builder balanceInfo = FishProto.BalanceInfo.newBuilder();
        // The long balance is narrowed to int for this field.
        balanceInfo.setBalance((int) balance);
        return balanceInfo.build();
    }

    /**
     * Dispatches on the envelope code: kDolphinBetReq goes to bet, kEelBetReq to collect,
     * kExplosionEelReq to batch bet. Any other command gets no reply. The returned list is always
     * the empty broadcasts list, because the handlers reply directly on the session.
     */
    @Override
    public List<ByteString> handleChannel(NetworkListener session, CommonProto.Envelope envelope) {
        // Used only for the failure reply when a body fails to parse.
        int code = ProtocolCode.kGameChannel2SvrReq.code;
        ArrayList<ByteString> broadcasts = new ArrayList<>();

        try {
            long command = envelope.getCode();
            if (command == FishMessageType.kDolphinBetReq.code) {
                handleBet(FishProto.BetRequest.parseFrom(envelope.getBody()), session, broadcasts);
            } else if (command == FishMessageType.kEelBetReq.code) {
                handleCollect(FishProto.CollectRequest.parseFrom(envelope.getBody()), session, broadcasts);
            } else if (command == FishMessageType.kExplosionEelReq.code) {
                handleBatchBet(FishProto.BatchBetRequest.parseFrom(envelope.getBody()), session, broadcasts);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            session.onFailure(code, GameErrorCode.Unknown.code, "invalid channel body");
        }

        return broadcasts;
    }

    /**
     * Called about once per getTickInterval. At most one list is returned. No dolphin or eel
     * broadcast is built in a tick that already built a shark broadcast.
     */
    @Override
    public List<ByteString> tick() {
        // Stays null when this tick sends nothing.
        List<ByteString> broadcasts = null;
        // idleTicks keeps counting while a reward round is open, but nothing reads it then, and a
        // reward hit sets it back to 0.
        idleTicks++;
        // While a reward round is open (rewardRoundOpen 1), all pushes pause until a simple bet
        // hits it.
        if (rewardRoundOpen == 0) {
            // After reset, idleTicks starts at 120, so the first shark broadcast comes after 60
            // more ticks.
            if (idleTicks >= 180) {
                idleTicks = 0;
                rewardRoundOpen = 1;
                broadcasts = buildSharkBroadcast();
            }
            // pushTicks and idleCounter advance only while no reward round is open.
            pushTicks++;
            idleCounter++;
            // A draw below 20 lets only the dolphin counter fire, and any other draw only the eel
            // counter; each counter is zeroed only when its own broadcast is built. After reset,
            // idleCounter 67 passes 70 on the fourth tick and pushTicks 40 on the 31st.
            if (RandomUtil.nextInt(0, 100) < 20) {
                if (pushTicks > 70 && broadcasts == null) {
                    broadcasts = buildDolphinBroadcast();
                    pushTicks = 0;
                }
            } else {
                if (idleCounter > 70 && broadcasts == null) {
                    broadcasts = buildEelBroadcast();
                    idleCounter = 0;
                }
            }
        }
        return broadcasts;
    }

    @Override
    public long getBalance() {
        return balance;
    }

    @Override
    public List<ByteString> fillGameInfo(CommonProto.GameInfo.Builder builder) {
        // Adds the config list and the int balance to the reply LocalServer builds; returning null
        // means entering the game broadcasts nothing.
        builder.setConfig(buildConfig().toByteString());
        builder.setBalanceInfo(buildBalanceInfo().toByteString());
        return null;
    }


    @Override
    public int getGameId() {
        return GameType.Fish1002.code;
    }

    @Override
    public List<ByteString> handleRequest(NetworkListener session, int code, byte[] body) {
        // Only kSimpleBetReq is handled; other codes get no reply. A parse failure is reported
        // under the request's own code, and null is returned in every case, so no broadcast
        // follows.
        try {
            if (code == ProtocolCode.kSimpleBetReq.code) {
                handleSimpleBet(session, CommonProto.SimpleBetRequest.parseFrom(body));
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            session.onFailure(code, GameErrorCode.Unknown.code, "invalid pb");
        }
        return null;
    }

    @Override
    public void reset() {
        // Runs whenever LocalServer selects this game: it draws a new random starting balance,
        // closes the reward round, and presets the counters so the first shark, dolphin and eel
        // pushes come sooner than later ones.
        balance = RandomUtil.nextLong(10000, 114514);
        rewardRoundOpen = 0;
        idleTicks = 120;
        pushTicks = 40;
        idleCounter = 67;
    }

    @Override
    public long getTickInterval() {
        // Milliseconds between ticks; RequestWorker compares this with the currentTimeMillis gap
        // since the last tick.
        return 1000;
    }

    private long balance;
    /**
     * 0 while no reward round is open; 1 from a shark broadcast until a simple bet hits the
     * reward.
     */
    private int rewardRoundOpen;
    /**
     * Tick count toward the next shark broadcast, which fires at 180.
     */
    private int idleTicks;

    /**
     * Ticks since the last dolphin broadcast; it may fire above 70.
     */
    private int pushTicks;
    /**
     * Ticks since the last eel broadcast; it may fire above 70.
     */
    private int idleCounter;

    /**
     * Id of the current shark reward, matched against SimpleBetRequest roundId and set to 0 when
     * the reward is hit.
     */
    private int roundId;
    private int bonusRate;
    /**
     * Value of the last eel notice; written and sent only by buildEelBroadcast.
     */
    private int bonusValue;
    private SparseIntArray multiplierTable = new SparseIntArray();
}
