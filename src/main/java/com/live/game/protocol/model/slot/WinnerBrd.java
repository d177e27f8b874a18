/*
 * Wraps a single Winner, and toString prints it through Winner's toString.
 */
package com.live.game.protocol.model.slot;

import java.io.Serializable;

public final class WinnerBrd implements Serializable {
    public Winner winner;

    @Override
    public String toString() {
        return "WinnerBrd{" +
                "winner=" + winner +
                '}';
    }
}
