/*
 * Announces the start of a betting phase with two int durations, the bet time and the animation
 * time; the fields carry no unit.
 */
package com.live.game.protocol.model.dice;

import java.io.Serializable;

public final class BeginBetBrd implements Serializable {
    public int betTime;
    public int sicAniTime;     //Sic动画时间

    @Override
    public String toString() {
        return "BeginBetBrd{" +
                "betTime=" + betTime +
                ", sicAniTime=" + sicAniTime +
                '}';
    }
}
