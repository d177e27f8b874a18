/*
 * Holds the values of one fish as ints: id, odds multiplier, weight and speed, each printed by
 * toString.
 */
package com.live.game.protocol.model.fish;

import java.io.Serializable;

public final class NewFishInfo implements Serializable {
   public int fishId;    //鱼ID
    public int odds;      //分数倍率
    public int weight;    //权值
    public int speed;

    @Override
    public String toString() {
        return "NewFishInfo{" +
                "fishId=" + fishId +
                ", odds=" + odds +
                ", weight=" + weight +
                ", speed=" + speed +
                '}';
    }
}
