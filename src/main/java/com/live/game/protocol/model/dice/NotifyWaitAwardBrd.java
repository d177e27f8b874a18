/*
 * Broadcasts the switch to waiting for the award with the top bettor, a countdown and the total
 * staked; a null top bettor prints as null.
 */
package com.live.game.protocol.model.dice;

import com.live.game.protocol.model.GameUserInfo;

import java.io.Serializable;

public final class NotifyWaitAwardBrd implements Serializable {
    public GameUserInfo maxBetUsr; //最高注的用户
    public int waitTime;           //倒计时
    public long betSum;            //下注总额

    @Override
    public String toString() {
        return "NotifyWaitAwardBrd{" +
                "maxBetUsr=" + maxBetUsr +
                ", waitTime=" + waitTime +
                ", betSum=" + betSum +
                '}';
    }
}
