/*
 * Serializable check-in record holding userId, nday, card1 to card4, status, utime and the isSign
 * flag. Only the flag has an accessor; the other fields are read only by toString, which labels
 * the object CheckinStatusBean.
 */
package com.zalsaria.live.ui.signin.bean;

import java.io.Serializable;

public class CheckinStatus implements Serializable {

    private long userId;
    private int nday;
    private int card1;
    private int card2;
    private int card3;
    private int card4;
    private int status;
    private long utime;
    private boolean isSign;

    public boolean isSign() {
        return isSign;
    }

    @Override
    public String toString() {
        return "CheckinStatusBean{" +
                "userId=" + userId +
                ", nday=" + nday +
                ", card1=" + card1 +
                ", card2=" + card2 +
                ", card3=" + card3 +
                ", card4=" + card4 +
                ", status=" + status +
                ", utime=" + utime +
                ", isSign=" + isSign +
                '}';
    }
}
