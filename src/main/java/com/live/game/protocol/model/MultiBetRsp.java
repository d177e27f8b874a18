/*
 * Carries one bet response as public fields that callers set and read directly, with toString for
 * a text dump.
 */
package com.live.game.protocol.model;

import java.io.Serializable;
import java.util.List;

public final class MultiBetRsp implements Serializable {
    public long gameId;
    public long balance;
    public long localSeq;
    public long bet;
    /**
     * Defaults to null, not an empty list, so check for null before iterating.
     */
    public List<Long> winBetId;
    public int error;
    public long bonusPoint;

    @Override
    public String toString() {
        // The output lists gameId, balance, winBetId, error and bonusPoint only, so localSeq and
        // bet never appear in it.
        return "MultiBetRsp{" +
                "gameId=" + gameId +
                ", balance=" + balance +
                ", winBetId=" + winBetId +
                ", error=" + error +
                ", bonusPoint=" + bonusPoint +
                '}';
    }
}
