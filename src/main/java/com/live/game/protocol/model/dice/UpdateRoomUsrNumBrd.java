/*
 * Carries one int, the new count of users in a room, with a one-field toString.
 */
package com.live.game.protocol.model.dice;

import java.io.Serializable;

public final class UpdateRoomUsrNumBrd implements Serializable {
    public int usrNum;

    @Override
    public String toString() {
        return "UpdateRoomUsrNumBrd{" +
                "usrNum=" + usrNum +
                '}';
    }
}
