/*
 * Holds a single int, fixed at construction, that DetailsPhotosActivity posts through EventBus as
 * a page offset.
 */
package com.zalsaria.live.ui.details;

public class PositionEvent {
    private int position;

    public PositionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
