/*
 * Two player roles in a room, each carrying an integer code.
 */
package com.live.game;

public enum GameRole {
    Anchor(1),
    Audience(2),
    ;

    GameRole(int code) {
        this.code = code;
    }

    public int code;
}
