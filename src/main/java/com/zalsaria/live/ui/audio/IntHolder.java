/*
 * Immutable wrapper that carries one int set at construction.
 */
package com.zalsaria.live.ui.audio;

public class IntHolder {
    private int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
