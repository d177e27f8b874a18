package com.live.game.engine.internal.state;

/**
 * Whether a game is running in the room and whether it is paused (during a call).
 */
public class GameStateManager {
    private static final GameStateManager instance = new GameStateManager();

    private volatile boolean gameRunning;
    private volatile boolean paused;

    public static GameStateManager getInstance() {
        return instance;
    }

    public void setGameRunning(boolean gameRunning) {
        this.gameRunning = gameRunning;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void release() {
        gameRunning = false;
        paused = false;
    }
}
