package com.cloud.im.http.model;

import java.io.Serializable;
import java.util.ArrayList;

public class IMLiveGiftList implements Serializable {

    private ArrayList<IMLiveGiftBean> giftList;

    public ArrayList<IMLiveGiftBean> getGiftList() {
        return giftList;
    }
}
