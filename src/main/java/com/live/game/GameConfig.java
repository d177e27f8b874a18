package com.live.game;

/**
 * The player as the game shows it.
 */
public class GameConfig {
    public String language;
    public long uid;
    public String nickname;
    public String avatar;
}
