/*
 * Announces a special fish by id together with an int existence time, printed by a two-field
 * toString.
 */
package com.live.game.protocol.model.fish;

import java.io.Serializable;

public final class AppearSpecialFish implements Serializable {
    public int fishId;       //鱼ID
    public int existTime;

    @Override
    public String toString() {
        return "AppearSpecialFish{" +
                "fishId=" + fishId +
                ", existTime=" + existTime +
                '}';
    }
}
