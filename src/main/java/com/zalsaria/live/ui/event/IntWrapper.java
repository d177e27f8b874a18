/*
 * Immutable holder for one int value, set once in the constructor.
 */
package com.zalsaria.live.ui.event;

public class IntWrapper {
    private int value;

    public IntWrapper(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
