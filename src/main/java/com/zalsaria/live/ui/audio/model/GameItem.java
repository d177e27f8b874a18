/*
 * A serializable entry for the game picker. It holds a fixed game id and display name, plus a
 * selection flag, which is the only field that can change after construction.
 */
package com.zalsaria.live.ui.audio.model;

import java.io.Serializable;

public class GameItem implements Serializable {

    private int gameId;
    private boolean selected;
    private String gameName;

    public GameItem(int gameId, boolean selected, String gameName) {
        this.gameId = gameId;
        this.selected = selected;
        this.gameName = gameName;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
