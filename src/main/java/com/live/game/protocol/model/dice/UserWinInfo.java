/*
 * Pairs a win area id with its bonus; winBonus is an int, unlike the long bonus totals in other
 * messages.
 */
package com.live.game.protocol.model.dice;

import java.io.Serializable;

public final class UserWinInfo implements Serializable {
    public int winId;
    public int winBonus;

    @Override
    public String toString() {
        return "UserWinInfo{" +
                "winId=" + winId +
                ", winBonus=" + winBonus +
                '}';
    }
}
