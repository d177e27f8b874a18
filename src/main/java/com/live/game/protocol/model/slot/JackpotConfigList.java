/*
 * Wraps a list of JackpotConfig entries, and toString prints each one through that entry's
 * toString.
 */
package com.live.game.protocol.model.slot;

import java.io.Serializable;
import java.util.List;

public final class JackpotConfigList implements Serializable {
    public List<JackpotConfig> jackpotConfigs;

    @Override
    public String toString() {
        return "JackpotConfigList{" +
                "jackpotConfigs=" + jackpotConfigs +
                '}';
    }
}
