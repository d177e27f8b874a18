/*
 * Describes a fish formation by id, with its shark odds and how long the formation exists, all as
 * ints.
 */
package com.live.game.protocol.model.fish;

import java.io.Serializable;

public final class FishPopulation implements Serializable {
    public int fishPopulationId;  //鱼阵ID
    public int sharkOdds;
    public int existTime;         //鱼阵存在时间

    @Override
    public String toString() {
        return "FishPopulation{" +
                "fishPopulationId=" + fishPopulationId +
                ", sharkOdds=" + sharkOdds +
                ", existTime=" + existTime +
                '}';
    }
}
