/*
 * Robolectric tests that start a game as the room owner through the GameManager singleton, place
 * bets through GameRequests, and check the replies against the payout rules the local server
 * should apply. Room turns each GameCallback event it records into an array with the event name in
 * slot 0. Reply queues the NetworkMessages sent back for one request. Both next methods block with
 * a timeout, so replies that arrive on other threads can be awaited. Every test begins with
 * startAsOwner, which resets the manager and waits for a successful start; leave resets it again
 * so no game outlives its test.
 */
package com.live.game.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;

import com.live.game.GameCallback;
import com.live.game.GameConfig;
import com.live.game.GameResultInfo;
import com.live.game.GameRole;
import com.live.game.ImageCallback;
import com.live.game.localgame.LocalServer;
import com.live.game.model.GameType;
import com.live.game.network.ChannelMessageParser;
import com.live.game.network.GameErrorCode;
import com.live.game.network.GameRequests;
import com.live.game.network.MessageListener;
import com.live.game.network.NetworkListener;
import com.live.game.network.NetworkMessage;
import com.live.game.network.ProtocolCode;
import com.live.game.proto.message.CommonProto;
import com.live.game.proto.message.FishProto;
import com.live.game.protocol.model.BetElement;
import com.live.game.protocol.model.GameChannel;
import com.live.game.protocol.model.QueryBalanceRsp;
import com.live.game.protocol.model.SimpleBetRsp;
import com.live.game.protocol.model.fish.DolphinBetRsp;
import com.live.game.protocol.model.fish.FishMessageType;
import com.live.game.protocol.model.slot.BetWinInfo;
import com.live.game.protocol.model.slot.GraphCell;
import com.live.game.protocol.model.slot.SlotMessageType;
import com.live.game.protocol.model.slot.SlotResult;
import com.live.game.protocol.proto.SlotProto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Starts games the way the audio room does for its owner, under the manifest's SocialApplication
 * (whose start sets up the game SDK), and plays them against the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class GameManagerTest {
    /**
     * The same uid serves as the player and as the anchor passed to startGame.
     */
    private static final long UID = 10001;
    private static final long ROOM_ID = 777;

    /**
     * JUnit builds a new instance for each test, so each test gets an empty event queue.
     */
    private final Room room = new Room();

    @After
    public void leave() {
        // Stops the game after each test, since the manager is a singleton shared by every test in
        // the run.
        GameManager.getInstance().reset();
    }

    @Test
    public void diceRoundSettlesTheOwnersBetOnBig() throws Exception {
        startAsOwner(GameType.SicBo1000.code);
        long start = GameManager.getInstance().getBalance();
        // Waits for the round to open before betting.
        room.next("singleStart");

        // One bet element of 100 points on bet id 0, with the round's total also given as 100.
        BetElement big = new BetElement();
        big.betId = 0;
        big.betPoint = 100;
        GameRequests.sendMultiBet(GameManager.getInstance(), UID, ROOM_ID, GameType.SicBo1000.code, 1, 1, 100, 100,
                Collections.singletonList(big));
        // A bet result is laid out as name, ret, balance, extendType. A ret of 0 means success,
        // and the balance has the stake taken off at once.
        Object[] bet = room.next("betResult");
        assertEquals(0, bet[1]);
        assertEquals(start - 100, bet[2]);

        Object[] end = room.next("singleEnd");
        List<Integer> dice = ((GameResultInfo) end[3]).dice;
        int sum = dice.get(0) + dice.get(1) + dice.get(2);
        boolean triple = dice.get(0).equals(dice.get(1)) && dice.get(1).equals(dice.get(2));
        // The bet pays 200, double the stake, when the three dice sum to 11 or more and are not a
        // triple. For example 4, 5, 6 sums to 15 and pays 200, while 4, 4, 4 sums to 12 but is a
        // triple and pays 0.
        long bonus = !triple && sum >= 11 ? 200 : 0;
        // The settlement in end[1], the total in end[2] and the manager's own balance must all
        // agree.
        assertEquals(bonus, end[1]);
        assertEquals(start - 100 + bonus, end[2]);
        assertEquals(start - 100 + bonus, GameManager.getInstance().getBalance());
    }

    @Test
    public void fishSimpleBetPaysTheTableMultiplierAndRefreshShowsTheBalance() throws Exception {
        startAsOwner(GameType.Fish1002.code);
        long start = GameManager.getInstance().getBalance();

        Reply reply = new Reply();
        // The 5 after ROOM_ID comes back as the reply's localSeq, and 100 is the stake.
        GameRequests.sendSimpleBet(reply, UID, ROOM_ID, 5, GameType.Fish1002.code, 100, 5, 10);
        NetworkMessage msg = reply.next();
        SimpleBetRsp rsp = (SimpleBetRsp) msg.data;
        assertEquals(5, rsp.localSeq);
        // A destroyed target pays 1000 for the 100 stake; any other outcome pays nothing.
        assertEquals(rsp.destroy ? 1000 : 0, rsp.bonusPoint);
        assertEquals(start - 100 + rsp.bonusPoint, rsp.balance);

        // refresh updates the balance asynchronously, so the test polls every 20 ms for up to 5 s
        // before the final check.
        GameManager.getInstance().refresh();
        long deadline = System.currentTimeMillis() + 5000;
        while (GameManager.getInstance().getBalance() != rsp.balance && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(rsp.balance, GameManager.getInstance().getBalance());
    }

    @Test
    public void betAboveTheBalanceAsksTheRoomForCoins() throws Exception {
        startAsOwner(GameType.Fish1002.code);
        long start = GameManager.getInstance().getBalance();

        // The stake is one more than the balance held.
        GameRequests.sendSimpleBet(GameManager.getInstance(), UID, ROOM_ID, 6, GameType.Fish1002.code, start + 1, 5, 10);
        Object[] bet = room.next("betResult");
        // The refusal comes back in the extendType slot and leaves the balance untouched.
        assertEquals(GameErrorCode.NotEnoughCoin.code, bet[3]);
        assertEquals(start, bet[2]);
    }

    @Test
    public void leavingStopsTheLocalServer() throws Exception {
        startAsOwner(GameType.SicBo1000.code);
        room.next("singleStart");

        // Once reset has run, the server's request workers have half a second to end; no thread of
        // that class may remain.
        GameManager.getInstance().reset();
        Thread.sleep(500);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            assertFalse(thread.getClass().getName().endsWith("LocalServer$RequestWorker"));
        }
        // With the queue cleared, 3.5 s with no new event shows that no round timer keeps firing.
        room.events.clear();
        Thread.sleep(3500);
        assertTrue(room.events.isEmpty());
    }

    @Test
    public void planeChannelBetIsSettledWithTheFishRules() throws Exception {
        startAsOwner(GameType.Plane1004.code);
        long start = GameManager.getInstance().getBalance();

        Reply reply = new Reply();
        // A raw envelope carrying a fish bet request of 50 is sent on the channel with localSeq 7.
        byte[] bet = CommonProto.Envelope.newBuilder().setCode(FishMessageType.kDolphinBetReq.code)
                .setBody(FishProto.BetRequest.newBuilder().setAmount(50).build().toByteString()).build().toByteArray();
        GameRequests.sendChannelMessage(reply, UID, ROOM_ID, 7, 0, bet);
        GameChannel channel = (GameChannel) reply.next().data;
        assertEquals(7, channel.localSeq);
        // Parsing the reply with the plane's game id yields a DolphinBetRsp, the same type the
        // fish bet uses.
        DolphinBetRsp rsp = (DolphinBetRsp) ChannelMessageParser.parseChannelMessage(GameType.Plane1004.code, channel).payload;
        // A destroyed target pays the stake times the odds, for example 50 × 4 = 200; any other
        // outcome pays 0.
        assertEquals(rsp.destroy ? 50L * rsp.odds : 0, rsp.bonusPoint);
        assertEquals(start - 50 + rsp.bonusPoint, rsp.silverBalance);
    }

    @Test
    public void slotSpinPaysTheMatchingRows() throws Exception {
        startAsOwner(GameType.Slots1007.code);
        long start = GameManager.getInstance().getBalance();

        Reply reply = new Reply();
        // One spin with a bet of 100.
        byte[] spin = CommonProto.Envelope.newBuilder().setCode(SlotMessageType.kSpinReq.code)
                .setBody(SlotProto.SpinReq.newBuilder().setBet(100).build().toByteString()).build().toByteArray();
        GameRequests.sendChannelMessage(reply, UID, ROOM_ID, 8, 0, spin);
        GameChannel channel = (GameChannel) reply.next().data;
        SlotResult result = (SlotResult) ChannelMessageParser.parseChannelMessage(GameType.Slots1007.code, channel).payload;

        // The multiplier for each symbol number 0 to 6 is taken from the bet: symbol 3 pays 5
        // times, symbol 6 pays 20 times.
        int[] pay = {0, 2, 3, 5, 8, 10, 20};
        long win = 0;
        // graphResult holds one GraphCell per reel. cellOne, cellTwo and cellThree are the top,
        // middle and bottom rows.
        for (int row = 0; row < 3; row++) {
            int[] cells = new int[3];
            for (int reel = 0; reel < 3; reel++) {
                GraphCell cell = result.graphResult.get(reel);
                cells[reel] = row == 0 ? cell.cellOne : row == 1 ? cell.cellTwo : cell.cellThree;
            }
            // A row pays only when all three reels show the same symbol. For example, a middle row
            // of 3, 3, 3 adds 100 × 5 = 500.
            if (cells[0] == cells[1] && cells[1] == cells[2]) {
                win += 100L * pay[cells[0]];
            }
        }
        long paidRows = 0;
        // The per-row wins reported by the server must add up to the win computed here.
        for (BetWinInfo betWin : result.betWin) {
            paidRows += betWin.betBonusPoint;
        }
        assertEquals(win, paidRows);
        // Three 6s on the middle row also add 100010 to the balance. With only that row matching,
        // the balance becomes start − 100 + 2000 + 100010.
        boolean jackpot = result.graphResult.get(0).cellTwo == 6 && result.graphResult.get(1).cellTwo == 6
                && result.graphResult.get(2).cellTwo == 6;
        assertEquals(start - 100 + win + (jackpot ? 100010 : 0), result.balance);
    }

    @Test
    public void malformedEnterGetsNoReplyAndTheServerGoesOn() throws Exception {
        startAsOwner(GameType.Fish1002.code);
        BlockingQueue<Integer> answered = new LinkedBlockingQueue<>();
        // Sends the enter-game request code straight to the local server with a one-byte body it
        // cannot parse. The listener records any answer, whether success or failure.
        LocalServer.onRequest(ProtocolCode.kEnterGameReq.code, new byte[]{(byte) 0xff}, new NetworkListener() {
            @Override
            public void onSuccess(int code, byte[] data) {
                answered.add(code);
            }

            @Override
            public void onFailure(int code, int errCode, String msg) {
                answered.add(code);
            }
        });

        Reply reply = new Reply();
        // A later balance query must still be answered, and only after that answer does the test
        // check that the malformed request got none.
        GameRequests.sendQueryBalance(reply, UID, ROOM_ID);
        assertEquals(GameManager.getInstance().getBalance(), ((QueryBalanceRsp) reply.next().data).balance);
        assertTrue(answered.isEmpty());
    }

    /**
     * As AudioRoomActivity.switchGame does for the room owner.
     */
    private void startAsOwner(int gameId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GameConfig config = new GameConfig();
        config.language = "en";
        config.uid = UID;
        config.nickname = "owner";

        // Resetting first clears any earlier start. The callback and config are set before attach
        // and startGame, so the start result reaches room.
        GameManager.getInstance().reset();
        GameManager.getInstance().setGameCallback(room);
        GameManager.getInstance().setGameConfig(config);
        GameManager.getInstance().attach(app, new FrameLayout(app));
        // Starts as Anchor with UID as the player and the fixed room id.
        GameManager.getInstance().startGame(gameId, GameRole.Anchor.code, UID, ROOM_ID, 123456789L, "");
        GameManager.getInstance().setFullScreen(false);

        // Waits for a start result with ret 0 and a balance of at least 10000, which is what the
        // other tests spend from.
        Object[] started = room.next("startResult");
        assertEquals(0, started[1]);
        assertTrue(GameManager.getInstance().getBalance() >= 10000);
    }

    /**
     * Listens for the reply to one request, so each request that needs an answer gets its own
     * Reply.
     */
    static class Reply implements MessageListener {
        final BlockingQueue<NetworkMessage> messages = new LinkedBlockingQueue<>();

        @Override
        public void onMessage(int code, NetworkMessage msg) {
            messages.add(msg);
        }

        NetworkMessage next() throws InterruptedException {
            // Waits up to 10 s, and the assertion makes a missing reply fail the test instead of
            // hanging it.
            NetworkMessage msg = messages.poll(10, TimeUnit.SECONDS);
            assertNotNull(msg);
            return msg;
        }
    }

    /**
     * Records what the game tells the room.
     */
    static class Room implements GameCallback {
        final BlockingQueue<Object[]> events = new LinkedBlockingQueue<>();

        /**
         * Polls in 100 ms steps for up to 10 s and drops events with other names along the way.
         * Events queued before the wanted one are lost to later calls.
         */
        Object[] next(String name) throws InterruptedException {
            long deadline = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < deadline) {
                Object[] event = events.poll(100, TimeUnit.MILLISECONDS);
                if (event != null && event[0].equals(name)) {
                    return event;
                }
            }
            throw new AssertionError("no " + name);
        }

        @Override
        public void onGameEnd() {
        }

        @Override
        public void onGameStartResult(long gameInstanceId, int ret, String error) {
            // A start result is laid out as name and ret.
            events.add(new Object[]{"startResult", ret});
        }

        @Override
        public void onGameSingleStart(long playerUid) {
            events.add(new Object[]{"singleStart"});
        }

        @Override
        public void onGameSingleEnd(long playerUid, long settleAmount, long totalAmount, GameResultInfo gameResultInfo) {
            events.add(new Object[]{"singleEnd", settleAmount, totalAmount, gameResultInfo});
        }

        @Override
        public void onGameSendData(int gameId, byte[] data, NetworkListener listener) {
        }

        @Override
        public boolean onGameGetSocketState() {
            // Reports the socket as connected to the game.
            return true;
        }

        @Override
        public void onGameBetResult(long gameInstanceId, int ret, long balance, int extendType) {
            // Layout: name, ret, balance, extendType, in the slots that next callers read.
            events.add(new Object[]{"betResult", ret, balance, extendType});
        }

        @Override
        public void onGameHistory(long gameInstanceId, int gameId, List<Integer> list) {
        }

        @Override
        public void onGameMusicChange(boolean enable) {
        }

        @Override
        public void onGameCoinExchange(long gameInstanceId) {
        }

        @Override
        public void onRequestGameUserProfileDialog(long ownerUid) {
        }

        @Override
        public void onRequestImage(String fid, ImageCallback callback) {
        }

        @Override
        public void onGameInfo(int gameId) {
        }
    }
}
