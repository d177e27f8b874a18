/*
 * Immutable user event with a type code, user id and target UserInfo; unlike IMMessageEvent it has
 * no status.
 */
package com.zalsaria.live.ui.event;

import com.cloud.im.message.UserInfo;

public class IMUserEvent {
    private int type;
    private long userId;
    private UserInfo targetUser;

    public IMUserEvent(int type, long userId, UserInfo targetUser) {
        this.type = type;
        this.userId = userId;
        this.targetUser = targetUser;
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
