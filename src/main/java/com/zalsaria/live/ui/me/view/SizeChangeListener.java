/*
 * Callback receiving the new width and height after a size change.
 */
package com.zalsaria.live.ui.me.view;

public interface SizeChangeListener {
    void onSizeChanged(int width, int height);
}
