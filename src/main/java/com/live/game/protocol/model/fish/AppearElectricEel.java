/*
 * Describes an eel spawn: its fish id, lifetime, the ids of fish it can explode and a separate
 * count of them.
 */
package com.live.game.protocol.model.fish;

import java.io.Serializable;
import java.util.List;

public final class AppearElectricEel implements Serializable {
    public int fishId;
    public int existTime;
    public List<Integer> canExplosionFishId;
    /**
     * canExplosionFishNum is stored apart from the list, so nothing here keeps it equal to the
     * list size.
     */
    public int canExplosionFishNum;

    @Override
    public String toString() {
        return "AppearElectricEel{" +
                "fishId=" + fishId +
                ", existTime=" + existTime +
                ", canExplosionFishId=" + canExplosionFishId +
                ", canExplosionFishNum=" + canExplosionFishNum +
                '}';
    }
}
