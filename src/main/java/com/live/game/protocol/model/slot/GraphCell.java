/*
 * Holds three integer cells of one graph result entry in public fields, and toString prints them
 * in the order one, two, three.
 */
package com.live.game.protocol.model.slot;

import java.io.Serializable;

public final class GraphCell implements Serializable {
    public int cellOne;
    public int cellTwo;
    public int cellThree;

    @Override
    public String toString() {
        return "GraphCell{" +
                "cellOne=" + cellOne +
                ", cellTwo=" + cellTwo +
                ", cellThree=" + cellThree +
                '}';
    }
}
