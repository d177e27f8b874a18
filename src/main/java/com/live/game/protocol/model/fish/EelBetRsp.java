/*
 * Returns the result of an eel bet with an error code, a destroy flag and the updated silver
 * balance.
 */
package com.live.game.protocol.model.fish;

import java.io.Serializable;

public final class EelBetRsp implements Serializable {
    public int error;    //返回码
    public boolean destroy;
    public long silverBalance;  //玩家的银两余额

    @Override
    public String toString() {
        return "EelBetRsp{" +
                "error=" + error +
                ", destroy=" + destroy +
                ", silverBalance=" + silverBalance +
                '}';
    }
}
