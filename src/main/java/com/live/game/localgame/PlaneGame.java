/*
 * Runs the FishGame logic unchanged, reporting the Plane1004 game id.
 */
package com.live.game.localgame;

import com.live.game.model.GameType;

public class PlaneGame extends FishGame {
    @Override
    public int getGameId() {
        return GameType.Plane1004.code;
    }
}
