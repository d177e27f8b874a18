/*
 * Event-bus payload carrying remaining countdown milliseconds, which LimitedGemsActivity displays
 * through updateTime.
 */
package com.zalsaria.live.ui.limited;

public class LimitedGemsTimeEvent {
    private long time;

    public LimitedGemsTimeEvent(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
