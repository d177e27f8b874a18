package com.zalsaria.live.network.model;

import java.io.Serializable;
import java.util.ArrayList;

/** The answer to preparing a room: the user's existing room, if any, or the topics to create one. */
public class PrepareRoomResponse implements Serializable {

    private long roomId;
    private int roomType;
    private ArrayList<Topic> topicList;

    public long getRoomId() {
        return roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public ArrayList<Topic> getTopicList() {
        return topicList;
    }
}
