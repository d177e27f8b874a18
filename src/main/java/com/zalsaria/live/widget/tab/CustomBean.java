/*
 * Holds the per-tab data that CustomTabLayout reads to pick and tint each tab icon. A numeric
 * child type selects a bundled drawable, an icon URL is the fallback, a color string is used when
 * the tab is selected, and a display name completes it; the setters do no validation.
 */
package com.zalsaria.live.widget.tab;

public class CustomBean {

    /**
     * Values above zero are appended to the drawable name built by CustomTabLayout.getDrawable;
     * zero or below keeps the base name.
     */
    private int channelChildType;
    private String iconUrl;
    /**
     * Fed to Color.parseColor for the selected tab, so it must be a string that method accepts.
     */
    private String selectColor;
    private String channelName;

    public int getChannelChildType() {
        return channelChildType;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSelectColor() {
        return selectColor;
    }

    public void setChannelChildType(int channelChildType) {
        this.channelChildType = channelChildType;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setSelectColor(String selectColor) {
        this.selectColor = selectColor;
    }

    @Override
    public String toString() {
        return "CustomBean{" +
                "channelChildType=" + channelChildType +
                ", iconUrl='" + iconUrl + '\'' +
                ", selectColor='" + selectColor + '\'' +
                ", channelName='" + channelName + '\'' +
                '}';
    }
}
