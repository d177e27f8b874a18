/*
 * Wraps a single long balance and prints it in toString.
 */
package com.live.game.protocol.model;

import java.io.Serializable;

public final class QueryBalanceRsp implements Serializable {
    public long balance;

    @Override
    public String toString() {
        return "QueryBalanceRsp{" +
                "balance=" + balance +
                '}';
    }
}
