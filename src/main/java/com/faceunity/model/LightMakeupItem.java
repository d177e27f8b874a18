/*
 * Describes one light-makeup item: bundle name, file path, type, name and icon resource ids, and
 * an adjustable level kept beside a default level. Only the level can change after construction,
 * through setLevel.
 */
package com.faceunity.model;

public class LightMakeupItem {

    private String name;
    private String path;
    private int type;
    private int iconId;
    private int nameId;
    private float level;
    private float defaultLevel;


    /**
     * The shorter constructor also uses the given level as the default level, so a new item starts
     * at its default.
     */
    public LightMakeupItem(String bundleName, String path, int type, int nameId, int iconId, float level) {
        this(bundleName, path, type, nameId, iconId, level, level);
    }

    public LightMakeupItem(String bundleName, String path, int type, int nameId, int iconId, float level, float defaultLevel) {
        this.name = bundleName;
        this.path = path;
        this.type = type;
        this.iconId = iconId;
        this.nameId = nameId;
        this.level = level;
        this.defaultLevel = defaultLevel;
    }

    /**
     * The copy goes through the shorter constructor, so its defaultLevel is this item's current
     * level. For example, an item at level 0.4 with default 0.7 copies to level 0.4 with default
     * 0.4.
     */
    public LightMakeupItem copy() {
        return new LightMakeupItem(name, path, type, nameId, iconId, level);
    }

    public float getLevel() {
        return level;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }


    @Override
    public String toString() {
        return "LightMakeupItem{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", type=" + type +
                ", iconId=" + iconId +
                ", nameId=" + nameId +
                ", level=" + level +
                ", defaultLevel=" + defaultLevel +
                '}';
    }
}
