/*
 * Singleton that connects one room's game to the room through GameCallback. The room must call
 * setGameCallback, setGameConfig and attach before startGame. startGame opens the NetClient
 * session, sends the enter request and schedules heartbeats. Outgoing data goes through send to
 * the room's onGameSendData. Replies come back as onMessage by request code. Pushed channel data
 * reaches onReceive and is decoded in onChannel. Both update balance and the screen and report to
 * the callback. reset clears currentGameId first, and both handlers drop anything that arrives
 * while it is 0.
 */
package com.live.game.manager;

import android.content.Context;
import android.view.ViewGroup;

import com.live.game.GameCallback;
import com.live.game.GameConfig;
import com.live.game.GameResultInfo;
import com.live.game.localgame.LocalServer;
import com.live.game.network.ChannelMessageParser;
import com.live.game.network.GameRequests;
import com.live.game.network.MessageListener;
import com.live.game.network.NetworkListener;
import com.live.game.network.NetworkMessage;
import com.live.game.network.ProtocolCode;
import com.live.game.protocol.convert.GameConverter;
import com.live.game.protocol.model.EnterGameRsp;
import com.live.game.protocol.model.GameChannel;
import com.live.game.protocol.model.MultiBetRsp;
import com.live.game.protocol.model.QueryBalanceRsp;
import com.live.game.protocol.model.SimpleBetRsp;
import com.live.game.protocol.model.dice.AwardPrizeBrd;
import com.live.game.protocol.model.dice.BeginBetBrd;
import com.live.game.protocol.model.dice.UserWinInfo;
import com.live.game.protocol.model.fish.DolphinBetRsp;
import com.live.game.protocol.model.fish.EelBetRsp;
import com.live.game.protocol.model.fish.ExplosionEelRsp;
import com.live.game.protocol.model.slot.SlotResult;
import com.live.game.view.GameView;
import com.live.joystick.core.GameThread;
import com.live.joystick.core.TaskHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import lib.net.NetClient;

/**
 * Runs the room's game: enters it on start, carries requests, replies and pushes between the
 * game server and the room, keeps the player's balance and reports results to the room through
 * GameCallback. Replies and pushes are handled on the game thread.
 *
 * The game's own screens (its renderer) are not part of this build: the container gets GameView,
 * their stand-in, with plain controls. No game server is reachable from this build either: the
 * games run on the local server (LocalServer), the stand-in for it.
 */
public class GameManager implements MessageListener, NetClient.Session {
    /**
     * Created eagerly, so the constructor's game thread starts when the class loads.
     */
    private static final GameManager instance = new GameManager();
    /**
     * A heartbeat goes out when no request has been sent for this long.
     */
    private static final long HEARTBEAT_MILLIS = 5000;

