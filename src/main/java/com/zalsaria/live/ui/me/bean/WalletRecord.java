/*
 * Holds one wallet entry: a diamond amount, bizType and intoutType codes, a ctime value, and a
 * fromUid with a userName, headPic and age. It has read-only getters and a toString that lists all
 * ten fields.
 */
package com.zalsaria.live.ui.me.bean;

import java.io.Serializable;

public class WalletRecord implements Serializable {

    /**
     * id and userId have no getter, so they are only visible through toString.
     */
    private int id;
    private long fromUid;
    private long userId;
    private int diamond;
    private int bizType;
    private int intoutType;
    private long ctime;
    private String userName;
    private String headPic;
    private int age;

    public int getAge() {
        return age;
    }

    public int getBizType() {
        return bizType;
    }

    public long getCtime() {
        return ctime;
    }

    public int getDiamond() {
        return diamond;
    }

    public long getFromUid() {
        return fromUid;
    }

    public String getHeadPic() {
        return headPic;
    }

    public int getIntoutType() {
        return intoutType;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public String toString() {
        // The label in this text is WalletList, not WalletRecord.
        return "WalletList{" +
                "id=" + id +
                ", fromUid=" + fromUid +
                ", userId=" + userId +
                ", diamond=" + diamond +
                ", bizType=" + bizType +
                ", intoutType=" + intoutType +
                ", ctime=" + ctime +
                ", userName='" + userName + '\'' +
                ", headPic='" + headPic + '\'' +
                ", age=" + age +
                '}';
    }
}
