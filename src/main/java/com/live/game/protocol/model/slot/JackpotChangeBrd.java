/*
 * A jackpot change broadcast holding the switch flag and one JackpotState per pool, and toString
 * prints both through the list's own toString.
 */
package com.live.game.protocol.model.slot;

import java.io.Serializable;
import java.util.List;

public final class JackpotChangeBrd implements Serializable {
    public boolean jackpotSwitch;
    public List<JackpotState> jackpotStates;

    @Override
    public String toString() {
        return "JackpotChangeBrd{" +
                "jackpotSwitch=" + jackpotSwitch +
                ", jackpotStates=" + jackpotStates +
                '}';
    }
}
