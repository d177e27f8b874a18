/*
 * Tracks a makeup bundle path, an item handle and a flag for whether points need flipping. It is
 * built only by copying another entity, and only the handle can change afterwards. Equality and
 * hashing use the path and the flag but not the handle, so a copy whose handle is later changed
 * still equals its source.
 */
package com.faceunity.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MakeupEntity {
    /**
     * 美妆
     */
    private String bundlePath;
    /**
     * 美妆需要
     */
    private int itemHandle;
    /**
     * 美妆需要 是否需要坐标变形
     */
    private boolean isNeedFlipPoints;

    public MakeupEntity(@NonNull MakeupEntity item) {
        this.bundlePath = item.bundlePath;
        this.itemHandle = item.itemHandle;
        this.isNeedFlipPoints = item.isNeedFlipPoints;
    }

    public String getBundlePath() {
        return bundlePath;
    }

    public int getItemHandle() {
        return itemHandle;
    }

    public void setItemHandle(int itemHandle) {
        this.itemHandle = itemHandle;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || MakeupEntity.class != obj.getClass()) return false;
        MakeupEntity equals = (MakeupEntity) obj;
        // For example, path "a" with flip false against path "a" with flip true is unequal, and a
        // null path matches only another null path.
        return this.isNeedFlipPoints == equals.isNeedFlipPoints && (bundlePath != null ? bundlePath.equals(equals.bundlePath) : equals.bundlePath == null);
    }

    @Override
    public int hashCode() {
        int result = bundlePath != null ? bundlePath.hashCode() : 0;
        // This is the usual 31-multiplier mix: a null path with the flip set hashes to 31 * 0 + 1
        // = 1.
        result = 31 * result + (isNeedFlipPoints ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MakeupEntity{" +
                "bundlePath='" + bundlePath + '\'' +
                ", itemHandle=" + itemHandle +
                ", isNeedFlipPoints=" + isNeedFlipPoints +
                '}';
    }
}
