/*
 * Reports one player's bet on an area together with running totals for that area and for the
 * player.
 */
package com.live.game.protocol.model.dice;

import java.io.Serializable;

//玩家下注广播
public final class PlayerBetBrd implements Serializable {
    public long uid;
    public long usrBet;      //该区域下注额
    /**
     * betId is an int here while BetElement.betId is a long, so copying a value from BetElement
     * needs a narrowing cast.
     */
    public int betId;        //下注区域
    public long betAreaSum;  //下注区域总额
    public long ownBetSum;   //玩家下注总额

    @Override
    public String toString() {
        return "PlayerBetBrd{" +
                "uid=" + uid +
                ", usrBet=" + usrBet +
                ", betId=" + betId +
                ", betAreaSum=" + betAreaSum +
                ", ownBetSum=" + ownBetSum +
                '}';
    }
}
