package com.zalsaria.live.network.model;

import java.io.Serializable;

public class CreateRoomResult implements Serializable {

    private long roomId;
    private String roomInfo;

    public long getRoomId() {
        return roomId;
    }

    public String getRoomInfo() {
        return roomInfo;
    }
}
