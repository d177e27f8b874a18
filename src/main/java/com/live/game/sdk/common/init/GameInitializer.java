package com.live.game.sdk.common.init;

import android.content.Context;

import com.live.game.manager.GameManager;

/**
 * Prepares the games once at app start: the game manager and its game thread.
 */
public class GameInitializer {
    private static final GameInitializer instance = new GameInitializer();

    public static GameInitializer getInstance() {
        return instance;
    }

    public void init(Context context) {
        GameManager.getInstance();
    }
}
