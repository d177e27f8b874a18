/*
 * A serializable topic with hot, id, name and topicId values read through getters. Its selected
 * flag starts false and is the only field a caller can set.
 */
package com.zalsaria.live.network.model;

import java.io.Serializable;

public class Topic implements Serializable {

    private int hot;
    private int id;
    private String name;
    private int topicId;
    private boolean selected;

    public int getHot() {
        return hot;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getTopicId() {
        return topicId;
    }
}
