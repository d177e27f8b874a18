package com.live.game.protocol.model.dice;

public enum CommandType {
    Unknown(-1),         //未知
    /**
     * Codes run from 0x100 to 0x105, that is, 256 to 261.
     */
    kBeginBet(0x100),    //开始下注
    kWaitAward(0x101),   //等待开奖
    kAwardPrize(0x102),  //开奖结果
    kApplyAward(0x103),  //上庄申请结果
    kPlayerBet(0x104),   //全体玩家下注列表、金额
    kUpdateUsrNum(0x105);//在线人数变化

    public int code;
    CommandType(int code) {
        this.code = code;
    }
}
