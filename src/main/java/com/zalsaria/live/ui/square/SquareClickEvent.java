/*
 * Event carrying the list position, the user id and the user info of a tapped square item;
 * SquareAdapter posts it on EventBus after sending a greeting. It has no setters.
 */
package com.zalsaria.live.ui.square;

import com.cloud.im.message.UserInfo;

public class SquareClickEvent {
    private long userId;
    private int position;
    private UserInfo user;

    public SquareClickEvent(int position, long userId, UserInfo user) {
        this.position = position;
        this.userId = userId;
        this.user = user;
    }

    public int getPosition() {
        return position;
    }

    public UserInfo getUser() {
        return user;
    }

    public long getUserId() {
        return userId;
    }
}
