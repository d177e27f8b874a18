package com.zalsaria.live.network.bean;

import java.io.Serializable;

public class LiveUserList implements Serializable {


    public static class LiveItem implements Serializable {
    }
}
