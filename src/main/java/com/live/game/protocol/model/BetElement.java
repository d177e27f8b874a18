/*
 * Holds one bet entry as two longs, a bet id and its point amount, with a field-by-field toString.
 */
package com.live.game.protocol.model;

import java.io.Serializable;

public final class BetElement implements Serializable {
    public long betId;
    public long betPoint;

    @Override
    public String toString() {
        return "BetElement{" +
                "betId=" + betId +
                ", betPoint=" + betPoint +
                '}';
    }
}
