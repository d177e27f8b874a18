/*
 * Bundles one dice round result broadcast: timing values, per-area wins for this player and for
 * everyone, bonus totals, the new balance, the dice result and two top-five lists.
 */
package com.live.game.protocol.model.dice;

import com.live.game.protocol.model.GameUserInfo;

import java.io.Serializable;
import java.util.List;

public final class AwardPrizeBrd implements Serializable {
    public int awardTime;                         //中奖动画执行时间
    public int readyTime;                         //奖池准备周期
    public List<UserWinInfo> myWinInfo;           //我的中奖区域及金额
    public List<UserWinInfo> otherWinInfo;        //全体中奖区域及金额
    public long myBonus;                          //我的奖金
    public long otherBonus;                       //其他玩家的奖金
    public long latestBalance;                    //我的最新余额
    public DiceResult result;                     //本次结果
    /**
     * lastTopFive holds TopFiveWinInfo entries with uid, total bonus and per-area wins, while
     * topFive holds only GameUserInfo identity fields, so the two lists are not interchangeable.
     */
    public List<TopFiveWinInfo> lastTopFive;      //上一局排名前五的用户
    public List<GameUserInfo> topFive;            //当前局排名前五的用户
    public int serverStatus;

    @Override
    public String toString() {
        // The nested lists and result print through their own toString methods, so the output
        // recurses into UserWinInfo, DiceResult, TopFiveWinInfo and GameUserInfo.
        return "AwardPrizeBrd{" +
                "awardTime=" + awardTime +
                ", readyTime=" + readyTime +
                ", myWinInfo=" + myWinInfo +
                ", otherWinInfo=" + otherWinInfo +
                ", myBonus=" + myBonus +
                ", otherBonus=" + otherBonus +
                ", latestBalance=" + latestBalance +
                ", result=" + result +
                ", lastTopFive=" + lastTopFive +
                ", topFive=" + topFive +
                ", serverStatus=" + serverStatus +
                '}';
    }
}
