/*
 * Returns an error code and the silver balance for an eel explosion, with no destroy flag, unlike
 * EelBetRsp.
 */
package com.live.game.protocol.model.fish;

import java.io.Serializable;

public final class ExplosionEelRsp implements Serializable {
    public int error;        //返回码
    public long silverBalance;  //玩家的银两余额

    @Override
    public String toString() {
        return "ExplosionEelRsp{" +
                "error=" + error +
                ", silverBalance=" + silverBalance +
                '}';
    }
}
