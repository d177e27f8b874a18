/*
 * Immutable room record of id, type and status, with an optional expiry time.
 */
package com.zalsaria.live.ui.audio;

public class RoomSummary {
    private long roomId;
    private int type;
    private int status;
    private long expireTime;

    /**
     * Leaves expireTime at 0, so getExpireTime returns 0 for summaries built this way.
     */
    public RoomSummary(long roomId, int type, int status) {
        this.roomId = roomId;
        this.type = type;
        this.status = status;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /**
     * Full form that also records the expiry time.
     */
    public RoomSummary(long roomId, int type, int status, long expireTime) {
        this.roomId = roomId;
        this.type = type;
        this.status = status;
        this.expireTime = expireTime;
    }
}
