/*
 * Names the dice bet choices, each paired with an int code.
 */
package com.live.game.protocol.model.dice;

public enum BetType {
    Unknown(-1),  //未知
    kBetBig(0),   //大
    kBetSmall(1), //小
    kBetPanther(2); //豹子

    /**
     * Codes lag ordinals by one: kBetSmall has ordinal 2 but code 1.
     */
    public int code;
    BetType(int code) {
        this.code = code;
    }
}
