/*
 * Holds one effect entry: a bundle name, icon and description resource ids, the file path to draw,
 * a face limit and a type, read through getters. Identity rests on filePath alone, so equals and
 * hashCode agree and entries can be looked up in lists or hash sets by path.
 */
package com.faceunity.model;

import androidx.annotation.Nullable;

import java.util.Objects;

public class Effect {
    private String bundleName;
    private int iconId;//图片
    private String filePath; //绘制的文件
    private int maxFace;//绘制人数
    private int type;
    private int descId;//资源文件的描述信息

    public String getBundleName() {
        return bundleName;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getMaxFace() {
        return maxFace;
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Two effects match when their file paths are equal, whatever their other fields hold; two
        // null paths also match, and hashCode then gives 0.
        if (this == obj) return true;
        if (obj == null || Effect.class != obj.getClass()) return false;
        Effect equals = (Effect) obj;
        return Objects.equals(this.filePath, equals.filePath);
    }

    @Override
    public int hashCode() {
        return filePath != null ? filePath.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Effect{" +
                "bundleName='" + bundleName + '\'' +
                ", iconId=" + iconId +
                ", filePath='" + filePath + '\'' +
                ", maxFace=" + maxFace +
                ", type=" + type +
                ", descId=" + descId +
                '}';
    }
}
