/*
 * Holds one bet's win in public fields: the bonus points, the bet type and the lines in
 * betLineArr, and toString prints all three.
 */
package com.live.game.protocol.model.slot;

import java.io.Serializable;
import java.util.List;

public final class BetWinInfo implements Serializable {
    public long betBonusPoint;
    public int betType;
    public List<Integer> betLineArr;

    @Override
    public String toString() {
        return "BetWinInfo{" +
                "betBonusPoint=" + betBonusPoint +
                ", betType=" + betType +
                ", betLineArr=" + betLineArr +
                '}';
    }
}
