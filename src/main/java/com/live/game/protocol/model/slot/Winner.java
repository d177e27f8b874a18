/*
 * One winner entry holding the bounsPoint amount, the pool type and the winning user as
 * GameUserInfo, and toString prints all three.
 */
package com.live.game.protocol.model.slot;

import com.live.game.protocol.model.GameUserInfo;

import java.io.Serializable;

public final class Winner implements Serializable {
    public long bounsPoint;
    public int poolType;
    public GameUserInfo winner;

    @Override
    public String toString() {
        return "Winner{" +
                "bounsPoint=" + bounsPoint +
                ", poolType=" + poolType +
                ", winner=" + winner +
                '}';
    }
}
