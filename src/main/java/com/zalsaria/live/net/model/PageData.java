/*
 * Data of ApiService.getHotList: a count and one page of HotUser entries; count is read separately
 * and never checked against the list's size.
 */
package com.zalsaria.live.net.model;

import java.io.Serializable;
import java.util.ArrayList;

import com.zalsaria.live.network.bean.HotUser;

public class PageData implements Serializable {

    private int count;
    private ArrayList<com.zalsaria.live.network.bean.HotUser> list;

    public int getCount() {
        return count;
    }

    public ArrayList<com.zalsaria.live.network.bean.HotUser> getList() {
        return list;
    }
}
