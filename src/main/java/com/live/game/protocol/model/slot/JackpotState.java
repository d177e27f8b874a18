/*
 * Pairs a pool type with its jackpot point value, and toString prints both fields.
 */
package com.live.game.protocol.model.slot;

import java.io.Serializable;

public final class JackpotState implements Serializable {
    public long jackpotPoint;
    public int poolType;

    @Override
    public String toString() {
        return "JackpotState{" +
                "jackpotPoint=" + jackpotPoint +
                ", poolType=" + poolType +
                '}';
    }
}
