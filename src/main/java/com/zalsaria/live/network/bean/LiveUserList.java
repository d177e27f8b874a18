package com.zalsaria.live.network.bean;

import java.io.Serializable;

/** Users of a live list. */
public class LiveUserList implements Serializable {

    /** One user of the list: a live feed item. */
    public static class LiveItem extends com.zalsaria.live.net.model.feed.LiveItem {
    }
}
