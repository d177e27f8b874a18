/*
 * EventBus payload holding the renewed remaining time that CreateRoomActivity posts.
 */
package com.zalsaria.live.ui.audio;

public class RoomExpireEvent {
    private long expire;

    public RoomExpireEvent(long expire) {
        this.expire = expire;
    }

    public long getExpire() {
        return expire;
    }
}
