/*
 * Carries the result of creating a room: its id, its type code, and roomInfo as a raw string.
 */
package com.zalsaria.live.network.model;

import java.io.Serializable;

public class CreateRoomResult implements Serializable {

    private long roomId;
    private String roomInfo;
    private int roomType;

    public long getRoomId() {
        return roomId;
    }

    public String getRoomInfo() {
        return roomInfo;
    }

    public int getRoomType() {
        return roomType;
    }
}
