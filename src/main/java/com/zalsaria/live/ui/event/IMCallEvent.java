/*
 * Immutable carrier for a call event: the user id, a type code, the non-null target UserInfo and
 * an optional status.
 */
package com.zalsaria.live.ui.event;

import androidx.annotation.NonNull;

import com.cloud.im.message.UserInfo;

public class IMCallEvent {

    private int type;
    private long userId;
    private UserInfo targetUser;
    private int status;

    /**
     * Leaves status at its default of 0.
     */
    public IMCallEvent(long userId, int type, @NonNull UserInfo targetUser) {
        this.type = type;
        this.userId = userId;
        this.targetUser = targetUser;
    }

    public IMCallEvent(long userId, int type, @NonNull UserInfo targetUser, int status) {
        this.type = type;
        this.userId = userId;
        this.targetUser = targetUser;
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public UserInfo getTargetUser() {
        return targetUser;
    }

    public int getType() {
        return type;
    }

    /**
     * Status is left out of this text, and userId is exposed only here since it has no getter.
     */
    @Override
    public String toString() {
        return "IMCallEvent{" +
                "type=" + type +
                ", userId=" + userId +
                ", targetUser=" + targetUser +
                '}';
    }
}