    private final GameThread gameThread = new GameThread();
    /**
     * Always true, so isLocalMode and isMock both return true and reset always stops LocalServer.
     */
    private final boolean localMode = true;
    /**
     * Daemon thread, so the heartbeat timer does not keep the process alive on its own.
     */
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "GameHeartbeat");
        thread.setDaemon(true);
        return thread;
    });
    private ScheduledFuture<?> heartbeat;

    private GameCallback gameCallback;
    private GameConfig gameConfig;
    /**
     * Replaced by attach and read from whichever thread delivers messages, hence volatile.
     */
    private volatile GameView screen;
    private volatile int currentGameId;
    private long roomId;
    private long gameInstanceId;
    private volatile long balance;

    private GameManager() {
        gameThread.start();
    }

    public static GameManager getInstance() {
        return instance;
    }

    public boolean isLocalMode() {
        return localMode;
    }

    public boolean isMock() {
        return localMode;
    }

    public GameCallback getAppListener() {
        return gameCallback;
    }

    public NetClient.Session getSession() {
        return this;
    }

    public GameThread getGameThread() {
        return gameThread;
    }

    public TaskHandler getHandler() {
        return gameThread;
    }

    public int getCurrentGameId() {
        return currentGameId;
    }

    public long getBalance() {
        return balance;
    }

    public void setGameCallback(GameCallback gameCallback) {
        this.gameCallback = gameCallback;
    }

    public void setGameConfig(GameConfig gameConfig) {
        this.gameConfig = gameConfig;
    }

    /**
     * Adds the game's screen to the container; it shows the game that startGame starts.
     */
    public void attach(Context context, ViewGroup container) {
        // Each call makes a new GameView and stores it in place of the previous screen.
        screen = new GameView(context);
        container.addView(screen);
    }

    private void removeScreen() {
        if (screen != null && screen.getParent() != null) {
            ((ViewGroup) screen.getParent()).removeView(screen);
        }
    }

    public void setFullScreen(boolean fullScreen) {
    }

    /**
     * A game id of 0 or below starts nothing and leaves the container empty; the room uses it to
     * end its game.
     */
    public void startGame(int gameId, int role, long ownerUid, long roomId, long gameInstanceId, String extra) {
        // Clears the heartbeat, session, screen and, here, LocalServer, then returns. No game id
        // is stored.
        if (gameId <= 0) {
            reset();
            return;
        }
        this.currentGameId = gameId;
        this.roomId = roomId;
        this.gameInstanceId = gameInstanceId;
        // Needs attach to have set screen and setGameConfig to have set gameConfig. Otherwise this
        // line fails on null.
        screen.start(gameId, gameConfig.uid, ownerUid, roomId, gameInstanceId);
        NetClient.getInstance().open(this);
        GameRequests.sendEnterGame(this, gameConfig.uid, roomId, gameId);
        // The check runs every 5 s after a first wait of 5 s and only sends when nothing else went
        // out in that time. Example: last send at 3 s, check at 5 s sees 2 s of quiet and skips.
        // Check at 10 s sees 7 s and sends.
        heartbeat = timer.scheduleWithFixedDelay(() -> {
            if (System.currentTimeMillis() - GameRequests.getLastSendTime() >= HEARTBEAT_MILLIS) {
                GameRequests.sendHeartbeat(this, gameConfig.uid, roomId, gameId);
            }
        }, HEARTBEAT_MILLIS, HEARTBEAT_MILLIS, TimeUnit.MILLISECONDS);
    }

    /**
     * Asks the game server for the balance again, e.g. after an exchange.
     */
    public void refresh() {
        // Does nothing when no game is running.
        if (currentGameId > 0) {
            GameRequests.sendQueryBalance(this, gameConfig.uid, roomId);
        }
    }

    /**
     * Leaves the running game.
     */
    public void reset() {
        // Cleared first, so replies or pushes handled after this point are dropped by the
        // currentGameId checks in onMessage and onChannel.
        currentGameId = 0;
        if (heartbeat != null) {
            // cancel(false) lets a heartbeat check already running finish instead of interrupting
            // it.
            heartbeat.cancel(false);
            heartbeat = null;
        }
        NetClient.getInstance().close(this);
        removeScreen();
        if (localMode) {
            LocalServer.stop();
        }
    }

    // region NetClient.Session
    @Override
    public void send(int code, byte[] data, NetworkListener listener) {
        // Every request depends on the room: without setGameCallback this call fails on null.
        gameCallback.onGameSendData(code, data, listener);
    }

    @Override
    public void onReceive(int code, byte[] data) {
        // Only game channel pushes are handled. Data that fails to parse, and every other code, is
        // ignored.
        if (code == ProtocolCode.kGameChannelNotifyApp.code) {
            GameChannel channel = GameConverter.parseGameChannel(data);
            if (channel != null) {
                onChannel(channel);
            }
        }
    }
    // endregion

    @Override
    public void onMessage(int code, NetworkMessage msg) {
        // Read once into a local so the checks and calls below use the same callback even if it is
        // replaced meanwhile.
        GameCallback callback = gameCallback;
        if (callback == null || currentGameId <= 0) {
            return;
        }
        if (code == ProtocolCode.kEnterGameReq.code) {
            if (msg.hasData) {
                balance = ((EnterGameRsp) msg.data).balance;
                screen.showBalance(balance);
            }
            // ret is 0 on success, otherwise the server's error code.
            callback.onGameStartResult(gameInstanceId, msg.hasData ? 0 : msg.errorCode, msg.errorMsg);
        } else if (code == ProtocolCode.kGameQueryBalanceReq.code) {
            if (msg.hasData) {
                balance = ((QueryBalanceRsp) msg.data).balance;
                screen.showBalance(balance);
            }
        } else if (code == ProtocolCode.kSimpleBetReq.code || code == ProtocolCode.kMultiBetReq.code
                || code == ProtocolCode.kGameChannel2SvrReq.code) {
            // A refused bet reports the error code as both ret and extendType, together with the
            // unchanged balance.
            if (!msg.hasData) {
                // a refused bet: the balance stays as it was
                screen.showBalance(balance);
                callback.onGameBetResult(gameInstanceId, msg.errorCode, balance, msg.errorCode);
            } else if (msg.data instanceof SimpleBetRsp) {
                onBetResult(((SimpleBetRsp) msg.data).balance);
            } else if (msg.data instanceof MultiBetRsp) {
                onBetResult(((MultiBetRsp) msg.data).balance);
            } else {
                // A channel reply that is neither bet response carries game data, handled like a
                // push.
                onChannel((GameChannel) msg.data);
            }
        }
    }

    /**
     * Stores the new balance, shows it, and reports the bet as accepted with ret 0.
     */
    private void onBetResult(long balance) {
        this.balance = balance;
        screen.showBalance(balance);
        gameCallback.onGameBetResult(gameInstanceId, 0, balance, 0);
    }

    /**
     * A game message, pushed or in reply to a channel request.
     */
    private void onChannel(GameChannel channel) {
        GameCallback callback = gameCallback;
        if (callback == null || currentGameId <= 0) {
            return;
        }
        // The payload type depends on the game id, so the branches below only match the messages
        // of the running game.
        Object payload = ChannelMessageParser.parseChannelMessage(currentGameId, channel).payload;
        if (payload instanceof BeginBetBrd) {
            screen.showBetsOpen();
            callback.onGameSingleStart(gameConfig.uid);
        } else if (payload instanceof AwardPrizeBrd) {
            AwardPrizeBrd award = (AwardPrizeBrd) payload;
            // The award carries the balance after winnings, so it replaces the stored one.
            balance = award.latestBalance;
            GameResultInfo info = new GameResultInfo();
            info.dice = Arrays.asList(award.result.diceOne, award.result.diceTwo, award.result.diceThree);
            info.winBetIds = new ArrayList<>();
            for (UserWinInfo win : award.myWinInfo) {
                // Winning bet ids widen from int to long for GameResultInfo.
                info.winBetIds.add((long) win.winId);
            }
            screen.showRound(info.dice, balance);
            callback.onGameSingleEnd(gameConfig.uid, award.myBonus, award.latestBalance, info);
        } else if (payload instanceof DolphinBetRsp) {
            // The fish bet replies carry the balance in silverBalance, which is treated as the
            // game balance.
            onBetResult(((DolphinBetRsp) payload).silverBalance);
        } else if (payload instanceof EelBetRsp) {
            onBetResult(((EelBetRsp) payload).silverBalance);
        } else if (payload instanceof ExplosionEelRsp) {
            onBetResult(((ExplosionEelRsp) payload).silverBalance);
        } else if (payload instanceof SlotResult) {
            onBetResult(((SlotResult) payload).balance);
        }
    }
}
