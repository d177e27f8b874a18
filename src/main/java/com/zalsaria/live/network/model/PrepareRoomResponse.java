package com.zalsaria.live.network.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PrepareRoomResponse implements Serializable {

    private ArrayList<Object> topicList;

    public ArrayList<Object> getTopicList() {
        return topicList;
    }
}
