package com.zalsaria.live.imagepicker.bean;

import java.io.Serializable;

/**
 * One picture on the device, as the picker lists and returns it; two items are the same picture
 * when their paths are.
 */
public class ImageItem implements Serializable {

    /** Absolute path of the picture file. */
    public String path;

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
