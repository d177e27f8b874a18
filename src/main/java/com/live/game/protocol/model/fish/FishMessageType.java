package com.live.game.protocol.model.fish;

public enum FishMessageType {
    Unknown(-1),//未知
    kDolphinBrd(0x10),     //海豚广播
    kDolphinBetReq(0x11),    //下注请求
    kDolphinBetRsp(0x12),    //下注回复
    kSharkAppearBrd(0x13),  //鲨鱼出现广播
    kEelBrad(0x14),        //电鳗广播
    kEelBetReq(0x15),      //电鳗下注请求
    kEelBetRsp(0x16),      //电鳗下注回复

    /**
     * Codes run from 0x10 to 0x18, that is, 16 to 24. Unknown uses -1, outside that range.
     */
    kExplosionEelReq(0x17), //电鳗请求攻击
    kExplosionEelRsp(0x18);  //电鳗攻击回复

    public int code;
    FishMessageType(int code) {
        this.code = code;
    }
}
