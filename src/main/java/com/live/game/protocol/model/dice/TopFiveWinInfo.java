/*
 * Holds one top-ranked player's uid, total bonus and a list of per-area wins.
 */
package com.live.game.protocol.model.dice;

import java.io.Serializable;
import java.util.List;

public final class TopFiveWinInfo implements Serializable {
    public long uid;
    public long totalBonus;
    public List<UserWinInfo> winInfo;

    @Override
    public String toString() {
        return "TopFiveWinInfo{" +
                "uid=" + uid +
                ", totalBonus=" + totalBonus +
                ", winInfo=" + winInfo +
                '}';
    }
}
