/*
 * Handles game protocol requests inside the app. onRequest picks the GameLogic for GameManager's
 * current game id, resetting it on a switch, and queues the request for one RequestWorker thread.
 * The worker takes one queued request per pass, routes it through routeRequest under the
 * LocalServer class lock, and calls the game's tick once its interval has passed. Replies go
 * straight to the request's NetworkListener, while lists from handlers and ticks are posted
 * through GameManager's handler to the app as kGameChannelNotifyApp data. Game switching and
 * worker processing share the class lock, so a switch never lands in the middle of a request.
 */
package com.live.game.localgame;

import android.util.SparseArray;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.live.game.manager.GameManager;
import com.live.game.model.GameType;
import com.live.game.network.ChannelMessageParser;
import com.live.game.network.GameErrorCode;
import com.live.game.network.NetworkListener;
import com.live.game.network.ProtocolCode;
import com.live.game.proto.message.CommonProto;
import com.live.game.protocol.proto.GameProto;
import com.live.joystick.core.Task;
import com.live.joystick.core.TaskHandler;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import lib.net.base.log.Logger;
import lib.core.base.util.RandomUtil;

public class LocalServer {
    /**
     * Creates the worker and registry on first use, then picks the game when the request arrives,
     * not when it runs; the same id keeps its state. Switching to an unregistered id clears
     * currentGame and returns without queueing, so that request gets no reply. On the first pick
     * an unregistered id is still queued, and routeRequest rejects it.
     */
    public static void onRequest(final int code, final byte[] body, final NetworkListener session) {
        if (worker == null) {
            worker = new RequestWorker();
            worker.start();
        }

        if (gameRegistry == null) {
            gameRegistry = new SparseArray<>();
            gameRegistry.put(GameType.Plane1004.code, new PlaneGame());
            gameRegistry.put(GameType.SicBo1000.code, new SicBoGame());
            gameRegistry.put(GameType.Fish1002.code, new FishGame());
            gameRegistry.put(GameType.Slots1007.code, new SlotsGame());
        }

        final int gid = GameManager.getInstance().getCurrentGameId();
        synchronized (LocalServer.class) {
            if (currentGame == null) {
                currentGame = gameRegistry.get(gid);
                if (currentGame != null) {
                    currentGame.reset();
                }
            } else {
                if (currentGame.getGameId() != gid) {
                    currentGame = gameRegistry.get(gid);
                    if (currentGame == null) {
                        Logger.debug("LocalServer", "本地游戏逻辑", gid + "尚未实现");
                        return;
                    }
                    currentGame.reset();
                }
            }
        }

        worker.enqueue(code, body, session);
    }

    /**
     * Ends the worker thread. The next request starts a new one.
     */
    public static void stop() {
        // Clearing running ends the old thread after its current sleep; requests left in its queue
        // are never processed, since a new worker starts with an empty queue.
        if (worker != null) {
            worker.running = false;
            worker = null;
        }
    }

    /**
     * Replies under kGameQueryBalanceReq with a BalanceMessage; a null session gets nothing.
     */
    private static void pushBalance(NetworkListener session, long balance) {
        if (session != null) {
            CommonProto.BalanceMessage.Builder builder = CommonProto.BalanceMessage.newBuilder();
            builder.setBalance(balance);
            AbstractMessageLite pb = builder.build();
            session.onSuccess(ProtocolCode.kGameQueryBalanceReq.code, pb.toByteArray());
        }
    }

