/*
 * Fixed filter entry pairing a name with icon and name-text resource ids. Equality and hashing use
 * only the name, so filters with the same name but different icons count as one in sets and list
 * lookups.
 */
package com.faceunity.model;

import androidx.annotation.Nullable;

import java.util.Objects;

public class Filter {
    private String name;//名称
    private int iconId;//图片
    private int nameId;//资源文件的描述信息

    public Filter(String name, int iconId, int nameId) {
        this.name = name;
        this.iconId = iconId;
        this.nameId = nameId;
    }

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }

    public int getNameId() {
        return nameId;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || Filter.class != obj.getClass()) return false;
        Filter equals = (Filter) obj;
        // A null name equals only another null name, which fits the hash of 0 below.
        return Objects.equals(this.name, equals.name);
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Filter{" +
                "name='" + name + '\'' +
                ", iconId=" + iconId +
                ", nameId=" + nameId +
                '}';
    }
}
