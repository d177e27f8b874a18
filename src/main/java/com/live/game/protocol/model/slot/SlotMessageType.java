/*
 * Pairs each slot message kind with its integer code, and Unknown uses -1, which lies outside the
 * 0x100 to 0x103 range.
 */
package com.live.game.protocol.model.slot;

public enum SlotMessageType {
    Unknown(-1),
    kSpinReq(0x100),         //转动请求
    kSpinRsp(0x101),         //转动结果
    kJackpotChangeBrd(0x102),//奖池变化广播
    kJackpotWinnerBrd(0x103);//奖池中奖广播

    public int code;
    SlotMessageType(int code) {
        this.code = code;
    }
}
