package com.cloud.im.http.model;

import java.io.Serializable;

/** Whether a user is online now. */
public class IMOnlineBean implements Serializable {

    private boolean isOnline;

    public boolean isIsOnline() {
        return isOnline;
    }
}
