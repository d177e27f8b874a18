package com.cloud.im.http.model;

import java.io.Serializable;
import java.util.ArrayList;

/** The gifts of the live-room gift panel, with the version of their effect files. */
public class IMLiveGiftList implements Serializable {

    private ArrayList<IMLiveGiftBean> giftList;

    public ArrayList<IMLiveGiftBean> getGiftList() {
        return giftList;
    }
}
