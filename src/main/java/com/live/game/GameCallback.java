package com.live.game;

import com.live.game.network.NetworkListener;

import java.util.List;

/**
 * What the game asks of the room that hosts it.
 */
public interface GameCallback {
    void onGameEnd();

    void onGameStartResult(long gameInstanceId, int ret, String error);

    void onGameSingleStart(long playerUid);

    void onGameSingleEnd(long playerUid, long settleAmount, long totalAmount, GameResultInfo gameResultInfo);

    /**
     * Carries a game request over the host's own connection to the game server.
     */
    void onGameSendData(int code, byte[] data, NetworkListener listener);

    boolean onGameGetSocketState();

    void onGameBetResult(long gameInstanceId, int ret, long balance, int extendType);

    void onGameHistory(long gameInstanceId, int gameId, List<Integer> list);

    void onGameMusicChange(boolean enable);

    void onGameCoinExchange(long gameInstanceId);

    void onRequestGameUserProfileDialog(long ownerUid);

    void onRequestImage(String fid, ImageCallback callback);

    void onGameInfo(int gameId);
}
