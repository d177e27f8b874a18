package com.zalsaria.live.network.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SyncResponse implements Serializable {

    private ArrayList<Object> gifts;
    private String version;

    public ArrayList<Object> getGifts() {
        return gifts;
    }

    public String getVersion() {
        return version;
    }
}
