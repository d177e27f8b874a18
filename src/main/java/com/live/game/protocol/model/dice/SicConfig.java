/*
 * Wraps a list of SicInfo entries, each a bet id and its odds.
 */
package com.live.game.protocol.model.dice;

import java.io.Serializable;
import java.util.List;

public final class SicConfig implements Serializable {
    public List<SicInfo> config;

    @Override
    public String toString() {
        return "SicConfig{" +
                "config=" + config +
                '}';
    }
}
