package com.cloud.im.model.mediacall;

/**
 * Kind of a 1:1 call, as carried in call frames and call-record messages.
 */
public enum MediaCallType {
    VOICE(1),
    VIDEO(2),
    LIVE_VIDEO(3);

    private final int code;

    MediaCallType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** Unknown codes read as VIDEO. */
    public static MediaCallType fromCode(int code) {
        for (MediaCallType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return VIDEO;
    }
}
