package com.zalsaria.live.net.model;

import java.io.Serializable;
import java.util.ArrayList;

import com.zalsaria.live.network.bean.HotUser;

public class PageData implements Serializable {

    private int count;
    private ArrayList<HotUser> list;

    public int getCount() {
        return count;
    }

    public ArrayList<HotUser> getList() {
        return list;
    }
}
