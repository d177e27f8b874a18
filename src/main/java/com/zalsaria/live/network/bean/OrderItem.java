/*
 * Holds one purchase order record as read-only data. price is an int with currency as a separate
 * string, and createTime is a long; no unit for either is fixed here.
 */
package com.zalsaria.live.network.bean;

import java.io.Serializable;

public class OrderItem implements Serializable {

    private long createTime;
    private String currency;
    private int orderId;
    private int orderType;
    private int payType;
    private int price;
    private String source;
    private int status;

    public long getCreateTime() {
        return createTime;
    }

    public String getCurrency() {
        return currency;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPayType() {
        return payType;
    }

    public int getPrice() {
        return price;
    }

    public String getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }
}
