/*
 * A serializable pair of an IMLiveGiftBean list and a version string. The getter returns the
 * stored list, which stays null if never filled.
 */
package com.zalsaria.live.network.model;

import com.cloud.im.http.model.IMLiveGiftBean;

import java.io.Serializable;
import java.util.ArrayList;

public class SyncResponse implements Serializable {

    private ArrayList<IMLiveGiftBean> gifts;
    private String version;

    public ArrayList<IMLiveGiftBean> getGifts() {
        return gifts;
    }

    public String getVersion() {
        return version;
    }
}
