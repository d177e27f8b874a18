package com.cloud.im.http.model;

import java.io.Serializable;
import java.util.ArrayList;

/** The gifts of the chat gift panel. */
public class IMGiftList implements Serializable {

    private ArrayList<IMGiftBean> giftList;

    public ArrayList<IMGiftBean> getGiftList() {
        return giftList;
    }
}
