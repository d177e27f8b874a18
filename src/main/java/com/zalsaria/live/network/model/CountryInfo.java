/*
 * Describes one country option with a code, ids, names and three image fields. selected is the
 * only field with a setter, so callers can mark the chosen entry; unlocked is read-only.
 */
package com.zalsaria.live.network.model;

import java.io.Serializable;

public class CountryInfo implements Serializable {

    private String code;
    /**
     * countryId is a long and id is an int; they are separate fields with no link between them
     * here.
     */
    private long countryId;
    private String displayName;
    private String flagUrl;
    private String icon;
    private String iconUrl;
    private int id;
    private String name;
    private boolean selected;
    private boolean unlocked;

    public String getCode() {
        return code;
    }

    public long getCountryId() {
        return countryId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconUrl() {
        return iconUrl;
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

    public boolean isUnlocked() {
        return unlocked;
    }
}
