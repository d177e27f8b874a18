package com.zalsaria.live.network.model;

import java.io.Serializable;

public class RoomInfo implements Serializable {

    private ChatUser chatUser;
    private String room;

    public ChatUser getChatUser() {
        return chatUser;
    }

    public String getRoom() {
        return room;
    }

    public static class ChatUser implements Serializable {
    }
}
