package com.zalsaria.live.network.model;

import com.zalsaria.live.network.bean.ChatUser;

import java.io.Serializable;

/** An audio room as the room screens open it. */
public class RoomInfo implements Serializable {

    private ChatUser room;

    public ChatUser getRoom() {
        return room;
    }

    public ChatUser getChatUser() {
        return room;
    }
}
