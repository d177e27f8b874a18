/*
 * Enumerates the operations that can be applied to an audio-room seat, each paired with a fixed
 * integer code.
 */
package com.cloud.im.audioroom;

import java.io.Serializable;

public enum SeatOperation implements Serializable {
    UNKNOWN(0),
    LOCK(1),
    UNLOCK(2),
    REMOVE(3),
    CLOSE_MIC(4),
    OPEN_MIC(5),
    SIT_DOWN(6),
    STAND_UP(7),
    GRAB(8),
    RENEW(9),
    END(10000),
    ;

    private int code;
    SeatOperation(int code) {
        this.code = code;
    }

    /**
     * Scans values() in order; any code without a match, for example 11 or -1, maps to UNKNOWN,
     * the same result as code 0.
     */
    public static SeatOperation fromCode(int code) {
        for (SeatOperation to : SeatOperation.values()) {
            if (code == to.code) {
                return to;
            }
        }
        return UNKNOWN;
    }

    public int getCode() {
        return code;
    }
};
