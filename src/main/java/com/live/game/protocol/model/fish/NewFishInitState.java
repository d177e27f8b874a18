/*
 * Carries a single long, firstBetIndex, as the initial state, printed by a one-field toString.
 */
package com.live.game.protocol.model.fish;

import java.io.Serializable;

public final class NewFishInitState implements Serializable {
    public long firstBetIndex;

    @Override
    public String toString() {
        return "NewFishInitState{" +
                "firstBetIndex=" + firstBetIndex +
                '}';
    }
}
