/*
 * Holds one slot result in public fields: error code, free-bet flag and bonus, balance, free
 * counts, per-bet wins as BetWinInfo, graph cells as GraphCell and the big-win flag. toString
 * prints all ten fields in declaration order, so a field added here must also be added there to
 * appear in logs.
 */
package com.live.game.protocol.model.slot;

import java.io.Serializable;
import java.util.List;

public final class SlotResult implements Serializable {
    public int error;
    public boolean freeBet;
    public long betFreeBonusPoint;
    public long balance;
    public int bonusFreeCount;
    public int freeCount;
    public List<BetWinInfo> betWin;
    public List<GraphCell> graphResult;
    public boolean bigWin;
    public int originFreeCount;

    @Override
    public String toString() {
        return "SlotResult{" +
                "error=" + error +
                ", freeBet=" + freeBet +
                ", betFreeBonusPoint=" + betFreeBonusPoint +
                ", balance=" + balance +
                ", bonusFreeCount=" + bonusFreeCount +
                ", freeCount=" + freeCount +
                ", betWin=" + betWin +
                ", graphResult=" + graphResult +
                ", bigWin=" + bigWin +
                ", originFreeCount=" + originFreeCount +
                '}';
    }
}
