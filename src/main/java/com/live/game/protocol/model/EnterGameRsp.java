/*
 * Carries the reply to entering a game: game id, balance, a list of longs, two raw byte arrays and
 * an int error code, all public and mutable.
 */
package com.live.game.protocol.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public final class EnterGameRsp implements Serializable {
    public long gameId;
    public long balance;
    public List<Long> betRanks;
    public byte[] config;
    public byte[] state;
    public int errorCode;

    @Override
    public String toString() {
        // The byte arrays go through Arrays.toString so their contents print element by element; a
        // null array or list prints as null.
        return "EnterGameRsp{" +
                "gameId=" + gameId +
                ", balance=" + balance +
                ", betRanks=" + betRanks +
                ", config=" + Arrays.toString(config) +
                ", state=" + Arrays.toString(state) +
                ", errorCode=" + errorCode +
                '}';
    }
}
