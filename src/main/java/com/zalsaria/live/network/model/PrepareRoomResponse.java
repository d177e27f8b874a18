package com.zalsaria.live.network.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PrepareRoomResponse implements Serializable {

    private ArrayList<Topic> topicList;

    public ArrayList<Topic> getTopicList() {
        return topicList;
    }
}
