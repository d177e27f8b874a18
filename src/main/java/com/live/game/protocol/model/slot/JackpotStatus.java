/*
 * Holds the first and free bet indexes, the free count, the jackpot switch and one JackpotState
 * per pool. It carries the same switch and state list as JackpotChangeBrd plus the bet fields, and
 * toString prints all five.
 */
package com.live.game.protocol.model.slot;

import java.io.Serializable;
import java.util.List;

public final class JackpotStatus implements Serializable {
    public int firstBetIndex;
    public int freeBetIndex;
    public int freeCount;
    public boolean jackpotSwitch;
    public List<JackpotState> jackpotStates;

    @Override
    public String toString() {
        return "JackpotStatus{" +
                "firstBetIndex=" + firstBetIndex +
                ", freeBetIndex=" + freeBetIndex +
                ", freeCount=" + freeCount +
                ", jackpotSwitch=" + jackpotSwitch +
                ", jackpotStates=" + jackpotStates +
                '}';
    }
}
