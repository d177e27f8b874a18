/*
 * A serializable topic whose title and id are fixed at construction. Its content texts, their ids
 * and a resource flag are filled in afterward through setters. getContents returns null until
 * setContents is called, and the resource flag starts out false.
 */
package com.zalsaria.live.ui.audio.model;

import java.io.Serializable;
import java.util.List;

public class GameTopic implements Serializable {

    private String title;
    private List<String> contents;
    private List<Integer> contentId;
    private int id;
    private boolean isHaveResource;

    public GameTopic(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public List<String> getContents() {
        return contents;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHaveResource() {
        return isHaveResource;
    }

    public void setContentId(List<Integer> contentId) {
        this.contentId = contentId;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }

    public void setHaveResource(boolean haveResource) {
        isHaveResource = haveResource;
    }
}
