/*
 * Names the dice table phases, each with an int code.
 */
package com.live.game.protocol.model.dice;

public enum SicStatus {
    kUnknown(0),          //未知
    kSicUnready(0x10),    //初始状态
    kSicBet(0x11),        //可以下注
    kSicAnimation(0x12),  //动画期间不能下注
    kSicWaitAward(0x13),  //等待结算
    kSicAward(0x14);      //结算结束，并开启下一局准备期

    /**
     * Codes do not match ordinals: kSicBet is ordinal 2 but code 0x11, so ordinal() cannot stand
     * in for code.
     */
    public int code;
    SicStatus(int code) {
        this.code = code;
    }
}
