package com.cloud.im.storage.entity;

/**
 * Stored record of table "black" (greenDAO entity; see IMBlackPODao).
 */
public class IMBlackPO {
    private long userId;

    public IMBlackPO() {
    }

    public IMBlackPO(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
