/*
 * Data of ApiService.openApp: a long ban time and a reason string, read-only once Gson fills them.
 */
package com.zalsaria.live.net.bean;

import java.io.Serializable;

public class BanInfo implements Serializable {

    private long banTime;
    private String reason;

    public long getBanTime() {
        return banTime;
    }

    public String getReason() {
        return reason;
    }
}
