/*
 * Holds a serializable text entry with an optional numeric id. The one-argument constructor leaves
 * the id at 0.
 */
package com.zalsaria.live.ui.audio.model;

import java.io.Serializable;

public class ContentItem implements Serializable {

    private String content;
    private int id;

    public ContentItem(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public ContentItem(String content, int id) {
        this.content = content;
        this.id = id;
    }
}
