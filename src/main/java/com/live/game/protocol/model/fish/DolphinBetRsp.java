/*
 * Returns the result of a dolphin bet: an error code, a destroy flag, bonus points, the silver
 * balance and the odds multiplier.
 */
package com.live.game.protocol.model.fish;

import java.io.Serializable;

public final class DolphinBetRsp implements Serializable {
    public int error;
    public boolean destroy;
    public long bonusPoint;
    public long silverBalance;
    public int odds;          //倍率

    @Override
    public String toString() {
        return "DolphinBetRsp{" +
                "error=" + error +
                ", destroy=" + destroy +
                ", bonusPoint=" + bonusPoint +
                ", silverBalance=" + silverBalance +
                ", odds=" + odds +
                '}';
    }
}
