/*
 * Immutable pair of a long time and an int count, both fixed by the constructor.
 */
package com.zalsaria.live.ui.audio;

public class TimeAndCount {
    private long time;
    private int count;
    public TimeAndCount(long t, int c) {
        this.time = t;
        this.count = c;
    }
    public long getTime() {
        return time;
    }
    public int getCount() {
        return count;
    }
}