    /**
     * Parses the request only to check it, since none of its fields are read; the reply carries
     * the current game's id and balance plus four fixed multipliers. A parse failure returns null,
     * and routeRequest then sends no reply.
     */
    private static CommonProto.GameInfo.Builder createGameInfoReply(byte[] body) {
        try {
            CommonProto.GameInfoRequest.parseFrom(body);
            CommonProto.GameInfo.Builder reply = CommonProto.GameInfo.newBuilder();
            reply.setGameId(currentGame.getGameId());
            reply.setBalance(currentGame.getBalance());
            reply.addMultiplier(10);
            reply.addMultiplier(100);
            reply.addMultiplier(1000);
            reply.addMultiplier(10000);
            return reply;
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Acknowledges by code alone, with a null body.
     */
    private static void sendExit(NetworkListener session) {
        if (session != null) {
            session.onSuccess(ProtocolCode.kExitGameReq.code, null);
        }
    }

    private static void sendHeartbeat(NetworkListener session) {
        if (session != null) {
            session.onSuccess(ProtocolCode.kLiveGameHeartbeatReq.code, null);
        }
    }

    /**
     * Runs on the worker thread under the class lock. Heartbeat, balance query and exit are
     * answered without the game. Entering or creating a room builds game info, channel requests
     * are unwrapped into an Envelope, and every other code goes to handleRequest. Any broadcasts
     * returned are then forwarded to the app.
     */
    private static void routeRequest(int code, byte[] body, NetworkListener session) {
        if (currentGame != null) {
            if (code == ProtocolCode.kLiveGameHeartbeatReq.code) {
                sendHeartbeat(session);
                return;
            }
            if (code == ProtocolCode.kGameQueryBalanceReq.code) {
                pushBalance(session, currentGame.getBalance());
                return;
            }
            if (code == ProtocolCode.kExitGameReq.code) {
                sendExit(session);
                return;
            }

            List<ByteString> broadcasts = null;
            if (code == ProtocolCode.kEnterGameReq.code || code == ProtocolCode.kCreateGameRoomReq.code) {
                CommonProto.GameInfo.Builder reply = createGameInfoReply(body);
                if (reply != null) {
                    broadcasts = currentGame.fillGameInfo(reply);
                    session.onSuccess(code, reply.build().toByteArray());
                }
            } else if (code == ProtocolCode.kGameChannel2SvrReq.code) {
                try {
                    // Two layers: the data field of the GameChannel2SvrReq wrapper holds the
                    // serialized Envelope.
                    CommonProto.Envelope envelope = CommonProto.Envelope.parseFrom(GameProto.GameChannel2SvrReq.parseFrom(body).getData());
                    broadcasts = currentGame.handleChannel(session, envelope);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                    session.onFailure(code, GameErrorCode.Unknown.code, e.getMessage());
                    return;
                }
            } else {
                broadcasts = currentGame.handleRequest(session, code, body);
            }
            if (broadcasts != null && !broadcasts.isEmpty()) {
                for (ByteString bytes : broadcasts) {
                    broadcastToApp(bytes.toByteArray());
                }
            }
        } else {
            Logger.debug("LocalServer", "没有游戏逻辑实例, 无法处理客户端请求");
            session.onFailure(code, GameErrorCode.GameServerError.code, "game logic unavailable");
        }
    }

    /**
     * Sends on GameManager's handler rather than the worker thread; with no handler the bytes are
     * dropped.
     */
    private static void broadcastToApp(byte[] body) {
        TaskHandler handler = GameManager.getInstance().getHandler();
        if (handler != null) {
            handler.post(new Task() {
                @Override
                public void run() {
                    ChannelMessageParser.sendChannelData(ProtocolCode.kGameChannelNotifyApp.code, body);
                }
            });
        }
    }

    private static SparseArray<GameLogic> gameRegistry;
    private static GameLogic currentGame;
    private static RequestWorker worker;

    private static class PendingRequest {
        private PendingRequest(int code, byte[] body, NetworkListener session) {
            this.code = code;
            // Copies the body so the caller may reuse its buffer after enqueue. A null body becomes
            // empty, so the parsers never see null.
            this.body = body != null ? body.clone() : new byte[0];
            this.session = session;
        }

        private int code;
        private byte[] body;
        private NetworkListener session;
    }

    private static class RequestWorker extends Thread {
        @Override
        public void run() {
            // 处理排队的请求，并按当前游戏的间隔触发 tick 推送
            while (running) {
                // poll does not block, so the loop keeps checking ticks while idle and handles at
                // most one request per pass.
                PendingRequest request = queue.poll();
                synchronized (LocalServer.class) {
                    if (request != null) {
                        routeRequest(request.code, request.body, request.session);
                    }

                    // lastPushTime starts at -1, so the first pass with a game ticks at once;
                    // later ticks wait at least getTickInterval, such as 1000 ms for FishGame,
                    // plus the lag of the random sleep.
                    if (currentGame != null) {
                        final long now = System.currentTimeMillis();
                        long interval = now - lastPushTime;
                        if (interval >= currentGame.getTickInterval()) {
                            List<ByteString> broadcasts = currentGame.tick();
                            if (broadcasts != null && !broadcasts.isEmpty()) {
                                for (ByteString bytes : broadcasts) {
                                    broadcastToApp(bytes.toByteArray());
                                }
                            }
                            // Stamped after every due tick, even one that sent nothing.
                            lastPushTime = now;
                        }
                    }
                }
                try {
                    // A random sleep between minSleep and maxSleep milliseconds paces both polling
                    // and ticking.
                    final long sleep = RandomUtil.nextLong(minSleep, maxSleep);
                    Thread.sleep(sleep);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        private void enqueue(int code, byte[] body, NetworkListener session) {
            try {
                // A LinkedBlockingQueue built without a capacity holds up to Integer.MAX_VALUE
                // items, so put waits only once that fills.
                queue.put(new PendingRequest(code, body, session));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Volatile so that run sees the false written by stop on another thread.
         */
        private volatile boolean running = true;
        private long lastPushTime = -1;
        private LinkedBlockingQueue<PendingRequest> queue = new LinkedBlockingQueue<>();

        private long minSleep = 10;
        private long maxSleep = 200;
    }
}
