/*
 * Serializable group of tags: the list of TagItem entries, a title and an int type. It exposes
 * getters only.
 */
package com.zalsaria.live.data.model.details;

import java.io.Serializable;
import java.util.ArrayList;

public class TagGroupItem implements Serializable {

    private ArrayList<TagItem> tags;
    private String title;
    private int type;

    /**
     * Returns the list itself, not a copy, so a caller that changes it changes this object.
     */
    public ArrayList<TagItem> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
