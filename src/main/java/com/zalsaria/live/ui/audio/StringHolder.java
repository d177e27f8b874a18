/*
 * Immutable wrapper that carries one String set at construction.
 */
package com.zalsaria.live.ui.audio;

public class StringHolder {
    private String text;

    public StringHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
