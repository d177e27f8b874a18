/*
 * Wraps a list of Winner entries, and toString prints each one through Winner's toString.
 */
package com.live.game.protocol.model.slot;

import java.io.Serializable;
import java.util.List;

public final class LatestWinnersInfo implements Serializable {
    public List<Winner> latestWinners;

    @Override
    public String toString() {
        return "LatestWinnersInfo{" +
                "latestWinners=" + latestWinners +
                '}';
    }
}
