/*
 * The known games, each paired with the numeric id its code field carries.
 */
package com.live.game.model;

public enum GameType {
    SicBo1000(1000),
    Fish1002(1002),
    Plane1004(1004),
    Slots1007(1007),
    ;

    GameType(int code) {
        this.code = code;
    }

    public int code;
}
