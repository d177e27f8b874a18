/*
 * Pairs a bet area id with its integer odds; both are plain ints with no range checks.
 */
package com.live.game.protocol.model.dice;

import java.io.Serializable;

public final class SicInfo implements Serializable {
    public int betId;
    public int odds;

    @Override
    public String toString() {
        return "SicInfo{" +
                "betId=" + betId +
                ", odds=" + odds +
                '}';
    }
}
