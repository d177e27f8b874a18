package com.zalsaria.live.ui.anchor.media;

import java.io.Serializable;
import java.util.Objects;

/**
 * One music file of the device as the room's music player knows it. "Selected" marks the row
 * picked on the add screen and the track playing in the playlist; "saved" puts it in the playlist.
 * Two items are the same file when their paths are equal.
 */
public class MusicItem implements Serializable {
    private Long id;
    private String path;
    private String name;
    private String title;
    private long duration;
    private boolean selected;
    private boolean saved;
    private boolean isNew;
    private long addTime;

    public MusicItem(String path, String name, String title, long duration) {
        this.path = path;
        this.name = name;
        this.title = title;
        this.duration = duration;
        this.isNew = true;
    }

    public Long getId() {
        return id;
    }

    void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    /** Length in milliseconds. */
    public long getDuration() {
        return duration;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MusicItem && Objects.equals(path, ((MusicItem) o).path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }
}
