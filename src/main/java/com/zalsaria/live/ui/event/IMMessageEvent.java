/*
 * Immutable message event holding a type code, user id, target UserInfo and status, each read
 * through a getter.
 */
package com.zalsaria.live.ui.event;

import com.cloud.im.message.UserInfo;

public class IMMessageEvent {
    private int type;
    private long userId;
    private UserInfo targetUser;
    private int status;

    /**
     * Takes type before userId, the reverse of the IMCallEvent constructors.
     */
    public IMMessageEvent(int type, long userId, UserInfo targetUser, int status) {
        this.type = type;
        this.userId = userId;
        this.targetUser = targetUser;
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public UserInfo getTargetUser() {
        return targetUser;
    }

    public long getUserId() {
        return userId;
    }
}
