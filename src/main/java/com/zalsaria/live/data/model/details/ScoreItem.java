/*
 * Serializable holder for one score entry: an id, a name and an int value. It exposes getters
 * only.
 */
package com.zalsaria.live.data.model.details;

import java.io.Serializable;

/**
 * It has no setters, so the fields are filled from outside by whatever builds the object
 * reflectively.
 */
public class ScoreItem implements Serializable {

    private String id;
    private String name;
    private int value;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
