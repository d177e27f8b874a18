/*
 * Serializable tag with its own id and name, plus the id and name of the title it belongs to. It
 * exposes getters only.
 */
package com.zalsaria.live.data.model.details;

import java.io.Serializable;

public class TagItem implements Serializable {

    private String id;
    private String name;
    private String titleId;
    private String titleName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitleId() {
        return titleId;
    }

    public String getTitleName() {
        return titleName;
    }
}
