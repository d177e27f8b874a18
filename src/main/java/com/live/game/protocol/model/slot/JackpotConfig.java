/*
 * Pairs a pool type with its bet limit in public fields, and toString prints both.
 */
package com.live.game.protocol.model.slot;

import java.io.Serializable;

public final class JackpotConfig implements Serializable {
    public long betLimit;
    public int poolType;

    @Override
    public String toString() {
        return "JackpotConfig{" +
                "betLimit=" + betLimit +
                ", poolType=" + poolType +
                '}';
    }
}
