/*
 * Maps room action codes to constants: 1 is join and 2 is exit.
 */
package com.cloud.im.audioroom;

/**
 * A user joining or leaving an audio room.
 */
public enum RoomActionType {
    UNKNOWN(0),
    JOIN(1),
    EXIT(2);

    private final int code;

    RoomActionType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Any other code, 0 included, returns UNKNOWN, never null.
     */
    public static RoomActionType fromCode(int code) {
        for (RoomActionType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
