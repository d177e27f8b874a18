/*
 * Reports the outcome of one bet: echoed game id and sequence numbers, winnings, new balance, two
 * flags, the bet amount and an int error.
 */
package com.live.game.protocol.model;

import java.io.Serializable;

public final class SimpleBetRsp implements Serializable {
    public long gameId;
    /**
     * localSeq is stored but toString does not print it, unlike seq, so logs cannot match a reply
     * to its local request by localSeq.
     */
    public long localSeq;
    public long seq;

    public long bonusPoint;               //中奖的金额
    public long balance;                  //玩家余额
    public boolean destroy;
    public boolean inRoom;                //玩家是否还在房间
    public long bet;                      //玩家的下注记录

    /**
     * error is a plain int; this class gives its values no names.
     */
    public int error;

    @Override
    public String toString() {
        return "SimpleBetRsp{" +
                "gameId=" + gameId +
                ", seq=" + seq +
                ", bonusPoint=" + bonusPoint +
                ", balance=" + balance +
                ", destroy=" + destroy +
                ", inRoom=" + inRoom +
                ", bet=" + bet +
                ", error=" + error +
                '}';
    }
}
