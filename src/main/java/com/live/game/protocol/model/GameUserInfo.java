/*
 * Holds a player's uid, avatar and display name, and prints the two strings inside single quotes
 * so an empty value shows as '' rather than vanishing.
 */
package com.live.game.protocol.model;

import java.io.Serializable;

public final class GameUserInfo implements Serializable {
    public long uid;         //玩家uid
    public String avatar;    //玩家头像
    public String userName;  //玩家昵称

    @Override
    public String toString() {
        return "GameUserInfo{" +
                "uid=" + uid +
                ", avatar='" + avatar + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
