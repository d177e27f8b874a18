/*
 * Snapshot given on entering a dice room: table status, own and all-user bets, top five, result
 * history, a recommended index, remaining time, user count and the largest bet with its bettor.
 */
package com.live.game.protocol.model.dice;

import com.live.game.protocol.model.BetElement;
import com.live.game.protocol.model.GameUserInfo;

import java.io.Serializable;
import java.util.List;

public final class EnterGameData implements Serializable {
    /**
     * Stored as a plain int rather than a SicStatus, so it keeps whatever code the sender put in.
     */
    public int tableStatus;            // sic的当前状态
    /**
     * ownBet and allUsrBet share the BetElement shape of id plus points, so the same handling code
     * can read both.
     */
    public List<BetElement> ownBet;    // 自己的下注记录
    public List<BetElement> allUsrBet; // 全体用户下注
    public List<GameUserInfo> topFive; // 当前排名前五的用户
    public List<DiceResult> history;   // 进入房间时用的历史
    public int recommendIndex;
    public int leftTime;
    public int currentUsrNum;          // 房间内用户总数
    /**
     * maxBetUsr and maxBetNum go together; maxBetUsr can be null, which toString prints as null.
     */
    public GameUserInfo maxBetUsr;     // 获得最大注用户
    public long maxBetNum;             // 最大注的金额
    public boolean showPersonInfoOpen;

    @Override
    public String toString() {
        return "EnterGameData{" +
                "tableStatus=" + tableStatus +
                ", ownBet=" + ownBet +
                ", allUsrBet=" + allUsrBet +
                ", topFive=" + topFive +
                ", history=" + history +
                ", recommendIndex=" + recommendIndex +
                ", leftTime=" + leftTime +
                ", currentUsrNum=" + currentUsrNum +
                ", maxBetUsr=" + maxBetUsr +
                ", maxBetNum=" + maxBetNum +
                ", showPersonInfoOpen=" + showPersonInfoOpen +
                '}';
    }
}
