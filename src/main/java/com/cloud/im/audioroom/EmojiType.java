/*
 * Lists seat emoji formats with their wire codes; fromCode does not read its argument and returns
 * SVG for any code.
 */
package com.cloud.im.audioroom;

/**
 * Format of a seat emoji animation.
 */
public enum EmojiType {
    SVG(1);

    private final int code;

    EmojiType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static EmojiType fromCode(int code) {
        return SVG;
    }
}
