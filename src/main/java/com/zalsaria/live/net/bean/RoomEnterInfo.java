package com.zalsaria.live.net.bean;

import java.io.Serializable;

public class RoomEnterInfo implements Serializable {

    private long roomId;
    private int roomType;

    public long getRoomId() {
        return roomId;
    }

    public int getRoomType() {
        return roomType;
    }
}
