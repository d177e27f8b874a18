package com.cloud.im.http.model;

import java.io.Serializable;
import java.util.ArrayList;

public class IMGiftList implements Serializable {

    private ArrayList<Object> giftList;

    public ArrayList<Object> getGiftList() {
        return giftList;
    }
}
